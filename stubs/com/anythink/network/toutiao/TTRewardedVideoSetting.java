// Stand-in for the TopOn (AnyThink) ad SDK: a Pangle network setting for rewarded videos.
package com.anythink.network.toutiao;

public class TTRewardedVideoSetting {
  private boolean requirePermission;

  public void setRequirePermission(boolean requirePermission) {
    this.requirePermission = requirePermission;
  }
}
