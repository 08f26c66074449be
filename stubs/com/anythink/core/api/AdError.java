// Stand-in for the TopOn (AnyThink) ad SDK: why an ad could not be had.
package com.anythink.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdError {
  private final String desc;

  public AdError(String desc) {
    this.desc = desc;
  }

  /** The reason a load of this placement fails now, or null when it can load. */
  public static AdError forLoad(Context context, String placementId) {
    if (placementId == null || placementId.isEmpty()) {
      return new AdError("placement id is empty");
    }
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = cm.getActiveNetworkInfo();
    return network != null && network.isConnected() ? null : new AdError("no network connected");
  }

  @Override
  public String toString() {
    return "AdError: " + desc;
  }
}
