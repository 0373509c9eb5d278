package com.obnotra.multilistlib;

public final class BuildConfig {
  @Deprecated public static final String APPLICATION_ID = "com.obnotra.multilistlib";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from the library
  public static final String LIBRARY_PACKAGE_NAME = "com.obnotra.multilistlib";
  // Field from build type: debug
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
