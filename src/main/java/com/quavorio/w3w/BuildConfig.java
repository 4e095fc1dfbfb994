package com.quavorio.w3w;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
	public static final boolean DEBUG = true;
	@Deprecated
	public static final String APPLICATION_ID = "com.quavorio.w3w";
	public static final String BUILD_TYPE = "debug";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 3;
	public static final String VERSION_NAME = "2.0.0";
	// Fields from default config.
	public static final String LIBRARY_PACKAGE_NAME = "com.quavorio.w3w";
}
