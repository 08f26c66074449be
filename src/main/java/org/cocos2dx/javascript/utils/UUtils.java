/*
 * Collects device, network and manifest meta-data values for the game, opens an app or its store
 * page, and prints debug logs. getMetaValue is the base for config lookups. getRealCfgVal adds a
 * test-mode key suffix on top of it, and get_android_info combines it with the device ID, MAC
 * address, build fields and network type into a JSON string. The one static field caches the
 * test-mode flag for the life of the process.
 */
package org.cocos2dx.javascript.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.model.User;

public class UUtils
{
  private static String is_TopOn_test;

  /**
   * Returns meta-data values of type Integer or String as text. Any other type, an absent key or a
   * missing package yields null.
   */
  public static String getMetaValue(Context context, String name)
  {
    System.out.println("println getMetaValue name:" + name);
    String str = null;
    try
    {
      Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name);
      if ((value instanceof Integer))
      {
        str = String.valueOf(value);
        System.out.println("println getMetaValue value:" + str);
      }
      else if ((value instanceof String))
      {
        str = String.valueOf(value);
        System.out.println("println getMetaValue value:" + str);
      }
    }
    catch (PackageManager.NameNotFoundException e)
    {
      str = null;
    }
    return str;
  }
  
  /**
   * Formats the wlan0 hardware address as two uppercase hex digits per byte, joined by colons; for
   * example, bytes 0A, 1B, 2C give 0A:1B:2C. A null address gives an empty string, and a missing
   * wlan0 or any exception gives the fixed fallback.
   */
  public static String getMacAddress()
  {
    try
    {
      List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface nif : networkInterfaces)
      {
        if (nif.getName().equalsIgnoreCase("wlan0"))
        {
          byte[] macBytes = nif.getHardwareAddress();
          if (macBytes == null) {
            return "";
          }
          StringBuilder builder = new StringBuilder();
          for (byte mac : macBytes) {
            builder.append(String.format("%02X:", mac));
          }
          // Drops the trailing colon left by the format pattern.
          if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
          }
          return builder.toString();
        }
      }
    }
    catch (Exception e) {}
    return "02:00:00:00:00:00";
  }
  
  /**
   * Connection types other than Wi-Fi and mobile keep the initial NONE.
   */
  public static String getNetworkType(Context context)
  {
    String str = "NONE";
    ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    if (netInfo == null) {
      return "NONE";
    }
    int nType = netInfo.getType();
    if (nType == ConnectivityManager.TYPE_WIFI) {
      str = "WIFI";
    } else if (nType == ConnectivityManager.TYPE_MOBILE) {
      int nSubType = netInfo.getSubtype();
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      // The roaming check binds only to LTE, EVDO_0 and CDMA. UMTS while roaming still gives 3G,
      // but LTE while roaming matches no branch and gives NO DISPLAY.
      if ((nSubType == TelephonyManager.NETWORK_TYPE_LTE) && (!telephonyManager.isNetworkRoaming())) {
        str = "4G";
      } else if ((nSubType == TelephonyManager.NETWORK_TYPE_UMTS) || (nSubType == TelephonyManager.NETWORK_TYPE_HSDPA) || ((nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0) && (!telephonyManager.isNetworkRoaming()))) {
        str = "3G";
      } else if ((nSubType == TelephonyManager.NETWORK_TYPE_GPRS) || (nSubType == TelephonyManager.NETWORK_TYPE_EDGE) || ((nSubType == TelephonyManager.NETWORK_TYPE_CDMA) && (!telephonyManager.isNetworkRoaming()))) {
        str = "2G";
      } else {
        str = "NO DISPLAY";
      }
    }
    return str;
  }
  
  public static String getRealCfgVal(Context context, String key)
  {
    return getRealCfgVal(context, key, "");
  }
  
  /**
   * The test flag is read once and cached. When it is 1, key banner becomes banner_test, and there
   * is no fallback to the base key if the test entry is absent.
   */
  public static String getRealCfgVal(Context context, String key, String def)
  {
    if (is_TopOn_test == null) {
      is_TopOn_test = getMetaValue(context, "is_TopOn_test");
    }
    if ("1".equals(is_TopOn_test)) {
      key = key + "_test";
    }
    key = getMetaValue(context, key);
    // An empty or missing value falls back to def.
    if ((key != null) && (!"".equals(key))) {
      return key;
    }
    return def;
  }
  
  public static String get_android_info(Context context)
  {
    User user = new User();
    user.setOpenid(GetDeviceId.getDeviceId(context));
    user.setChannel(getMetaValue(context, "CHANNEL"));
    user.setApp_id(getMetaValue(context, "APP_ID"));
    
    user.setIdfa("");
    user.setMac(getMacAddress());
    user.setSdkver(Build.VERSION.SDK);
    user.setOsver(Build.VERSION.RELEASE);
    user.setModel(Build.MODEL);
    user.setBrand(Build.BRAND);
    user.setNet(getNetworkType(context));
    String s = JSON.toJSONString(user);
    System.out.println("println s:" + s);
    return s;
  }
  
  public static void goToMarket(Context context, String packageName, String market)
  {
    PackageManager packageManager = context.getPackageManager();
    Intent tmpIntent = packageManager.getLaunchIntentForPackage(packageName);
    if (tmpIntent != null)
    {
      tmpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      context.startActivity(tmpIntent);
    }
    else
    {
      Uri uri = Uri.parse("market://details?id=" + packageName);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // market must be empty, 0, or an int index within NavigateToConfig; anything else throws
      // before the intent starts. An empty value or index 0 leaves the system to pick the handler.
      if ((!market.equals("")) && (!market.equals("0")))
      {
        String navigateToPackageName = NavigateToConfig.packageNames[Integer.parseInt(market)];
        String navigateToClassName = NavigateToConfig.classNames[Integer.parseInt(market)];
        // The store activity is targeted only when its package is installed; otherwise the plain
        // view intent is used.
        if (((navigateToPackageName != null) || (navigateToClassName != null)) && (isInstallApp(context, navigateToPackageName))) {
          intent.setClassName(navigateToPackageName, navigateToClassName);
        }
      }
      try
      {
        context.startActivity(intent);
      }
      catch (ActivityNotFoundException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public static boolean isInstallApp(Context context, String packageName)
  {
    boolean installed = false;
    List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
    for (PackageInfo info : pinfo)
    {
      if (info.packageName.equals(packageName)) {
        installed = true;
        break;
      }
    }
    return installed;
  }
  
  public static void log(String message)
  {
    if ((message != null) && (!message.isEmpty())) {
      System.out.println("println " + message);
    }
  }
  
  /**
   * Nothing is printed when object is null, not even the message.
   */
  public static void log(String message, Object object)
  {
    if (object != null) {
      System.out.println("println " + message + ":" + JSON.toJSONString(object));
    }
  }
  
  /**
   * Prints only when both objects are non-null.
   */
  public static void log(String message, Object e, Object entity)
  {
    if ((e != null) && (entity != null)) {
      System.out.println("println " + message + ":" + JSON.toJSONString(e) + ";;;" + JSON.toJSONString(entity));
    }
  }
  
  /**
   * Parallel arrays indexed by the market argument of goToMarket. Entry 0 is empty and means no
   * specific store.
   */
  public interface NavigateToConfig
  {
    public static final String[] classNames = { "", "com.tencent.pangu.link.LinkProxyActivity", "com.anzhi.market.ui.AnzhiUriHandlerActivity" };
    public static final String[] packageNames = { "", "com.tencent.android.qqdownloader", "cn.goapk.market" };
  }
}
