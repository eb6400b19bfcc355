/*
 * Build-wide constants: the app id, build type and flavor, the version code and name, the server
 * address with and without a trailing slash, and mock and debug switches.
 */
package com.beltatro.tracker;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.beltatro.tracker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.2.9";
  public static final String SERVER_URL = "http://server.example/";
  public static final boolean MOCK_ENABLED = false;
  public static final String SERVER_HOST = "http://server.example";
  public static final boolean DEBUG_ENABLED = Boolean.parseBoolean("true");
}
