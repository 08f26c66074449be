/*
 * Checks UUtils through AppActivity's static bridge methods and directly: the device JSON, the
 * network label and what goToMarket opens, each on a Robolectric device set up for the case.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.cocos2dx.javascript.utils.UUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UUtilsTest {
  @Test
  public void deviceInfoDescribesTheDevice() {
    AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
    // Set before the call so the JSON's openid can be checked against a known ANDROID_ID.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    AppActivityTest.setNetwork(AppActivityTest.connected(ConnectivityManager.TYPE_WIFI, 0));
    JSONObject info = JSON.parseObject(AppActivity.get_android_info());
    assertEquals("a1b2c3d4", info.getString("openid"));
    assertEquals("official", info.getString("channel"));
    assertEquals("10001", info.getString("app_id"));
    assertEquals("", info.getString("idfa"));
    // The fixed hardware address Android reports to apps instead of the real one.
    assertEquals("02:00:00:00:00:00", info.getString("mac"));
    assertEquals(Build.MODEL, info.getString("model"));
    // Holds only when Robolectric runs this test at API level 35.
    assertEquals("35", info.getString("sdkver"));
    assertEquals("WIFI", info.getString("net"));
  }

  @Test
  public void networkTypeFollowsTheActiveNetwork() {
    Context context = RuntimeEnvironment.getApplication();
    AppActivityTest.setNetwork(AppActivityTest.connected(ConnectivityManager.TYPE_WIFI, 0));
    assertEquals("WIFI", UUtils.getNetworkType(context));
    // Subtype 13 is LTE, which is expected to read as 4G.
    AppActivityTest.setNetwork(AppActivityTest.connected(ConnectivityManager.TYPE_MOBILE, 13));
    assertEquals("4G", UUtils.getNetworkType(context));
    shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
        .setIsNetworkRoaming(true);
    // The LTE network is unchanged, so roaming is expected to override the subtype-based label.
    assertEquals("NO DISPLAY", UUtils.getNetworkType(context));
    AppActivityTest.setNetwork(null);
    // With no active network at all the label is expected to be NONE.
    assertEquals("NONE", UUtils.getNetworkType(context));
  }

  @Test
  public void goToMarketOpensTheAppOrItsStorePage() {
    AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
    // Drops the splash that onCreate started, so the next started activity is the one goToMarket
    // opens.
    shadowOf(app).clearNextStartedActivities();
    ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    // The component plus a MAIN/LAUNCHER filter make the package look installed with a launch
    // activity.
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
    AppActivity.goToMarket("com.example.game", "0");
    // Market 0 with the app installed is expected to open the app itself.
    assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());

    PackageInfo store = new PackageInfo();
    store.packageName = "com.tencent.android.qqdownloader";
    // Installing the store package lets market 1 target the store's own activity.
    shadowOf(app.getPackageManager()).installPackage(store);
    AppActivity.goToMarket("com.example.other", "1");
    Intent page = shadowOf(app).getNextStartedActivity();
    assertEquals("market://details?id=com.example.other", page.getDataString());
    assertEquals("com.tencent.pangu.link.LinkProxyActivity", page.getComponent().getClassName());
    AppActivity.goToMarket("com.example.other", "0");
    // Market 0 for an app that is not installed expects an implicit intent, left to the system to
    // resolve.
    assertNull(shadowOf(app).getNextStartedActivity().getComponent());
  }
}
