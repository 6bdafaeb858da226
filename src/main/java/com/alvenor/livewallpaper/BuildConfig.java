package com.alvenor.livewallpaper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alvenor.lollivewallpapers";
  public static final String BUILD_TYPE = "release";
  public static final String APP_ID = "LLW";
  public static final int VERSION_CODE = 89;
  public static final String VERSION_NAME = "8.2.2";
  public static final String FLAVOR = "llw";
  public static final long BUILD_TIME = 1667636139440L;
}
