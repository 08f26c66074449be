package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric, the way the launcher does, and runs it until the splash closes:
 * mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void run() {
    // Prints every log line to the console, including what the script would be given.
    ShadowLog.stream = System.out;
    AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
    SplashADActivity splash = Robolectric.buildActivity(SplashADActivity.class,
        shadowOf(app).getNextStartedActivity()).setup().get();
    // Stops after at most ten simulated seconds. The splash ends after about five, or at once
    // without a network.
    for (int second = 0; second < 10 && !splash.isFinishing(); second++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
  }
}
