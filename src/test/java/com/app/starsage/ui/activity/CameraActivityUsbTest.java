/*
 * Runs CameraActivity on the USB camera path, with the starsage.usb.camera system property acting
 * as the plug: 1 means attached and 0 detached. Tests toggle it and let the main looper run to
 * watch the screen react. setUp clears the camera settings store, grants camera, storage and audio
 * permissions, opens the activity with type_usb and idles 1.5 s. The tests cover connection state,
 * pinch zoom and drag on a surface passed in by the test, photo and video capture through
 * Robolectric's MediaCodec and AudioRecord shadows, and the settings panel.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import app.camera.support.CameraSettings;
import app.camera.support.MediaPaths;

/** J46–J48, J50, J52 and J54 on the USB (UVC) electronic eyepiece (starsage.usb.camera=1). */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityUsbTest {

    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;

    @Before
    public void setUp() {
        // as utilcode's own provider does at start (Robolectric doesn't start providers); its
        // SPUtils keeps the preferences of a former test
        Utils.init(RuntimeEnvironment.getApplication());
        // Each test starts from default settings; a scale, mirror, audio or resolution value left
        // behind would change what the test sees.
        SPUtils.getInstance("camera_settings").clear();
        // Set before the activity is built, so the camera is attached from the first check.
        System.setProperty("starsage.usb.camera", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // setup() runs create, start and resume in order, and the type extra chooses the USB
        // camera.
        controller = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("type", "type_usb")).setup();
        activity = controller.get();
        // Gives the delayed connection work 1.5 s of simulated time before any assertion.
        idle(1500);
    }

    @After
    public void tearDown() {
        // Tears down only a live activity, in lifecycle order.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Reset so later tests that never set it see no camera attached.
        System.setProperty("starsage.usb.camera", "0");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        // Null when no toast has appeared yet in this JVM's shadow state.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void attachedCameraOpensAndPreviewsAndDetachShowsDisconnected() {
        assertEquals("已连接", text(R.id.tv_connect_state));
        View surface = activity.findViewById(R.id.surfaceView_camera);
        assertEquals(View.VISIBLE, surface.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.w_image_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_unconnected).getVisibility());
        // With the store cleared, the camera opens at 640x480.
        assertEquals("640x480", text(R.id.tv_resolution_value));
        // the preview keeps the camera's 4:3 frame
        assertEquals(4 / 3f, surface.getWidth() / (float) surface.getHeight(), 0.01f);

        System.setProperty("starsage.usb.camera", "0");
        // 600 ms of simulated time lets the activity notice the detach.
        idle(600);
        assertEquals("未连接！", text(R.id.tv_connect_state));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_unconnected).getVisibility());
        // isDriverEnabled follows the attach state: false here and true again after the reattach
        // below.
        assertFalse(activity.isDriverEnabled());
        // only the WiFi camera asks to reconnect
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        System.setProperty("starsage.usb.camera", "1");
        idle(600);
        assertEquals("已连接", text(R.id.tv_connect_state));
        assertTrue(activity.isDriverEnabled());

        // the eyepiece's tutorial
        click(R.id.btn_type_connect);
        // The tutorial button starts WebActivity with the page in its url extra.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://static.app.example/static/course/mujing_index.html", page.getStringExtra("url"));
    }

    /** Hands the preview a surface, as the window system does on a phone. */
    private Surface previewSurface() {
        // A surface backed by a SurfaceTexture can be locked for drawing, so drawn() can read back
        // what the preview painted.
        Surface surface = new Surface(new SurfaceTexture(false));
        // The proxy answers every call with the surface, which is what getSurface has to return.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class}, (p, m, a) -> surface);
        // Calls each surfaceCreated callback registered on the SurfaceView's holder, so the
        // preview starts drawing into this surface.
        for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) activity.findViewById(R.id.surfaceView_camera)).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return surface;
    }

    /** What the latest preview frame drew on the surface. */
    private static String drawn(Surface surface) {
        Canvas canvas = surface.lockCanvas(null);
        // The shadow canvas describes the draw calls made on it as text.
        String all = shadowOf(canvas).getDescription();
        surface.unlockCanvasAndPost(canvas);
        // Keeps the text from the last "Bitmap" onward, the latest bitmap draw with its source
        // rectangle and transform; if nothing was drawn, lastIndexOf gives -1 and substring
        // throws.
        return all.substring(all.lastIndexOf("Bitmap"));
    }

    @Test
    public void pinchZoomsAndPauseSavesTheScale() {
        View surface = activity.findViewById(R.id.surfaceView_camera);
        Surface preview = previewSurface();
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Two pointers with ids 0 and 1 make up the pinch.
        props[1].id = 1;
        surface.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_DOWN, props, 1, 200));
        // The shifted index marks pointer 1 as the one going down.
        surface.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, 2, 200));
        surface.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, props, 2, 250));
        // ScaleGestureDetector begins the gesture on the first move (span 250) and reports the
        // second move as 500/250 = 2.0, shown as 2.0X.
        surface.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, props, 2, 500));
        surface.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, 2, 500));
        surface.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_UP, props, 1, 500));
        assertEquals("2.0X", text(R.id.tv_scale_value));
        // the preview shows the middle half of the camera's 640x480 frame
        idle(100);
        // At 2x the preview shows a centred 320x240 window of the 640x480 frame: left 160, top
        // 120, right 480, bottom 360.
        assertTrue(drawn(preview).endsWith("taken from Rect(160, 120 - 480, 360)"));
        // dragging right and up by a quarter of the view moves the picture with the finger
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100 + surface.getWidth() / 4f, 100 - surface.getHeight() / 4f, 0));
        idle(100);
        // A quarter of the view at 2x is 80x60 source pixels, and the window moves against the
        // finger: left 160 - 80 = 80, top 120 + 60 = 180.
        assertTrue(drawn(preview).endsWith("taken from Rect(80, 180 - 400, 420)"));
        click(R.id.btn_zoom_down);
        // One zoom-down tap takes 0.1 off the factor: 2.0 becomes 1.9.
        assertEquals("1.9X", text(R.id.tv_scale_value));

        controller.pause();
        // Polls for the stored scale to reach 1.9 within 0.001, because float values are not
        // compared exactly.
        AppTestSupport.waitFor(() -> Math.abs(CameraSettings.getScale() - 1.9f) < 0.001f);
    }

    private static MotionEvent pinch(long t, int action, MotionEvent.PointerProperties[] props, int count, float span) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 10;
        coords[0].y = 10;
        coords[1].x = 10 + span;
        coords[1].y = 10;
        // Only the first count entries of the two-entry arrays are used; the pointers lie on one
        // horizontal line, span pixels apart.
        return MotionEvent.obtain(t, t, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A square-wave tone as the microphone hears it (16-bit little-endian PCM, ±10000). */
    private static final byte[] TONE = {0x10, 0x27, 0x10, 0x27, 0x10, 0x27, 0x10, 0x27,
            (byte) 0xF0, (byte) 0xD8, (byte) 0xF0, (byte) 0xD8, (byte) 0xF0, (byte) 0xD8, (byte) 0xF0, (byte) 0xD8};

    /** Whether the recording holds these bytes (the muxer writes each track's samples as they come). */
    private static boolean holds(File video, byte[] part) {
        try {
            // ISO-8859-1 maps each byte to exactly one char, so contains() finds a raw byte
            // sequence anywhere in the file.
            return new String(Files.readAllBytes(video.toPath()), StandardCharsets.ISO_8859_1).contains(new String(part, StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void photoAndVideoAreSavedThroughTheCamera() throws IOException {
        click(R.id.btn_take_photo);
        idle(100);
        // Taking a photo saves it under the app's DCIM folder and opens PhotoTakenActivity with
        // that path.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoTakenActivity.class.getName(), shown.getComponent().getClassName());
        File photo = new File(shown.getStringExtra("photo_taken_path"));
        assertEquals(new File(MediaPaths.getDcimAppDirectory()), photo.getParentFile());
        assertTrue(photo.length() > 0);

        // Pass-through encoders copy input to output, so raw frames and PCM samples reach the mp4
        // unchanged and can be searched for as bytes.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(4 << 20, 4 << 20, (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        // The shadow microphone fills every read with TONE repeated, so those bytes appear in a
        // file only if sound was recorded.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = TONE[i % TONE.length];
                }
                return sizeInBytes;
            }
        });
        // Switches the shutter to video, so the next tap starts recording.
        click(R.id.btn_photo_video_switch);
        click(R.id.btn_take_photo);
        assertTrue(activity.isRecording());
        idle(200);
        File album = new File(MediaPaths.getDcimAppDirectory());
        // the encoder thread has set up once it has written the first frame
        AppTestSupport.waitFor(() -> album.listFiles((dir, name) -> name.endsWith(".mp4")).length == 1
                && album.listFiles((dir, name) -> name.endsWith(".mp4"))[0].length() > 0);
        // Three seconds of recording, after which the recording time must be visible.
        idle(3000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_video_time).getVisibility());
        // a second tap stops it
        click(R.id.btn_take_photo);
        assertFalse(activity.isRecording());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_video_time).getVisibility());
        AppTestSupport.waitFor(() -> "视频已保存".equals(toast()));
        // 录音 off: only the video track, no sound
        assertFalse(holds(album.listFiles((dir, name) -> name.endsWith(".mp4"))[0], TONE));

        // 录音 on: the microphone's sound is written next to the video
        click(R.id.btn_type_setting);
        click(R.id.cb_record_audio_switch);
        // The toast count taken now tells the second recording's 视频已保存 toast apart from the first
        // one.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.btn_take_photo);
        // frames keep coming while it records
        AppTestSupport.waitFor(() -> {
            // Idles inside the poll so the main-thread work that feeds frames keeps running.
            idle(100);
            return Arrays.stream(album.listFiles((dir, name) -> name.endsWith(".mp4"))).anyMatch(video -> holds(video, TONE));
        });
        click(R.id.btn_take_photo);
        // the toast comes once the encoder is done (after the former one is let go)
        AppTestSupport.waitFor(() -> {
            idle(100);
            return ShadowToast.shownToastCount() > toasts && "视频已保存".equals(toast());
        });
        // next to the frames, as the recording without sound has them
        File[] videos = album.listFiles((dir, name) -> name.endsWith(".mp4"));
        // Sorted by path; index 0 is taken as the recording without sound, which relies on the
        // file names sorting in recording order.
        Arrays.sort(videos);
        // The opening 4096 bytes of the silent recording must also occur in the one with sound,
        // showing that its video is written the same way and is not displaced by the audio.
        assertTrue(holds(videos[1], Arrays.copyOf(Files.readAllBytes(videos[0].toPath()), 4096)));
    }

    @Test
    public void settingsPanelSetsMirrorAudioAndResolution() {
        Surface preview = previewSurface();
        click(R.id.btn_type_setting);
        // 牛反 turns the preview upside down; off shows it as the camera sends it
        click(R.id.cb_watch_mode_niufan);
        idle(100);
        assertTrue(CameraSettings.isNiufan());
        // A vertical flip shows in the canvas description as scale=1.0 -1.0.
        assertTrue(drawn(preview).contains("scale=1.0 -1.0"));
        click(R.id.cb_watch_mode_niufan);
        idle(100);
        assertFalse(drawn(preview).contains("scale=1.0 -1.0"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cb_record_audio_switch).getVisibility());
        click(R.id.cb_record_audio_switch);
        assertTrue(CameraSettings.isSwitchRecordAudio());

        click(R.id.layout_resolution);
        // The resolution choices appear in a popup window whose list is rv_pop.
        RecyclerView sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pop);
        idle(100);
        // the camera's MJPEG sizes
        assertEquals(3, sizes.getAdapter().getItemCount());
        // Position 1 is 1280x720; picking it updates the label and stores the width and height.
        sizes.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(100);
        assertEquals("1280x720", text(R.id.tv_resolution_value));
        assertEquals(1280, CameraSettings.getResolutionWidth());
        assertEquals(720, CameraSettings.getResolutionHeight());
        View surface = activity.findViewById(R.id.surfaceView_camera);
        // The preview's aspect follows the chosen size: 16:9 for 1280x720.
        assertEquals(16 / 9f, surface.getWidth() / (float) surface.getHeight(), 0.01f);
    }
}
