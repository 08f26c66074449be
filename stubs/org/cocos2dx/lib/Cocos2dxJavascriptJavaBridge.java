// Stand-in for the Cocos2d-x JavaScript bridge: there is no script engine here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
  /** Writes the script it is given to the Android log, and runs nothing. */
  public static void evalString(String script) {
    // The engine evaluates the script rather than logging it. The tests read this log line as the
    // script's input.
    Log.i("Cocos2dxJavascriptJavaBridge", script);
  }
}
