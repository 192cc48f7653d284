package com.bravalia.fit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bravalia.fit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zh";
  public static final int VERSION_CODE = 2025070214;
  public static final String VERSION_NAME = "1.1.2";
  public static final String TEST_VERSION_NAME = "test_2025070214";
  public static final boolean isOverseas = false;
}
