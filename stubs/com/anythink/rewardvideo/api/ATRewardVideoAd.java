// Stand-in for the TopOn (AnyThink) ad SDK's rewarded video: no ad service is reached. A load
// succeeds when the placement is set and a network is connected; a show plays through at once.
package com.anythink.rewardvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAd {
  private final Context context;
  private final String placementId;
  private final Map<Integer, Object> settings = new HashMap<>();
  private String userId;
  private String customData;
  private ATRewardVideoListener listener;
  private boolean ready;

  public ATRewardVideoAd(Context context, String placementId) {
    this.context = context;
    this.placementId = placementId;
  }

  public void setUserData(String userId, String customData) {
    this.userId = userId;
    this.customData = customData;
  }

  public void addSetting(int networkFirmId, Object setting) {
    settings.put(networkFirmId, setting);
  }

  public void setAdListener(ATRewardVideoListener listener) {
    this.listener = listener;
  }

  public void load() {
    new Handler(Looper.getMainLooper()).post(() -> {
      AdError error = AdError.forLoad(context, placementId);
      if (error != null) {
        listener.onRewardedVideoAdFailed(error);
        return;
      }
      ready = true;
      listener.onRewardedVideoAdLoaded();
    });
  }

  public boolean isAdReady() {
    return ready;
  }

  public void show() {
    ATAdInfo info = new ATAdInfo();
    if (!ready) {
      listener.onRewardedVideoAdPlayFailed(new AdError("ad is not ready"), info);
      return;
    }
    ready = false;
    listener.onRewardedVideoAdPlayStart(info);
    listener.onRewardedVideoAdPlayEnd(info);
    listener.onReward(info);
    listener.onRewardedVideoAdClosed(info);
  }
}
