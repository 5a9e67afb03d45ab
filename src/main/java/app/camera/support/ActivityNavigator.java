/*
 * Starts the app's screens from a caller's Activity or Context, packing values into named Intent
 * extras. The camera and connect screens go through startActivitySafely, which finishes any
 * instance already on the stack before starting a new one. openConnect reads
 * CameraActivity.connectedCameraType and goes straight to the camera when a wifi or usb connection
 * is recorded. Unity scenes first post a cross-process finish event, then attach the session uid
 * before starting.
 */
package app.camera.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.starsage.ui.activity.CameraActivity;
import com.app.starsage.ui.activity.ConnectActivity;
import com.app.starsage.ui.activity.PhotoTakenActivity;
import com.app.starsage.ui.activity.TranslucentActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.core.UserSession;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ViewUtils;

import java.io.File;

public class ActivityNavigator {

    /**
     * 打开相机页面
     */
    public static void openCamera(Activity activity, String cameraType) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("type", cameraType);
        // Because this goes through startActivitySafely, an open camera screen is finished and
        // replaced after 500 ms instead of being stacked.
        startActivitySafely(activity, CameraActivity.class, intent);
    }

    /**
     * 连接操作
     * <p>
     * 如果已连接设备则跳转相机界面,而不重复跳转连接
     */
    public static void openConnect(Activity activity) {
        if (ActivityUtils.isActivityExistsInStack(CameraActivity.class)) {
            // Only these two recorded types count. Any other value, including null, falls through
            // to the connect screen, because equals is called on the literal.
            if ("type_wifi".equals(CameraActivity.connectedCameraType)
                    || "type_usb".equals(CameraActivity.connectedCameraType)) {
                // Example: a CameraActivity is on the stack and type_wifi is recorded. The camera
                // is reopened with type_wifi and any ConnectActivity is finished.
                ActivityNavigator.openCamera(activity, CameraActivity.connectedCameraType);
                ActivityUtils.finishActivity(ConnectActivity.class);
                return;
            }
        }
        startActivitySafely(activity, ConnectActivity.class, new Intent(activity, ConnectActivity.class));
    }

    /**
     *  打开拍照后的视图
     */
    public static void openPhotoTaken(Activity activity, File file) {
        Intent intent = new Intent(activity, PhotoTakenActivity.class);
        intent.putExtra("photo_taken_path", file.getAbsolutePath());
        intent.putExtra("photo_taken_file_name", file.getName());
        // file must be non-null, because its absolute path and name are read before the start.
        activity.startActivity(intent);
    }

    /**
     * 安全界面跳转
     */
    public static void startActivitySafely(final Activity activity, Class<? extends Activity> target, final Intent intent) {
        // When isActivityExistsInStack(target) holds, finishActivity(target) runs and the start
        // goes through runOnUiThreadDelayed with 500.
        // Otherwise the activity starts at once.
        if (ActivityUtils.isActivityExistsInStack(target)) {
            ActivityUtils.finishActivity(target);
            // activity and intent are final so that the delayed runnable can still use them when
            // it fires 500 ms later.
            ViewUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                }
            }, 500);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 通用启动指定Unity场景
     */
    public static void startUnityActivity(final Context context, final Intent intent, boolean showLoading) {
        // A null context or a null intent skips everything, including the finish event.
        if (context != null && intent != null) {
            // The event is posted before the start is issued, both on the immediate path and on
            // the 1000 ms delayed path.
            LiveEventBus.get("finish_sub_unity_player_activity", Boolean.class).postAcrossProcess(true);
            intent.putExtra("uid", UserSession.getInstance().getUid());
            // showLoading delays the start by 1000 ms. Otherwise the start is immediate.
            if (showLoading) {
                ViewUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                }, 1000);
            } else {
                context.startActivity(intent);
            }
        }
    }

    public static void startUnityWithName(final Context context, final Intent intent, String name, boolean showLoading) {
        // These two names are replaced by single-character forms before going into the "name"
        // extra. All other names pass through unchanged.
        if ("太阳".equals(name)) {
            name = "日";
        }
        if ("月球".equals(name)) {
            name = "月";
        }

        // intent must be non-null here, because putExtra runs before the null check in
        // startUnityActivity.
        intent.putExtra("name", name);
        startUnityActivity(context, intent, showLoading);
    }

    /**
     * 透明Activity跳转
     *
     * @param toActivity 跳转Activity
     */
    public static void openTranslucent(Activity activity, String toActivity) {
        Intent intent = new Intent(activity, TranslucentActivity.class);
        intent.putExtra("to_activity", toActivity);
        // This is a plain start, not startActivitySafely, so an existing TranslucentActivity is
        // not finished first.
        activity.startActivity(intent);
    }

}
