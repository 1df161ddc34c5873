package com.evvovo;

/**
 * Every permission name is prefixed with the application id com.torrivel.zzpublish.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.torrivel.zzpublish.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.torrivel.zzpublish.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.torrivel.zzpublish.permission.MIPUSH_RECEIVE";
  }
}
