/*
 * Builds the FileProvider authority from the app's package name plus ".fileprovider".
 * SdkInitializer passes the same string to the sharing SDKs.
 */
package app.camera.support;

import com.app.starsage.AppApplication;

public class FileProviderUtils {
    /**
     * 获取FileProvider的authority
     * @return authority字符串
     */
    public static String getFileProviderAuthority() {
        return AppApplication.getAppContext().getPackageName() + ".fileprovider";
    }
}
