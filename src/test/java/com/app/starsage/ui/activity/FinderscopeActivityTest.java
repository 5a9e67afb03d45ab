/*
 * Exercises the finderscope camera screen: zoom steps, exposure compensation through the vertical
 * slider, tap to focus, and saving zoom and exposure to CameraSettings on pause. It also covers
 * reticle skins chosen from a dialog, the one-time guide, location and heading display, and the
 * shortcut buttons that open other screens. Each test starts from cleared default and
 * camera_settings preferences, and the maxZoom property is cleared afterwards. Permissions are
 * granted on the application before setup, because the screen checks them while starting. The
 * private fields mCamera and the ruler's value are read by reflection to see what the camera and
 * the heading ruler actually received.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.app.starsage.ui.view.CameraSkinDialog;
import com.app.starsage.ui.view.RulerView;
import com.blankj.utilcode.util.SPUtils;
import com.jaygoo.widget.VerticalRangeSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.camera.support.CameraSettings;

/** J56 zoom, exposure, focus; J57 reticle skins; J58 guide, location, heading; J59 shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class FinderscopeActivityTest {

    @Before
    public void freshInstall() {
        // Clearing both stores keeps state saved by an earlier test, such as zoom and exposure,
        // from carrying into this one.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("camera_settings").clear();
    }

    @After
    public void defaultLens() {
        // zoomStaysWithinTheLens narrows the lens range through this property; clearing it gives
        // later tests the default range again.
        System.clearProperty("starsage.camerax.maxZoom");
    }

    /**
     * Grants only the given permissions before building, so open() with none starts without any
     * newly granted access. Idling lets posted camera binding and UI updates run before the caller
     * asserts.
     */
    private static FinderscopeActivity open(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        FinderscopeActivity activity = Robolectric.buildActivity(FinderscopeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Camera camera(FinderscopeActivity activity) {
        // Reads the screen's private camera so assertions can check the zoom, exposure and focus
        // that actually reached it rather than only the labels.
        return ReflectionHelpers.getField(activity, "mCamera");
    }

    private static String text(FinderscopeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Down time and event time are both the current uptime and metaState is 0, giving a
     * single-pointer event at view-local coordinates.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void zoomsExposesFocusesAndRemembersOnPause() {
        // The controller is kept so this same screen can be paused later, which is what triggers
        // the save.
        ActivityController<FinderscopeActivity> controller = Robolectric.buildActivity(FinderscopeActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FinderscopeActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing saved the screen opens at 3.0, and each zoom-up tap adds 0.1: 3.0 becomes
        // 3.1. The camera's zoom ratio must match exactly.
        assertEquals("3.0", text(activity, R.id.tvZoomNum));
        activity.findViewById(R.id.ivZoomUp).performClick();
        assertEquals("3.1", text(activity, R.id.tvZoomNum));
        assertEquals(3.1f, camera(activity).getCameraInfo().getZoomState().getValue().getZoomRatio(), 0);

        activity.findViewById(R.id.layout_night_vision).performClick();
        View slider = activity.findViewById(R.id.llExposure);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_night_vision_tip).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tip).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        VerticalRangeSeekBar bar = activity.findViewById(R.id.sbExposureCompensation);
        // A down and up at mid-width, a quarter of the way down the bar, must give an exposure
        // index above 6. The camera's exposure state must report that same integer.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 4f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 4f);
        int exposure = (int) bar.getLeftSeekBar().getProgress();
        assertTrue(exposure > 6);
        assertEquals(exposure, camera(activity).getCameraInfo().getExposureState().getExposureCompensationIndex());
        // The slider hides on its own after the touch. The three-minute idle then lets the tip's
        // delay elapse until it is gone too.
        AppTestSupport.waitFor(() -> slider.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tip).getVisibility());

        View preview = activity.findViewById(R.id.previewView);
        // A touch at a quarter of the width and half the height becomes the normalised metering
        // point (0.25, 0.5), with focus auto-cancelling after 3000 ms.
        touch(preview, MotionEvent.ACTION_DOWN, preview.getWidth() / 4f, preview.getHeight() / 2f);
        FocusMeteringAction focus = camera(activity).getCameraControl().getLastFocusMeteringAction();
        assertEquals(0.25f, focus.getMeteringPointsAf().get(0).getX(), 0.001);
        assertEquals(0.5f, focus.getMeteringPointsAf().get(0).getY(), 0.001);
        assertEquals(3000, focus.getAutoCancelDurationInMillis());

        // Pausing writes zoom and exposure into CameraSettings, awaited by polling because the
        // write is not immediate.
        controller.pause();
        AppTestSupport.waitFor(() -> CameraSettings.getFScale() == 3.1f);
        assertEquals(exposure, CameraSettings.getFExposure());
        // No new grant is needed here: the camera permission granted earlier is still held by the
        // application, so the fresh screen reopens at 3.1 with the saved exposure.
        FinderscopeActivity again = open();
        assertEquals("3.1", text(again, R.id.tvZoomNum));
        assertEquals(3.1f, camera(again).getCameraInfo().getZoomState().getValue().getZoomRatio(), 0);
        assertEquals(exposure, camera(again).getCameraInfo().getExposureState().getExposureCompensationIndex());
    }

    @Test
    public void zoomStaysWithinTheLens() {
        // A maxZoom of 3 caps the lens range. A saved 3.5 then does not reach the camera, which
        // stays at 1.0, and zoom-down from there still shows 1.0.
        System.setProperty("starsage.camerax.maxZoom", "3");
        CameraSettings.setFScale(3.5f);
        FinderscopeActivity activity = open(Manifest.permission.CAMERA);
        assertEquals(1f, camera(activity).getCameraInfo().getZoomState().getValue().getZoomRatio(), 0);
        activity.findViewById(R.id.ivZoomDown).performClick();
        assertEquals("1.0", text(activity, R.id.tvZoomNum));
        // Twenty-five steps of 0.1 would reach 3.5 from 1.0, so stopping at 3.0 on both the label
        // and the camera shows the upper clamp.
        for (int i = 0; i < 25; i++) {
            activity.findViewById(R.id.ivZoomUp).performClick();
        }
        assertEquals("3.0", text(activity, R.id.tvZoomNum));
        assertEquals(3f, camera(activity).getCameraInfo().getZoomState().getValue().getZoomRatio(), 0);
    }

    @Test
    public void withoutCameraPermissionItAsksFirst() {
        // With no camera permission, starting the screen shows a dialog with the camera
        // explanation in its standard message view.
        FinderscopeActivity activity = open();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(activity.getString(R.string.camera_permission_apply),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Declining leaves no camera bound. A later zoom tap then opens the app's own apply dialog
        // instead of zooming, and the label stays at 1.0.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        activity.findViewById(R.id.ivZoomUp).performClick();
        AlertDialog apply = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.camera_permission_apply),
                ((TextView) apply.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1.0", text(activity, R.id.tvZoomNum));
        // Location was not granted either, so the button that asks for it stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_request_location_permission).getVisibility());
    }

    @Test
    public void chosenSkinShowsOverThePreviewWhileTheScreenLives() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<FinderscopeActivity> screen = Robolectric.buildActivity(FinderscopeActivity.class).setup();
        FinderscopeActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView skin = activity.findViewById(R.id.ivCameraBg);
        // A new screen starts on the first skin, pre0, with the frame views around the preview
        // hidden.
        assertEquals(R.drawable.camera_main_pre0, shadowOf(skin.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.viewTop).getVisibility());

        activity.findViewById(R.id.layout_skin_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraSkinDialog dialog = (CameraSkinDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(CameraSkinDialog.class.getSimpleName());
        RecyclerView list = dialog.requireView().findViewById(R.id.rvSkin);
        // Eight skins are offered. The 100 ms idle lets the list lay out its rows so that position
        // 4 has a view holder to click.
        assertEquals(8, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.camera_main_pre5, shadowOf(skin.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewTop).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewLeft).getVisibility());
        // isRemoving covers a dismissal still in progress and !isAdded one already finished, so
        // either state passes.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());

        // Leaving the screen and coming back keeps the chosen skin (each new screen starts at skin 0).
        screen.pause().stop().restart().start().resume();
        // After stop and restart the same screen must still show pre5 and its frame views rather
        // than falling back to skin 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.camera_main_pre5, shadowOf(skin.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewTop).getVisibility());
    }

    @Test
    public void guideOnceThenLocationAndHeading() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An orientation sensor is registered before the screen starts so the screen has one to
        // listen to. The test then sends readings to it by hand.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        FinderscopeActivity activity = open(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        View guide = activity.findViewById(R.id.layout_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        activity.findViewById(R.id.iv_guide_1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_guide_2).getVisibility());
        activity.findViewById(R.id.iv_guide_2).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_guide_3).getVisibility());
        activity.findViewById(R.id.iv_guide_3).performClick();
        assertEquals(View.GONE, guide.getVisibility());

        // With fine location granted, the request button hides and the longitude and latitude
        // labels show degrees.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_request_location_permission).getVisibility());
        assertEquals("116.41°", text(activity, R.id.tvLongitude));
        assertEquals("39.9°", text(activity, R.id.tvLatitude));

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[] {30f, 0f, 0f}).build());
        RulerView ruler = activity.findViewById(R.id.rulerView);
        // An azimuth of 30 reaches the ruler as a value of 120, read from its private field.
        assertEquals(120f, (float) ReflectionHelpers.getField(ruler, "value"), 0);

        // A second screen skips the guide because the first run's completion was remembered. The
        // guide button replays it from the first image.
        FinderscopeActivity again = open();
        assertEquals(View.GONE, again.findViewById(R.id.layout_guide).getVisibility());
        again.findViewById(R.id.layout_guide_btn).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_guide).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_guide_1).getVisibility());
    }

    @Test
    public void shortcutsOpenTheSkyTheUsbCameraAndConnect() {
        FinderscopeActivity activity = open(Manifest.permission.CAMERA);
        // The star shortcut opens an eyepiece dialog. Its watch button leads to the sky screen
        // once the one-second idle has run, with the telescope data as JSON that includes an
        // objective of 70.0.
        activity.findViewById(R.id.layout_star).performClick();
        AlertDialog eyepiece = (AlertDialog) ShadowDialog.getLatestDialog();
        eyepiece.findViewById(R.id.btn_watch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent sky = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubUnityPlayerActivity.class.getName(), sky.getComponent().getClassName());
        assertTrue(sky.getStringExtra("astronomical_telescope_info").contains("\"objective\":70.0"));

        // The USB shortcut opens CameraActivity with type_usb, and the next shortcut opens
        // ConnectActivity.
        activity.findViewById(R.id.layout_mj).performClick();
        Intent usb = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), usb.getComponent().getClassName());
        assertEquals("type_usb", usb.getStringExtra("type"));

        activity.findViewById(R.id.layout_xj).performClick();
        assertEquals(ConnectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
