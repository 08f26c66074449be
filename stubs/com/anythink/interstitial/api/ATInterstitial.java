// Stand-in for the TopOn (AnyThink) ad SDK's interstitial: no ad service is reached. A load
// succeeds when the placement is set and a network is connected; a shown ad closes on the next
// turn of the main looper.
package com.anythink.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Context context;
  private final String placementId;
  private ATInterstitialListener listener;
  private boolean ready;

  public ATInterstitial(Context context, String placementId) {
    this.context = context;
    this.placementId = placementId;
  }

  public void setAdListener(ATInterstitialListener listener) {
    this.listener = listener;
  }

  public void load() {
    handler.post(() -> {
      AdError error = AdError.forLoad(context, placementId);
      if (error != null) {
        listener.onInterstitialAdLoadFail(error);
        return;
      }
      ready = true;
      listener.onInterstitialAdLoaded();
    });
  }

  public boolean isAdReady() {
    return ready;
  }

  public void show() {
    if (!ready) {
      return;
    }
    ready = false;
    Log.i("ATInterstitial", "show " + placementId);
    ATAdInfo info = new ATAdInfo();
    listener.onInterstitialAdShow(info);
    handler.post(() -> {
      Log.i("ATInterstitial", "close " + placementId);
      listener.onInterstitialAdClose(info);
    });
  }
}
