/*
 * Shows the splash_ad_show layout and hands it to SplashAd, with the splash placement ID read from
 * the TopOn_splashad_id manifest meta-data entry.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.calsanex.bbsalon.R;

import org.cocos2dx.javascript.utils.UUtils;

public class SplashADActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash_ad_show);
    SplashAd.showSplash(this, UUtils.getMetaValue(this, "TopOn_splashad_id"));
  }
}
