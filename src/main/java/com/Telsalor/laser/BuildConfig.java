package com.Telsalor.laser;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Telsalor.laser";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.0.laser";
  public static final int VERSION_CODE = 1060;
}
