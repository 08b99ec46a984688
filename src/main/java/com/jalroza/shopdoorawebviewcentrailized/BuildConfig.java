package com.jalroza.shopdoorawebviewcentrailized;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jalroza.shwinlann";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shwinlann";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.0";
  public static final int App_Config = 58;
  public static final String Web_Link = "https://store.example/";
}
