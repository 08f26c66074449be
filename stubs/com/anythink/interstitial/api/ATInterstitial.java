// Stand-in for the TopOn (AnyThink) ad SDK's interstitial: no ad service is reached. A load
// succeeds when the placement is set and a network is connected; a shown ad closes on the next
// turn of the main looper. A loaded ad is kept per placement for the app until it is shown, so a
// new instance can be ready at once.
package com.anythink.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ATInterstitial {
  private static final Map<Context, Set<String>> loaded = new WeakHashMap<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Context context;
  private final String placementId;
  private ATInterstitialListener listener;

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
      loaded().add(placementId);
      listener.onInterstitialAdLoaded();
    });
  }

  private Set<String> loaded() {
    return loaded.computeIfAbsent(context.getApplicationContext(), app -> new HashSet<>());
  }

  public boolean isAdReady() {
    return loaded().contains(placementId);
  }

  public void show() {
    if (!loaded().remove(placementId)) {
      return;
    }
    Log.i("ATInterstitial", "show " + placementId);
    ATAdInfo info = new ATAdInfo();
    listener.onInterstitialAdShow(info);
    handler.post(() -> {
      Log.i("ATInterstitial", "close " + placementId);
      listener.onInterstitialAdClose(info);
    });
  }
}
