/*
 * Checks the splash activity with ATSplashAd: shown and counting down when online, closed at once
 * offline.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
  @Test
  public void showsTheAdCountsDownAndCloses() {
    SplashADActivity activity = Robolectric.buildActivity(SplashADActivity.class).setup().get();
    assertEquals(1, SplashAd.container.getChildCount());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The ad ticked 5000 ms at setup and 4000 ms one second later, so the label is expected to
    // show 4.
    assertEquals("4| 跳过", SplashAd.skipView.getText().toString());
    assertFalse(activity.isFinishing());
    // Ticks run down to 1000 ms at four seconds and the ad dismisses at five, so six seconds in
    // the activity has finished.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void closesAtOnceWithNoNetwork() {
    AppActivityTest.setNetwork(null);
    SplashADActivity activity = Robolectric.buildActivity(SplashADActivity.class).setup().get();
    assertTrue(activity.isFinishing());
  }
}
