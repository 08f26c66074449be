// Stand-in for the TopOn (AnyThink) ad SDK's splash ad: no ad service is reached. It shows a
// plain placeholder for five seconds, counting down, unless the placement or the network is missing.
package com.anythink.splashad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
  private static final long SHOW_MILLIS = 5000L;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final ATSplashAdListener listener;
  private final View skipView;
  private long millisLeft = SHOW_MILLIS;

  private final Runnable tick = new Runnable() {
    public void run() {
      if (millisLeft <= 0) {
        dismiss();
        return;
      }
      listener.onAdTick(millisLeft);
      millisLeft -= 1000L;
      handler.postDelayed(this, 1000L);
    }
  };

  /**
   * fetchTimeout is ignored in this stub, unlike the SDK, which limits the ad load to that many
   * milliseconds.
   */
  public ATSplashAd(Activity activity, ViewGroup container, View skipView, String placementId,
      ATSplashAdListener listener, long fetchTimeout) {
    this.listener = listener;
    this.skipView = skipView;
    handler.post(() -> {
      AdError error = AdError.forLoad(activity, placementId);
      if (error != null) {
        listener.onNoAdError(error);
        return;
      }
      listener.onAdLoaded();
      // No click on this placeholder calls onAdClick, unlike a real ad.
      View ad = new View(activity);
      ad.setBackgroundColor(0xFF3F51B5);
      container.addView(ad, 0, new ViewGroup.LayoutParams(-1, -1));
      listener.onAdShow(new ATAdInfo());
      skipView.setOnClickListener(v -> dismiss());
      tick.run();
    });
  }

  private void dismiss() {
    handler.removeCallbacks(tick);
    skipView.setOnClickListener(null);
    listener.onAdDismiss(new ATAdInfo());
  }
}
