package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.model.ResultCodes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
  private static final String SUCCESS = "_PF.android_video_result(" + ResultCodes.Success.getCode() + ");";
  private static final String ERROR = "_PF.android_video_result(" + ResultCodes.Error.getCode() + ");";

  /** What the script has been given so far. */
  private static List<String> results() {
    return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
        .map(item -> item.msg).collect(Collectors.toList());
  }

  @Test
  public void showGivesSuccessOncePerRequest() {
    Robolectric.buildActivity(AppActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    AppActivity.showVideoAd();
    assertEquals(List.of(SUCCESS), results());
    AppActivity.showVideoAd();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(SUCCESS, SUCCESS), results());
  }

  @Test
  public void failuresGiveErrorOnlyWhenAShowWaits() {
    AppActivityTest.setNetwork(null);
    AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(), results());
    AppActivity.showVideoAd();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(ERROR), results());
    RewardVideoAd.showVideoAd(app, "");
    assertEquals(List.of(ERROR, ERROR), results());
  }
}
