package com.drarovio.enterprise;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.yunzhi.management";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yangzhou";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "2.3.2";
  // Fields from build type: release
  public static final String RESOURCE_SERVER_URL = "http://service.company.example";
  public static final String SERVER_URL = "http://enterprise.company.example";
}
