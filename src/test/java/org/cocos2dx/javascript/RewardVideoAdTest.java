/*
 * Checks that showing a rewarded video gives the script exactly one result and a preload none,
 * reading the script calls back from the log where Cocos2dxJavascriptJavaBridge writes them.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.model.ResultCodes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
  /**
   * With Success as code 0 this is _PF.android_video_result(0);, which must match the logged
   * script exactly.
   */
  private static final String SUCCESS = "_PF.android_video_result(" + ResultCodes.Success.getCode() + ");";
  private static final String ERROR = "_PF.android_video_result(" + ResultCodes.Error.getCode() + ");";

  /** What the script has been given so far. */
  private static List<String> results() {
    return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
        .map(item -> item.msg).collect(Collectors.toList());
  }

  /** Lets a shown video play to its end. */
  private static void watch() {
    // VIDEO_MILLIS is 5000, so this runs the queued end of a shown video, along with anything else
    // due within five seconds.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATRewardVideoAd.VIDEO_MILLIS));
  }

  @Test
  public void eachShowGivesOneResultAndAPreloadNone() {
    Robolectric.buildActivity(AppActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // The activity made again preloads again while the first ad is ready; nothing may play.
    Robolectric.buildActivity(AppActivity.class).setup();
    watch();
    assertEquals(List.of(), results());
    AppActivity.showVideoAd();
    watch();
    assertEquals(List.of(SUCCESS), results());
    AppActivity.showVideoAd();
    shadowOf(Looper.getMainLooper()).idle();
    // The user closes the video before its end.
    ShadowDialog.getLatestDialog().cancel();
    watch();
    assertEquals(List.of(SUCCESS, ERROR), results());
  }

  @Test
  public void failuresGiveErrorOnlyWhenAShowWaits() {
    AppActivityTest.setNetwork(null);
    AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(), results());
    AppActivity.showVideoAd();
    shadowOf(Looper.getMainLooper()).idle();
    // The startup load failed without giving a result; only this show, once the looper has run, is
    // expected to yield Error.
    assertEquals(List.of(ERROR), results());
    RewardVideoAd.showVideoAd(app, "");
    // An empty placement is expected to give Error at once, with no turn of the looper.
    assertEquals(List.of(ERROR, ERROR), results());
  }
}
