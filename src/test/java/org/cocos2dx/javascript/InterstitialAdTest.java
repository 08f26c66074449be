package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
  /** How many interstitials the ad service has shown. */
  private static long shows() {
    // The stub logs "show <placement>" on each show and "close <placement>" on each close. Only
    // shows are counted.
    return ShadowLog.getLogsForTag("ATInterstitial").stream()
        .filter(item -> item.msg.startsWith("show ")).count();
  }

  @Test
  public void showsThePreloadedAdAndPreloadsTheNextAfterClose() {
    Robolectric.buildActivity(AppActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // The activity made again preloads again while the first ad is ready; nothing may show.
    Robolectric.buildActivity(AppActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, shows());
    AppActivity.showInterstitial();
    assertEquals(1, shows());
    // Runs the close and the load that follows it; neither may show an ad.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, shows());
    // The ad loaded after the close is ready, so this show needs no load.
    AppActivity.showInterstitial();
    assertEquals(2, shows());
  }

  @Test
  public void withNoReadyAdLoadsAndShowsOnlyForAPlacement() {
    // With no network the preload at create fails, so no ad is ready for the shows below.
    AppActivityTest.setNetwork(null);
    AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    AppActivityTest.setNetwork(AppActivityTest.connected(ConnectivityManager.TYPE_WIFI, 0));
    // An empty placement never loads, so nothing shows even with a network.
    InterstitialAd.showInterstitial(app, "");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, shows());
    // With a placement and a network, the load runs on the next idle and the show follows it.
    InterstitialAd.showInterstitial(app, "b5f0inter0002");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, shows());
  }
}
