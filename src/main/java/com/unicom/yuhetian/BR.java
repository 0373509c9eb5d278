/*
 * Constant integer ids for binding variables, numbered one after another from zero, with _all
 * taking zero.
 */
package com.unicom.yuhetian;

public class BR {
  public static final int _all = 0;

  public static final int equip = 1;

  public static final int item = 2;

  public static final int location = 3;

  public static final int mainViewModel = 4;

  public static final int userLoginModel = 5;

  public static final int versionName = 6;
}
