package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.utils.UUtils;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity; the script reaches Java only through its static methods, which hand on
 * the running activity.
 */
public class AppActivity extends Cocos2dxActivity {
  /**
   * Set in onCreate and replaced by each newer activity, so the static methods always act on the
   * latest one.
   */
  private static AppActivity app;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before the splash starts and the ads preload, so a script call made meanwhile already
    // finds this activity.
    app = this;
    // The splash finishes itself, so the game shows beneath it.
    startActivity(new Intent(this, SplashADActivity.class));
    // Both preloads are posted to the main looper, so a later show from the script usually finds
    // an ad ready.
    RewardVideoAd.loadVideoAd(this, UUtils.getRealCfgVal(this, "TopOn_rewardvideoad_id"));
    InterstitialAd.loadInterstitial(this, UUtils.getRealCfgVal(this, "TopOn_interstitialad_id"));
  }

  public static void showVideoAd() {
    RewardVideoAd.showVideoAd(app, UUtils.getRealCfgVal(app, "TopOn_rewardvideoad_id"));
  }

  public static void showInterstitial() {
    InterstitialAd.showInterstitial(app, UUtils.getRealCfgVal(app, "TopOn_interstitialad_id"));
  }

  public static String get_android_info() {
    return UUtils.get_android_info(app);
  }

  public static void goToMarket(String packageName, String market) {
    UUtils.goToMarket(app, packageName, market);
  }
}
