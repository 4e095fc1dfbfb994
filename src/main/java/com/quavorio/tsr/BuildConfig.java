package com.quavorio.tsr;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.quavorio.tsr";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "2.0.0";
  // Fields from default config.
  @Deprecated
  public static final String APPLICATION_ID = "com.quavorio.tsr";
}
