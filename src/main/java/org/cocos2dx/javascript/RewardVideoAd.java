/*
 * Loads and shows rewarded videos through the ATRewardVideoAd SDK and reports each outcome to the
 * game's JavaScript as a result code. showVideoAd plays a ready instance, or rebuilds one with a
 * pending-show flag so the load callback plays it once loaded. The listener's reward, failure and
 * close callbacks pass Success or Error codes to sendVideoReward, which runs the call on the GL
 * thread. All state lives in static fields, and a public entry point must set app before the
 * loader or sendVideoReward runs.
 */
package org.cocos2dx.javascript;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.toutiao.TTRewardedVideoSetting;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import org.cocos2dx.javascript.model.ResultCodes;
import org.cocos2dx.javascript.utils.GetDeviceId;
import org.cocos2dx.javascript.utils.UUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoAd
{
  private static AppActivity app;
  /**
   * Device ID fetched once on the first load and reused as the user data of every later instance.
   */
  private static String userid;
  /**
   * -1 before any call, 0 for preload only, and 1 while a show waits for the load to finish.
   */
  private static int s_needShow = -1;
  public static ATRewardVideoAd mRewardVideoAd;
  
  /**
   * Runs on the calling thread and replaces any earlier instance. It reads s_needShow rather than
   * its needShow argument to decide between showing and loading.
   */
  private static void loadVideoAd(String placementId, int needShow)
  {
    UUtils.log("loadVideoAd needShow:" + needShow);
    if (userid == null) {
      userid = GetDeviceId.getDeviceId(app);
    }
    mRewardVideoAd = new ATRewardVideoAd(app, placementId);
    mRewardVideoAd.setUserData(userid, "");
    addSetting();
    mRewardVideoAd.setAdListener(new ATRewardVideoListener()
    {
      // Held per listener, so each newly built instance starts unrewarded. It decides whether
      // closing the ad reports an error.
      private boolean rewarded;

      public void onRewardedVideoAdLoaded()
      {
        UUtils.log("onRewardedVideoAdLoaded");
        if ((RewardVideoAd.s_needShow == 1) && (RewardVideoAd.mRewardVideoAd.isAdReady()))
        {
          UUtils.log("s_needShow, RewardVideoAd Ready show");
          RewardVideoAd.s_needShow = 0;
          RewardVideoAd.app.runOnUiThread(new Runnable()
          {
            public void run()
            {
              RewardVideoAd.mRewardVideoAd.show();
            }
          });
        }
      }
      
      public void onRewardedVideoAdFailed(AdError adError)
      {
        UUtils.log("onRewardedVideoAdFailed", adError);
        // Only a failed load that a waiting show depends on reports an error; a failed preload
        // stays silent.
        if (RewardVideoAd.s_needShow == 1)
        {
          RewardVideoAd.s_needShow = 0;
          RewardVideoAd.sendVideoReward(ResultCodes.Error.getCode());
        }
      }

      public void onRewardedVideoAdPlayStart(ATAdInfo entity)
      {
        UUtils.log("onRewardedVideoAdPlayStart", entity);
      }
      
      public void onRewardedVideoAdPlayEnd(ATAdInfo entity)
      {
        UUtils.log("onRewardedVideoAdPlayEnd", entity);
      }
      
      public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity)
      {
        UUtils.log("onRewardedVideoAdPlayFailed", adError, entity);
        RewardVideoAd.sendVideoReward(ResultCodes.Error.getCode());
      }
      
      public void onRewardedVideoAdClosed(ATAdInfo entity)
      {
        UUtils.log("onRewardedVideoAdClosed", entity);
        if (!rewarded) {
          RewardVideoAd.sendVideoReward(ResultCodes.Error.getCode());
        }
      }
      
      public void onRewardedVideoAdPlayClicked(ATAdInfo entity)
      {
        UUtils.log("onRewardedVideoAdPlayClicked", entity);
      }
      
      // Success is reported only from the reward callback; a user who closes early gets an error
      // on close.
      public void onReward(ATAdInfo entity)
      {
        UUtils.log("onReward", entity);
        rewarded = true;
        RewardVideoAd.sendVideoReward(ResultCodes.Success.getCode());
      }
    });
    // A cached ad makes a new instance ready at once; it plays only when a show was asked for.
    if ((s_needShow == 1) && (mRewardVideoAd.isAdReady()))
    {
      UUtils.log("RewardVideoAd Ready show");
      s_needShow = 0;
      app.runOnUiThread(new Runnable()
      {
        public void run()
        {
          RewardVideoAd.mRewardVideoAd.show();
        }
      });
    }
    else
    {
      UUtils.log("RewardVideoAd not Ready load");
      mRewardVideoAd.load();
    }
  }
  
  /**
   * Reads mRewardVideoAd, so it must run after the instance is created and before it loads.
   */
  private static void addSetting()
  {
    TTRewardedVideoSetting setting = new TTRewardedVideoSetting();
    setting.setRequirePermission(true);
    mRewardVideoAd.addSetting(15, setting);
  }
  
  public static void loadVideoAd(AppActivity activity, String placementId)
  {
    app = activity;
    s_needShow = 0;
    UUtils.log("loadVideoAd only load placementId:" + placementId);
    loadVideoAd(placementId, 0);
  }
  
  public static void sendVideoReward(final int result)
  {
    UUtils.log("sendVideoReward result:" + result);
    // Evaluates on the GL thread, where the JavaScript engine runs. For result r the script is
    // _PF.android_video_result(r);
    app.runOnGLThread(new Runnable()
    {
      public void run()
      {
        Cocos2dxJavascriptJavaBridge.evalString("_PF.android_video_result(" + result + ");");
      }
    });
  }
  
  /**
   * The game expects exactly one result per request: a ready ad reports through its callbacks (on
   * reward, failed playback or an early close), a load reports on failure or through the ad it
   * shows, and an empty placement reports an error at once.
   */
  public static void showVideoAd(AppActivity activity, String placementId)
  {
    app = activity;
    s_needShow = 0;
    
    UUtils.log("showVideoAd placementId:" + placementId);
    if ((mRewardVideoAd != null) && (mRewardVideoAd.isAdReady()))
    {
      UUtils.log("mRewardVideoAd.isAdReady show");
      app.runOnUiThread(new Runnable()
      {
        public void run()
        {
          RewardVideoAd.mRewardVideoAd.show();
        }
      });
    }
    else if ((placementId != null) && (!placementId.isEmpty()))
    {
      // A show with no ready ad waits for the load callback, or the failure callback reports an
      // error.
      s_needShow = 1;
      UUtils.log("loadVideoAd again");
      loadVideoAd(placementId, s_needShow);
    }
    else
    {
      UUtils.log("placementId empty");
      sendVideoReward(ResultCodes.Error.getCode());
    }
  }
}
