/*
 * Detects device vendors. MIUI is detected by looking for any of three system properties, and
 * Meizu by looking up a method on Build through reflection.
 */
package app.camera.support;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;

public class MiuiUtils {
    private static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";

    /**
     * 检查是否为MIUI系统
     *
     * @return 是MIUI系统返回true，否则返回false
     */
    public static boolean isMiui() {
        try {
            // With a null default, getPropertyOrDefault returns non-null only when the property
            // exists, so any one of the three properties being present is enough.
            BuildPropReader reader = BuildPropReader.load();
            // 检查是否为MIUI系统
            return (reader.getPropertyOrDefault(MIUI_VERSION_CODE_PROP, null) != null
                    || reader.getPropertyOrDefault(MIUI_VERSION_NAME_PROP, null) != null
                    || reader.getPropertyOrDefault(MIUI_STORAGE_PROP, null) != null);
        } catch (IOException ignored) {
            // 发生异常时返回false
            return false;
        }
    }

    public static boolean isMeizu()
    {
        try
        {
            // getMethod either returns a Method or throws, so true means Build declares a public
            // hasSmartBar method.
            Method hasSmartBar = Build.class.getMethod("hasSmartBar");
            return hasSmartBar != null;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
