package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.provider.Settings;

public class GetDeviceId
{
  /**
   * The device's ANDROID_ID, which stays the same for this app on this device.
   */
  public static String getDeviceId(Context context)
  {
    // Gives null when no ANDROID_ID is set.
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
