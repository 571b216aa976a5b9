package com.dallazo.recyclestore;

public final class BuildConfigs {
  public static final boolean IS_JUST_TEST = false;

  public static final boolean LOG_DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 3;

  public static final String VERSION_NAME = "V1.0.2";

  public static final String VERSION_NUMBER = "1.0.2";

  public static final String FLAVOR = "online";

  public static final String SERVER_URL = "https://www.server.example";
}
