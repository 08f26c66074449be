/*
 * Shows a splash ad inside the container and skip views of the given activity's layout. It
 * finishes that activity when no ad is available or the ad is dismissed. The views are looked up
 * on the UI thread, so the activity must already have set a layout that contains
 * splash_ad_container and splash_ad_skip.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.calsanex.bbsalon.R;

public class SplashAd
{
  public static FrameLayout container;
  public static TextView skipView;
  public static ATSplashAd splashAd;
  private static Activity app;
  private static int s_loaded = -1;
  private static final String TAG = "SplashAd";
  
  public static void showSplash(Activity activity, final String adId)
  {
    app = activity;
    app.runOnUiThread(new Runnable()
    {
      public void run()
      {
        container = SplashAd.app.findViewById(R.id.splash_ad_container);
        skipView = SplashAd.app.findViewById(R.id.splash_ad_skip);
        skipView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        // Replaces any earlier ad object. The listener reads the static app, so a later showSplash
        // call redirects its finish calls to the newer activity.
        splashAd = new ATSplashAd(SplashAd.app, container, skipView, adId, new ATSplashAdListener()
        {
          public void onAdLoaded()
          {
            Log.e("SplashAd", "onAdLoaded");
          }
          
          public void onNoAdError(AdError adError)
          {
            Log.e("SplashAd", "onNoAdError " + adError.toString());
            // Without this finish, the activity would stay on the splash layout when no ad
            // arrives.
            SplashAd.app.finish();
          }
          
          public void onAdShow(ATAdInfo entity)
          {
            Log.e("SplashAd", "onAdShow");
          }
          
          public void onAdClick(ATAdInfo entity) {}
          
          public void onAdDismiss(ATAdInfo entity)
          {
            Log.e("SplashAd", "onAdDismiss");
            SplashAd.app.finish();
          }
          
          public void onAdTick(long millisUntilFinished)
          {
            // Shows the whole seconds left, truncated: 3700 ms remaining gives 3 before the skip
            // label.
            skipView.setText(String.valueOf(millisUntilFinished / 1000L) + "| 跳过");
            Log.e("SplashAd", "onAdTick " + millisUntilFinished);
          }
        }, 5000L);
      }
    });
  }
}
