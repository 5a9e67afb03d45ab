/*
 * Build constants for the wheel picker module: debugging off, release build type, its own
 * application ID, and version code and name.
 */
package wheelpicker;

public final class WheelPickerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aigestudio.wheelpicker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.1.3";
}
