/*
 * Loads and shows interstitial ads through the ATInterstitial SDK for the Cocos game activity,
 * keeping one shared ad instance in static fields. A preload call builds a fresh instance and
 * loads it. A show call plays the current instance if it is ready; otherwise it sets a
 * pending-show flag and rebuilds and loads, so the load callback plays the ad. Closing an ad
 * starts a preload of the same placement for the next show. Each public entry point stores the
 * activity before any work, since the private loader and the callbacks use it to post to the UI
 * thread.
 */
package org.cocos2dx.javascript;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import org.cocos2dx.javascript.utils.UUtils;

public class InterstitialAd
{
  private static ATInterstitial mInterstitialAd;
  private static AppActivity app;
  private static String s_placementId;
  /**
   * -1 before any call, 0 for preload only, and 1 while a show waits for a load to finish. It is
   * set back to 0 when a pending show is played, so a later load does not auto-play.
   */
  private static int s_needShow = -1;

  /**
   * Builds a new instance on the UI thread, replacing any earlier one, and decides from s_needShow
   * rather than its own arguments whether to show or load.
   */
  private static void loadInterstitial(String placementId, int needShow)
  {
    UUtils.log("loadInterstitial needShow:" + needShow);
    app.runOnUiThread(new Runnable()
    {
      public void run()
      {
        InterstitialAd.mInterstitialAd = new ATInterstitial(InterstitialAd.app, placementId);
        InterstitialAd.mInterstitialAd.setAdListener(new ATInterstitialListener()
        {
          public void onInterstitialAdLoaded()
          {
            UUtils.log("onInterstitialAdLoaded");
            if ((InterstitialAd.s_needShow == 1) && (InterstitialAd.mInterstitialAd.isAdReady()))
            {
              UUtils.log("s_needShow, InterstitialAd Ready show");
              InterstitialAd.s_needShow = 0;
              InterstitialAd.app.runOnUiThread(new Runnable()
              {
                public void run()
                {
                  InterstitialAd.mInterstitialAd.show();
                }
              });
            }
          }
          
          public void onInterstitialAdLoadFail(AdError adError)
          {
            UUtils.log("onInterstitialAdLoadFail", adError);
          }
          
          public void onInterstitialAdClicked(ATAdInfo entity)
          {
            UUtils.log("onInterstitialAdClicked", entity);
          }
          
          public void onInterstitialAdShow(ATAdInfo entity)
          {
            UUtils.log("onInterstitialAdShow", entity);
          }
          
          public void onInterstitialAdClose(ATAdInfo entity)
          {
            UUtils.log("onInterstitialAdClose", entity);
            // Preloads the next ad with the last placement. This resets s_needShow to 0, so the
            // preloaded ad will not play by itself.
            InterstitialAd.loadInterstitial(InterstitialAd.app, InterstitialAd.s_placementId);
          }
          
          public void onInterstitialAdVideoStart()
          {
            UUtils.log("onInterstitialAdVideoStart");
          }
          
          public void onInterstitialAdVideoEnd()
          {
            UUtils.log("onInterstitialAdVideoEnd");
          }
          
          public void onInterstitialAdVideoError(AdError adError)
          {
            UUtils.log("onInterstitialAdVideoError", adError);
          }
        });
        // A newly built instance may already report ready if the SDK has a cached ad; it is then
        // shown at once when a show was asked for, and a preload-only call loads instead.
        if ((InterstitialAd.s_needShow == 1) && (InterstitialAd.mInterstitialAd.isAdReady()))
        {
          UUtils.log("InterstitialAd Ready show");
          InterstitialAd.s_needShow = 0;
          InterstitialAd.mInterstitialAd.show();
        }
        else
        {
          UUtils.log("InterstitialAd not Ready load");
          InterstitialAd.mInterstitialAd.load();
        }
      }
    });
  }
  
  public static void loadInterstitial(AppActivity activity, String placementId)
  {
    app = activity;
    s_needShow = 0;
    s_placementId = placementId;
    UUtils.log("loadInterstitial only load");
    loadInterstitial(placementId, s_needShow);
  }
  
  public static void showInterstitial(AppActivity activity, String placementId)
  {
    app = activity;
    // Cleared first so a stale pending flag from an earlier request cannot trigger an unwanted
    // show.
    s_needShow = 0;
    s_placementId = placementId;
    
    UUtils.log("showInterstitial");
    if ((mInterstitialAd != null) && (mInterstitialAd.isAdReady()))
    {
      UUtils.log("mInterstitialAd.isAdReady show");
      app.runOnUiThread(new Runnable()
      {
        public void run()
        {
          InterstitialAd.mInterstitialAd.show();
        }
      });
    }
    else if ((placementId != null) && (!placementId.isEmpty()))
    {
      // Only reached when no ready ad exists and the placement is non-empty. With an empty or null
      // placement the call does nothing.
      s_needShow = 1;
      UUtils.log("loadInterstitial again");
      loadInterstitial(placementId, s_needShow);
    }
  }
}
