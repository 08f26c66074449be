// Stand-in for the Cocos2d-x engine's activity: there is no GL view or GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
  /** Runs the task on the UI thread, the only thread this stand-in has. */
  public void runOnGLThread(Runnable runnable) {
    // The engine queues it on the GL thread instead.
    runOnUiThread(runnable);
  }
}
