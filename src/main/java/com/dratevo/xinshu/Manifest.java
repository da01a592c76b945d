/*
 * Holds custom permission name strings as constants, each formed from the package name, then
 * .permission. and a suffix.
 */
package com.dratevo.xinshu;

/**
  * 
  * Manifest - 清单静态资源对象.
  * 
  */
public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.dratevo.xinshu.permission.JPUSH_MESSAGE";

    public static final java.lang.String MIPUSH_RECEIVE = "com.dratevo.xinshu.permission.MIPUSH_RECEIVE";

    public static final java.lang.String PROCESS_PUSH_MSG = "com.dratevo.xinshu.permission.PROCESS_PUSH_MSG";
  }
}
