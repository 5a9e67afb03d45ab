/*
 * Release build constants for the app: debugging disabled, plus the application ID, build type,
 * and version code and name.
 */
package app.core;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.starsage";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20240124;
  public static final String VERSION_NAME = "1.1.7";
}
