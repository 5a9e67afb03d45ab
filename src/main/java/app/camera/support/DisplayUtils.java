/*
 * Static helpers for screen metrics in pixels or dp, status-bar height, immersive full screen, and
 * toasts. The status-bar height is read by reflection on the internal dimen class. Both status-bar
 * methods return -1 when that lookup fails. mainHandler is shared state: showToast creates it just
 * before runOnMainThread may post to it.
 */
package app.camera.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public class DisplayUtils {

    /**
     * Assigned on every showToast call and read only by runOnMainThread, so posting relies on
     * showToast having set it first.
     */
    private static Handler mainHandler;

    private DisplayUtils() {
        // Throws even when the constructor is reached by reflection, so the class stays purely
        // static.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp to px:getResources().getDisplayMetrics().density;
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 10dp at density
        // 2.75 is 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    private static void runOnMainThread(Runnable runnable) {
        // Runs inline on the main looper. From any other thread it posts to mainHandler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static int getScreenHeight(Context context, boolean dpi) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if (!dpi) {
            return metrics.heightPixels;
        } else {
            // Example: 2400 pixels at density 3.0 gives 800.
            return (int) (metrics.heightPixels / metrics.density);
        }
    }

    public static int getScreenWidth(Context context, boolean dpi) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // Keeps the shorter side, so the result does not depend on rotation. Example: a landscape
        // size of 2400x1080 returns 1080.
        if (width > height) {
            //横竖屏水平和垂直位置颠倒
            width = height;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if (!dpi) {
            return width;
        } else {
            return (int) (width / metrics.density);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        try {
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The static field holds a resource id, which is read through toString and parsed.
            int resId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int getStatusBarHeightScaled(Context context, boolean dpi) {
        int statusBarHeight = -1;
        try {
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
            if (!dpi) {
                return statusBarHeight;
            } else {
                // Example: 84 pixels at density 3.0 gives 28.
                return (int) (statusBarHeight / metrics.density);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here happens before the assignment, so this returns -1.
            return statusBarHeight;
        }
    }

    public static void setFullScreen(Activity activity) {
        try {
            int flags;
            // KitKat and above add IMMERSIVE_STICKY. Older versions use LOW_PROFILE instead, with
            // plain IMMERSIVE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                flags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        } catch (Exception e) {
            // Failures are printed and leave the window flags as they were.
            e.printStackTrace();
        }
    }

    public static void showToast(final Context context, final String message) {
        // The handler is recreated on every call so that it exists before runOnMainThread needs
        // it.
        mainHandler = new Handler(Looper.getMainLooper());
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // context and message are final so that the posted runnable can use them on the
                // main thread.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
