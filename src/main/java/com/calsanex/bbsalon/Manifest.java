/*
 * Holds the app's custom permission name as one string constant.
 */
package com.calsanex.bbsalon;

public final class Manifest {
  public static final class permission {
    public static final String bbsalon = "getui.permission.GetuiService.com.yywl.bbsalon";
  }
}
