package com.quavorio.learnability;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.quavorio.learnability";
  // Field from default config.
  public static final String BUILD_TYPE = "debug";
  // Field from default config.
  public static final String VERSION_NAME = "2.1.0";
  // Field from default config.
  public static final int VERSION_CODE = 3;
  // Field from default config.
  public static final String FLAVOR = "";
  @Deprecated
  public static final String APPLICATION_ID = "com.quavorio.learnability";
}
