package org.cocos2dx.javascript.model;

/**
 * Result codes sent to the game's script, as in _PF.android_video_result(code).
 */
public enum ResultCodes
{
  /**
   * 0 when the video played to its end, 1 when it was closed early or could not play.
   */
  Success(0),
  Error(1);

  private final int code;

  ResultCodes(int code)
  {
    this.code = code;
  }

  public int getCode()
  {
    return code;
  }
}
