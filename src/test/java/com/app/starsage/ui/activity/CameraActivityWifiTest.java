/*
 * Tests CameraActivity with the WiFi camera switched on through a system property, checking views,
 * the camera's own values read back through WifiCameraApi, CameraSettings, and files in the app's
 * DCIM directory. Each test stores settings or adjusts system services first, then calls open().
 * Camera features go through openBehindLicence(), which first sees the refusal and then brings the
 * camera online through the hook. Simulated time moves only through idle(), which runs the paused
 * main looper. Work finished off the main thread is polled with AppTestSupport.waitFor. tearDown
 * destroys any live activity and sets the property back to 0.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.example.i4seasoncameralib.cameramanager.CameraManager;
import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraExposure;
import com.jni.WifiCameraInfo.WifiCameraParameter;
import com.jni.WifiCameraInfo.WifiCameraResolution;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import app.camera.support.CameraSettings;
import app.camera.support.MediaPaths;

/**
 * J45 and J47–J54 on the WiFi planet camera (starsage.wifi.camera=1). Its licence check always
 * refuses the camera: every test sees the refusal, then starts behind it through the SDK's test hook.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityWifiTest {

    /**
     * Set by open() and read by tearDown, so every test must call open() itself or through a
     * helper, or tearDown fails on a null activity.
     */
    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;

    @Before
    public void setUp() {
        // as utilcode's own provider does at start (Robolectric doesn't start providers); its
        // SPUtils keeps the preferences of a former test
        Utils.init(RuntimeEnvironment.getApplication());
        // Must follow Utils.init, since SPUtils works through the application set there; clearing
        // the "camera_settings" file keeps a former test's saved values out of this one.
        SPUtils.getInstance("camera_settings").clear();
        // Set before any activity is built, so open() always creates the activity with the WiFi
        // camera on.
        System.setProperty("starsage.wifi.camera", "1");
        // Granted on the application before the activity starts, so checks for camera, storage and
        // location permissions pass with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // the camera leaves the network, so the next test sees it come online again
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        System.setProperty("starsage.wifi.camera", "0");
        // As in the first test, 400 ms after the property drops is enough for the camera to be
        // seen offline, so that change is handled inside this test.
        idle(400);
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs everything due in that span, so
        // delayed posts and periodic ticks fire in simulated time, not real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void open() {
        // setup() runs create, start, postCreate, resume and visible in order, with the intent
        // carrying type=type_wifi.
        controller = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("type", "type_wifi")).setup();
        activity = controller.get();
    }

    /** The camera comes online and the licence check takes it offline again: the screen shows it. */
    private Dialog openAndSeeTheRefusal() {
        open();
        // One simulated second covers both the camera coming online and the refusal that takes it
        // offline.
        idle(1000);
        assertEquals("未连接！", text(R.id.tv_connect_state));
        assertEquals(View.GONE, activity.findViewById(R.id.w_image_view).getVisibility());
        // The most recent dialog shown is taken as the refusal; the test fails if it is not
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The test hook of the vendor SDK's stand-in: online as if the licence had passed. */
    private void openBehindLicence() {
        openAndSeeTheRefusal().dismiss();
        // The hook is called with 33, and 400 ms later the label must read connected; every
        // camera-feature test depends on this check passing.
        CameraManager.getInstance().getI4seasonCameraNew().cameraOnlineOrOffline(33);
        idle(400);
        assertEquals("已连接", text(R.id.tv_connect_state));
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        // Returns null when no toast has been shown. Otherwise it reads android.R.id.message from
        // the toast's custom view.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static WifiCameraParameter deviceParameter() {
        WifiCameraParameter parameter = new WifiCameraParameter();
        // Fills a fresh object from the device on each call, so assertions see the camera's
        // current values.
        WifiCameraApi.getInstance().gWifiCamera.cameraParameterGet(parameter);
        return parameter;
    }

    private static int deviceExposure() {
        WifiCameraExposure exposure = new WifiCameraExposure();
        WifiCameraApi.getInstance().gWifiCamera.cameraExposureGet(exposure);
        // Only the absolute exposure value is compared by the tests.
        return exposure.exposureAbsolute;
    }

    private static File[] album() {
        File[] files = new File(MediaPaths.getDcimAppDirectory()).listFiles();
        // listFiles returns null when the directory does not exist yet, so album().length is 0
        // before the first save.
        return files == null ? new File[0] : files;
    }

    @Test
    public void refusedLicenceShowsDisconnectedAndBehindItThePreviewRestoresTheSavedSettings() {
        // These saved values are expected to reach the camera and the screen once it is online:
        // width 1280, brightness 20, saturation 80, exposure 300, scale shown as 2.0X.
        CameraSettings.setBrightness(20);
        CameraSettings.setSaturation(80);
        CameraSettings.setScale(2f);
        CameraSettings.setExposureManuallyChanged();
        CameraSettings.setExposure(300);
        CameraSettings.setResolutionWidth(1280);
        CameraSettings.setResolutionHeight(720);
        openBehindLicence();

        ImageView preview = activity.findViewById(R.id.w_image_view);
        assertEquals(View.VISIBLE, preview.getVisibility());
        // The preview's drawable holds the latest frame as a bitmap, and its width follows the
        // saved resolution.
        Bitmap frame = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(1280, frame.getWidth());
        assertEquals(20, deviceParameter().brightness);
        assertEquals(80, deviceParameter().saturation);
        assertEquals(300, deviceExposure());
        assertEquals("2.0X", text(R.id.tv_scale_value));
        assertEquals(2f, preview.getScaleX(), 0f);
        assertEquals("1280x720", ((TextView) activity.findViewById(R.id.tv_resolution_value)).getText().toString());

        // the camera sends its status every 25 frames
        idle(5000);
        // After five simulated seconds, the battery layout is visible and its progress bar has a
        // positive width.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_battery).getVisibility());
        assertTrue(activity.findViewById(R.id.view_battery_progress).getLayoutParams().width > 0);

        // Dropping the property takes the camera offline. 400 ms later the label reads
        // disconnected, and the reconnect button of the newly shown dialog finishes the activity.
        System.setProperty("starsage.wifi.camera", "0");
        idle(400);
        assertEquals("未连接！", text(R.id.tv_connect_state));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reconnect).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zoomButtonsAndPinchScaleThePreviewAndPauseSavesTheScale() {
        openBehindLicence();
        ImageView preview = activity.findViewById(R.id.w_image_view);
        // Forty clicks each way overshoot both ends, so the assertions show the scale held within
        // 1.0 to 4.0.
        for (int i = 0; i < 40; i++) {
            click(R.id.btn_zoom_up);
        }
        assertEquals("4.0X", text(R.id.tv_scale_value));
        assertEquals(4f, preview.getScaleX(), 0f);
        for (int i = 0; i < 40; i++) {
            click(R.id.btn_zoom_down);
        }
        assertEquals("1.0X", text(R.id.tv_scale_value));
        assertEquals(1f, preview.getScaleX(), 0f);

        // two fingers 200 px apart start scaling at 250 px and spread to 625 px: 2.5 times
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        // The first finger goes down, so the event carries a single pointer.
        preview.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_DOWN, props, 1, 200));
        // Pointer index 1, shifted into the index bits of ACTION_POINTER_DOWN, adds the second
        // finger.
        preview.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, 2, 200));
        preview.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, props, 2, 250));
        // The zoom-down loop left the scale at 1.0, and 625 / 250 = 2.5, so the move from a 250 px
        // to a 625 px span yields 2.5.
        preview.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, props, 2, 625));
        assertEquals(2.5f, preview.getScaleX(), 0f);
        assertEquals("2.5X", text(R.id.tv_scale_value));

        controller.pause();
        // The scale is checked only after pause, and polled, since the saved value may appear
        // after pause returns.
        AppTestSupport.waitFor(() -> CameraSettings.getScale() == 2.5f);
    }

    /**
     * Finger 0 stays at (100,100) and finger 1 sits span px to its right on the same row, so their
     * distance is exactly span. count tells how many of the two pointers the event carries.
     */
    private static MotionEvent pinch(long t, int action, MotionEvent.PointerProperties[] props, int count, float span) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 100;
        coords[0].y = 100;
        coords[1].x = 100 + span;
        coords[1].y = 100;
        return MotionEvent.obtain(t, t, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void takingAPhotoSavesItToTheAlbumAndShowsIt() {
        openBehindLicence();
        click(R.id.btn_take_photo);
        // The photo is saved off the main thread. peek leaves the intent in the queue, and
        // getNextStartedActivity then takes it.
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoTakenActivity.class.getName(), shown.getComponent().getClassName());
        // The path extra names a non-empty file directly inside the app's DCIM directory.
        File photo = new File(shown.getStringExtra("photo_taken_path"));
        assertEquals(new File(MediaPaths.getDcimAppDirectory()), photo.getParentFile());
        assertTrue(photo.length() > 0);
    }

    @Test
    public void burstTakesTenPhotosAtTheSetInterval() {
        // Burst mode with a 1000 ms interval: a single tap is expected to produce ten files.
        CameraSettings.setContinuousCapture(true);
        CameraSettings.setContinuousCaptureInterval(1000);
        openBehindLicence();
        click(R.id.btn_take_photo);
        // one shot a second, each saved before the next
        for (int i = 1; i <= 10; i++) {
            int shots = i;
            // For shot i, the test waits until i files exist, then advances one simulated second
            // to allow the next shot.
            AppTestSupport.waitFor(() -> album().length == shots);
            idle(1000);
        }
        assertEquals(10, album().length);
        AppTestSupport.waitFor(() -> "拍摄完毕".equals(toast()));
        // Unlike a single photo, a burst opens no preview activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recordingStopsAtTheSetLengthAndSavesTheVideo() {
        // Registers an H.264 encoder with 4 MiB buffers (4 << 20) whose callback copies input to
        // output unchanged, so the file grows by the raw frame bytes.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(4 << 20, 4 << 20, (in, out) -> out.put(in)));
        // With a length of 1, the recording is expected to stop at 01:00, so the unit here is
        // minutes.
        CameraSettings.setVideoTime(1);
        openBehindLicence();
        // Switches to video mode, so the capture button starts a recording.
        click(R.id.btn_photo_video_switch);
        click(R.id.btn_take_photo);
        assertTrue(activity.isRecording());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_video_time).getVisibility());
        // the encoder thread has set up once it has written the first frame
        AppTestSupport.waitFor(() -> album().length == 1 && album()[0].length() > 0);
        File video = album()[0];
        assertTrue(video.getName().endsWith(".mp4"));

        // At 58 simulated seconds the recording is still running. The loop below allows up to five
        // more one-second steps for it to stop.
        idle(58_000);
        assertTrue(activity.isRecording());
        for (int i = 0; i < 5 && activity.isRecording(); i++) {
            idle(1000);
        }
        // the last of the one-second ticks showed a full minute and stopped the recording
        assertFalse(activity.isRecording());
        assertEquals("01:00", text(R.id.tv_video_time));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_video_time).getVisibility());
        AppTestSupport.waitFor(() -> "视频已保存".equals(toast()));
        assertTrue(video.length() > 0);
    }

    @Test
    public void aRecordingLastsAsLongAsItWasRecorded() throws InterruptedException {
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(4 << 20, 4 << 20, (in, out) -> out.put(in)));
        // 2–2.5 GB free: the app records 8 frames a second
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2,200,000,000 bytes falls inside the 2–2.5 GB band named above.
        memory.availMem = 2_200_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        openBehindLicence();
        click(R.id.btn_photo_video_switch);
        // the encoder takes a frame on real-time ticks: the camera's frames come no faster than
        // real time (with pauses for the app's own threads), and the time recorded is the real
        // time between the two taps
        long start = System.currentTimeMillis();
        long clock = SystemClock.uptimeMillis();
        click(R.id.btn_take_photo);
        while (System.currentTimeMillis() - start < 3000) {
            // Keeps simulated time level with real time. Each pass advances by real elapsed minus
            // simulated elapsed, capped at 40 ms and floored at 0. For example, 100 ms real and 60
            // ms simulated gives idle(40). The 20 ms sleep then lets real time move on.
            idle(Math.max(0, Math.min(40, System.currentTimeMillis() - start - (SystemClock.uptimeMillis() - clock))));
            Thread.sleep(20);
        }
        click(R.id.btn_take_photo);
        // Measured right after the stopping tap, so it spans the two taps.
        long recorded = System.currentTimeMillis() - start;
        assertFalse(activity.isRecording());
        AppTestSupport.waitFor(() -> "视频已保存".equals(toast()));

        // the encoder passes each frame through: the file holds a YUV 4:2:0 picture of the preview
        // for each frame
        View preview = activity.findViewById(R.id.w_image_view);
        // One frame is the width and height, each rounded down to even, times 3/2. For example, a
        // 1080×2000 preview gives 3,240,000 bytes a frame; an odd width of 1081 counts as 1080.
        long frames = album()[0].length() / (preview.getWidth() / 2 * 2 * (preview.getHeight() / 2 * 2) * 3 / 2);
        // At 8 frames a second each frame is 125 ms; for example, 24 frames is 3000 ms. The
        // tolerance is two frames, 250 ms.
        assertEquals(recorded, frames * 1000 / 8, 2 * 1000 / 8);
    }

    @Test
    public void imageAdjustmentsReachTheCameraAreSavedAndRestoreResetsThem() {
        // Auto exposure is off before opening, as the exposure step below expects one click to
        // change the device value by one.
        CameraSettings.setAutoExposure(false);
        openBehindLicence();
        click(R.id.cb_filter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_filter).getVisibility());

        click(R.id.rb_filter_brightness);
        // Two up clicks raise the device value by exactly two, so each step is one.
        int brightness = deviceParameter().brightness;
        click(R.id.btn_filter_up);
        click(R.id.btn_filter_up);
        assertEquals(brightness + 2, deviceParameter().brightness);

        click(R.id.rb_filter_hue);
        click(R.id.btn_filter_down);
        // Hue is read after the down click, to compare with the value saved on pause.
        int hue = deviceParameter().hue;

        click(R.id.rb_filter_exposure);
        int exposure = deviceExposure();
        click(R.id.btn_filter_up);
        assertEquals(exposure + 1, deviceExposure());
        assertTrue(CameraSettings.isExposureManuallyChanged());

        controller.pause();
        // Pause saves everything. The test polls on exposure and then reads brightness and hue
        // directly.
        AppTestSupport.waitFor(() -> CameraSettings.getExposure() == exposure + 1);
        assertEquals(brightness + 2, CameraSettings.getBrightness());
        assertEquals(hue, CameraSettings.getHue());
        // Resumes and lets the preview settle for 200 ms before the restore button is used.
        controller.resume();
        idle(200);
        click(R.id.tv_filter_restore);
        assertTheCameraIsReset();

        // leave and come back (the camera stays online, refused, until the hook lets it in)
        controller.pause().stop().destroy();
        open();
        idle(1000);
        CameraManager.getInstance().getI4seasonCameraNew().cameraOnlineOrOffline(33);
        idle(400);
        assertEquals("已连接", text(R.id.tv_connect_state));
        assertTheCameraIsReset();
    }

    private static void assertTheCameraIsReset() {
        // The values restore puts on the camera; the same values must also hold after leaving and
        // reopening.
        assertEquals(-21, deviceParameter().brightness);
        assertEquals(0, deviceParameter().hue);
        assertEquals(3, deviceParameter().contrast);
        assertEquals(64, deviceParameter().saturation);
        assertEquals(10, deviceExposure());
    }

    @Test
    public void settingsPanelAppliesMirrorsResolutionAndCaptureSettings() {
        openBehindLicence();
        click(R.id.btn_type_setting);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_setting).getVisibility());
        // The record-audio switch is expected to be hidden in this panel.
        assertEquals(View.GONE, activity.findViewById(R.id.cb_record_audio_switch).getVisibility());

        // the camera's frames come mirrored: left-right, then also top-bottom
        ImageView preview = activity.findViewById(R.id.w_image_view);
        click(R.id.cb_watch_mode_zhefan);
        idle(200);
        assertTrue(CameraSettings.isZhefan());
        // The bitmap's shadow description records how it was drawn. "scale -1.0 1.0" is a flip on
        // x only, and "-1.0 -1.0" is a flip on both axes.
        assertTrue(shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getDescription().contains("scale -1.0 1.0"));
        click(R.id.cb_watch_mode_niufan);
        idle(200);
        assertTrue(CameraSettings.isNiufan());
        assertTrue(shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getDescription().contains("scale -1.0 -1.0"));

        ((TextView) activity.findViewById(R.id.ed_video_time)).setText("3");
        assertEquals(3, CameraSettings.getVideoTime());
        click(R.id.cb_continuous_capture_switch);
        assertTrue(CameraSettings.isContinuousCapture());

        click(R.id.layout_interval);
        RecyclerView intervals = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pop);
        // Lets the popup's list lay out, so the view holder at position 2 exists before it is
        // clicked.
        idle(0);
        // The third interval entry is shown as 3 and saves 3.
        intervals.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("3 毫秒", text(R.id.tv_interval_value));
        assertEquals(3, CameraSettings.getContinuousCaptureInterval());

        // the WiFi camera counts as usable while its last frame is under a second old
        idle(200);
        click(R.id.layout_resolution);
        RecyclerView sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pop);
        idle(200);
        // The third resolution entry is 1920x1080. The 400 ms wait lets it reach the camera, which
        // is read back just below.
        sizes.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(400);
        WifiCameraResolution resolution = new WifiCameraResolution();
        // Reads the resolution from the device, so wWidth 1920 confirms the change reached the
        // camera and not only the settings.
        WifiCameraApi.getInstance().gWifiCamera.cameraWifiConfGet(resolution);
        assertEquals(1920, resolution.wWidth);
        assertEquals(1920, CameraSettings.getResolutionWidth());
        assertEquals(1080, CameraSettings.getResolutionHeight());
        assertEquals("1920x1080", text(R.id.tv_resolution_value));
        assertEquals(1920, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void locationAltitudeAndHeadingAreShown() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adds an orientation sensor, so getDefaultSensor can return one for the events below.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        open();
        idle(100);
        // The activity is opened without the licence hook, and the location and altitude labels
        // are still filled.
        assertEquals("E：116.41°", text(R.id.tv_longitude));
        assertEquals("N：39.9°", text(R.id.tv_latitude));
        assertEquals("ALT：43.5m", text(R.id.tv_altitude));

        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{30, 0, 0}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        View ruler = activity.findViewById(R.id.ruler_view);
        // A 40 px high canvas as wide as the ruler, used only to record the text the ruler draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(ruler.getWidth(), 40, Bitmap.Config.ARGB_8888));
        ruler.draw(canvas);
        ShadowCanvas shadowCanvas = shadowOf(canvas);
        boolean centred = false;
        // Scans every drawn text for "120" at the exact horizontal centre. Heading 30 gives 120
        // here and heading 60 gives 150 below, an offset of 90 both times.
        for (int i = 0; i < shadowCanvas.getTextHistoryCount(); i++) {
            centred |= "120".equals(shadowCanvas.getDrawnTextEvent(i).text)
                    && shadowCanvas.getDrawnTextEvent(i).x == ruler.getWidth() / 2f;
        }
        assertTrue(centred);

        // the finderscope opened from here takes the heading; back here, the ruler follows again
        click(R.id.btn_finderscope);
        // Follows the order Android uses for launching and returning: this activity pauses, the
        // finderscope is set up, this one stops; then the finderscope pauses, this one restarts
        // and resumes, and the finderscope is destroyed.
        controller.pause();
        ActivityController<FinderscopeActivity> finderscope = Robolectric.buildActivity(FinderscopeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        controller.stop();
        finderscope.pause();
        controller.restart().resume();
        finderscope.stop().destroy();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{60, 0, 0}).build());
        // Reads the ruler's private field "value" by reflection, since no accessor is used.
        assertEquals(150f, (float) ReflectionHelpers.getField(ruler, "value"), 0);
    }

    @Test
    public void shortcutsOpenAlbumEyepieceFinderscopeAndBack() {
        open();
        idle(600);
        // The connect button is expected to be hidden for the WiFi type.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_type_connect).getVisibility());

        click(R.id.btn_album);
        assertEquals(PictureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.btn_finderscope);
        assertEquals(FinderscopeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(R.id.btn_star);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch).performClick();
        // The second of simulated time runs before the next activity is started.
        idle(1000);
        Intent unity = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubUnityPlayerActivity.class.getName(), unity.getComponent().getClassName());
        // The extra is a string expected to include the key focalDistance.
        assertTrue(unity.getStringExtra("astronomical_telescope_info").contains("focalDistance"));

        click(R.id.view_back);
        assertTrue(activity.isFinishing());
    }
}
