/*
 * Robolectric test of the game activity's start, plus two network helpers the other tests share:
 * setNetwork replaces the active network the connectivity service reports, and connected builds a
 * connected NetworkInfo of a given type and subtype.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
  /** Sets the device's active network; with null, every ad load fails. */
  static void setNetwork(NetworkInfo network) {
    Context context = RuntimeEnvironment.getApplication();
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(network);
  }

  /**
   * For a mobile type, subtype 13 is LTE, as UUtilsTest uses it.
   */
  static NetworkInfo connected(int type, int subtype) {
    return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
        NetworkInfo.State.CONNECTED);
  }

  @Test
  public void startOpensTheSplashAndPreloadsTheVideo() {
    AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
    assertEquals(SplashADActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    // ATRewardVideoAd posts its load to the main looper, so the ad is ready only after the looper
    // has been drained.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(RewardVideoAd.mRewardVideoAd.isAdReady());
  }
}
