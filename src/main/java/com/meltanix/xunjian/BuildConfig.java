package com.meltanix.xunjian;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meltanix.xunjian";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "torderex";
  public static final int VERSION_CODE = 205;
  public static final String VERSION_NAME = "2.0.5";
}
