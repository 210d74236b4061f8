package com.solvora.aligames;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvora.aligames";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.1.0";
  public static final String FLAVOR = "developApk";
  public static final String FLAVOR_brand = "develop";
  public static final String FLAVOR_type = "apk";
}
