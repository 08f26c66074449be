// Stand-in for the TopOn (AnyThink) ad SDK's rewarded video: no ad service is reached. A load
// succeeds when the placement is set and a network is connected. A loaded ad is kept per placement
// for the app until it is shown, so a new instance can be ready at once. A shown ad is a plain
// placeholder dialog that rewards after VIDEO_MILLIS; cancelling it before then closes it unrewarded.
package com.anythink.rewardvideo.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ATRewardVideoAd {
  public static final long VIDEO_MILLIS = 5000;
  private static final Map<Context, Set<String>> loaded = new WeakHashMap<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Context context;
  private final String placementId;
  private final Map<Integer, Object> settings = new HashMap<>();
  private String userId;
  private String customData;
  private ATRewardVideoListener listener;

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
    handler.post(() -> {
      AdError error = AdError.forLoad(context, placementId);
      if (error != null) {
        listener.onRewardedVideoAdFailed(error);
        return;
      }
      loaded().add(placementId);
      listener.onRewardedVideoAdLoaded();
    });
  }

  private Set<String> loaded() {
    return loaded.computeIfAbsent(context.getApplicationContext(), app -> new HashSet<>());
  }

  public boolean isAdReady() {
    return loaded().contains(placementId);
  }

  public void show() {
    ATAdInfo info = new ATAdInfo();
    if (!loaded().remove(placementId)) {
      listener.onRewardedVideoAdPlayFailed(new AdError("ad is not ready"), info);
      return;
    }
    TextView screen = new TextView(context);
    screen.setText("Rewarded video");
    screen.setTextColor(Color.WHITE);
    screen.setBackgroundColor(Color.DKGRAY);
    Dialog video = new Dialog(context);
    video.setContentView(screen);
    Runnable end = () -> {
      listener.onRewardedVideoAdPlayEnd(info);
      listener.onReward(info);
      video.dismiss();
    };
    video.setOnDismissListener(dialog -> {
      handler.removeCallbacks(end);
      listener.onRewardedVideoAdClosed(info);
    });
    video.show();
    listener.onRewardedVideoAdPlayStart(info);
    handler.postDelayed(end, VIDEO_MILLIS);
  }
}
