/*
 * Passes status-bar requests on to the utilcode BarUtils helpers, and picks a fallback colour on
 * systems that cannot show dark status-bar icons.
 */
package app.camera.support;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * 沉浸式：内容延伸到透明的状态栏下
     */
    public static void setImmersive(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    /**
     * 设置状态栏颜色。不支持浅色状态栏（6.0以下）时用lowApiColorRes，以免白色图标看不清。
     */
    public static View setStatusBarColor(Activity activity, @ColorRes int colorRes, @ColorRes int lowApiColorRes) {
        // API 23 (M) and above take colorRes; on API 21, for example, lowApiColorRes is used
        // instead.
        int res = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? colorRes : lowApiColorRes;
        // The resource is turned into a colour int before BarUtils applies it, and the view
        // BarUtils returns is passed back.
        return BarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, res));
    }

    /**
     * true asks for dark icons on a light bar.
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        BarUtils.setStatusBarLightMode(activity, isLightMode);
    }
}
