/*
 * Robolectric tests drive SettingActivity through changing the avatar, clearing the image cache
 * and checking for an update, each against the local test server. openSettings starts the utilcode
 * library, the server and a logged-in session before it builds the screen. pickAndCrop answers the
 * photo picker, runs the crop screen and keeps its result in the cropped field. The caller then
 * feeds that result back to the settings screen with receiveResult. The version tests change the
 * system property starsage.server.latestVersionCode between calls, which changes whether an update
 * is offered and whether its download succeeds.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.app.starsage.ui.fragment.UpdateDialogFragment;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.camera.support.CacheUtils;
import app.core.UserSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J64 changing the avatar, J65 clearing the image cache, J66 the update check from settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityJobsTest {

    /**
     * Returns the text of the most recent toast, for tests that expect a toast to have been shown.
     */
    private static String toast() {
        // ToastUtils shows its text in a view of its own
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Builds SettingActivity for a logged-in user with the given phone number; each test passes
     * its own number. The session must exist before the activity is set up, so login runs first
     * and the build runs last.
     */
    private static SettingActivity openSettings(String phone) {
        // utilcodex keeps the Application it met first; on a phone its provider hands it this one
        Utils.init(RuntimeEnvironment.getApplication());
        // The same call is used later in the tests to read baseUrl, so avatar URLs and page URLs
        // can be checked against it.
        AppTestSupport.server();
        // The second argument is true here; the logout test passes false, and HomeFragmentTest
        // names the same flag "activated".
        AppTestSupport.login(phone, true);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * The crop screen's result intent, set by pickAndCrop and handed back to SettingActivity with
     * receiveResult; its "path" extra names the cropped file that the upload reads.
     */
    private Intent cropped;

    /** Writes a 400x300 photo, as the camera or the album's owner would. */
    private static void shoot(OutputStream stream) throws Exception {
        // The photo is 400x300, so the 210x210 size checked after upload shows that the app
        // cropped and scaled it.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The try-with-resources closes the stream, so the JPEG is complete before the picker
        // answers and the app reads it.
        try (OutputStream out = stream) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** The system's album or camera answers the picker and the photo is cropped; returns the crop screen's request. */
    private Intent pickAndCrop(SettingActivity setting, AppTestSupport.SystemApp app) throws Exception {
        // The lambda receives the intent the app launched. It returns the result data: null for
        // the camera, which writes to EXTRA_OUTPUT, or an intent with a content URI for the album.
        AppTestSupport.pickPhotos(setting, Activity.RESULT_OK, app);
        // The picker's OK result makes SettingActivity start the crop screen for a result; that
        // request is taken here.
        ShadowActivity.IntentForResult crop = shadowOf(setting).getNextStartedActivityForResult();
        // Builds the crop screen from the exact intent SettingActivity sent, as the system would.
        UserHeaderCorpActivity corp = Robolectric.buildActivity(UserHeaderCorpActivity.class, crop.intent).setup().get();
        corp.findViewById(R.id.tv_confirm).performClick();
        assertTrue(corp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(corp).getResultCode());
        cropped = shadowOf(corp).getResultIntent();
        // The request intent is returned so that receiveResult matches the request code the
        // activity used for the crop screen.
        return crop.intent;
    }

    @Test
    public void photoFromTheCameraIsCroppedAndUploadedAsTheAvatar() throws Exception {
        // All three permissions are granted up front, so the camera opens without the explanation
        // dialog that the next test walks through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity setting = openSettings("13800000064");
        // The avatar button opens a chooser dialog; tv_top leads to the camera, as the lambda's
        // ACTION_IMAGE_CAPTURE check confirms.
        setting.findViewById(R.id.change_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_top).performClick();
        Intent crop = pickAndCrop(setting, camera -> {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // Writes the photo to the output URI the app put into the capture intent, as a camera
            // app does, and returns no data.
            shoot(setting.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
            return null;
        });
        // Delivers the crop result, which starts the upload and shows a loading dialog.
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, cropped);

        // The upload runs off the main thread; the avatar only becomes a URL under the test
        // server's base URL once the server has accepted it.
        AppTestSupport.waitFor(() -> UserSession.getInstance().getAvatar() != null
                && UserSession.getInstance().getAvatar().startsWith(AppTestSupport.server().baseUrl()));
        assertEquals("头像修改成功", toast());
        // The loading dialog shown for the upload is closed once the upload succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Downloads the stored avatar back from the test server to check what was actually
        // uploaded.
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder().url(UserSession.getInstance().getAvatar()).build())
                .execute().body().bytes();
        // The uploaded image must be at most 30 KB (30720 bytes), which shows the app compressed
        // it.
        assertTrue(uploaded.length <= 30 * 1024);
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The 400x300 photo ends up as a 210 by 210 square.
        assertEquals(210, avatar.getWidth());
        assertEquals(210, avatar.getHeight());
    }

    @Test
    public void withoutPermissionTheAlbumAsksFirstAndAFailedUploadSaysSo() throws Exception {
        // No permissions are granted in this test, so the album path has to ask for them first.
        SettingActivity setting = openSettings("13800000164");
        String avatar = UserSession.getInstance().getAvatar();
        setting.findViewById(R.id.change_avatar).performClick();
        // tv_bottom leads to the album, as the lambda's ACTION_GET_CONTENT check confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom).performClick();
        // The explanation dialog comes before any picker; the null check below shows that nothing
        // has been started yet.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.camera_and_storage_permission_apply),
                ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        assertNull(shadowOf(setting).getNextStartedActivityForResult());
        // tv_ok moves on to the system permission request, which allowRequestedPermissions then
        // grants, and the album opens.
        ask.findViewById(R.id.tv_ok).performClick();
        AppTestSupport.allowRequestedPermissions(setting);

        Intent crop = pickAndCrop(setting, album -> {
            assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
            // The photo is written to the app's cache directory, and inAlbum turns the file into
            // the URI an album would return.
            File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
            shoot(new FileOutputStream(shot));
            return new Intent().setData(AppTestSupport.inAlbum(shot));
        });
        // the cropped file is gone before the upload reads it
        new File(cropped.getStringExtra("path")).delete();
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, cropped);
        // The loading dialog shown for the upload, which must close even though the upload fails.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> !loading.isShowing());
        assertEquals("头像修改失败", toast());
        // A failed upload leaves the session's avatar unchanged.
        assertEquals(avatar, UserSession.getInstance().getAvatar());
    }

    @Test
    public void clearingTheCacheEmptiesGlidesDiskCache() throws Exception {
        // Glide is a singleton that would keep an earlier test's cache directory
        Glide.tearDown();
        // Glide's disk cache directory under the app cache; a file written here counts toward the
        // size the screen shows.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached.0"))) {
            // 3 * 1024 * 1024 / 2 = 1572864 bytes, which is 1572864 / 1048576 = 1.50, shown as
            // "1.50MB".
            out.write(new byte[3 * 1024 * 1024 / 2]);
        }
        SettingActivity setting = openSettings("13800000065");
        TextView size = setting.findViewById(R.id.cache_size);
        assertEquals("1.50MB", size.getText().toString());

        // The label switches to 0.00MB at once, but the files are deleted asynchronously, so the
        // test waits for CacheUtils to report zero.
        setting.findViewById(R.id.clear_cache).performClick();
        assertEquals("0.00MB", size.getText().toString());
        assertEquals("缓存已全部清除", toast());
        AppTestSupport.waitFor(() -> CacheUtils.getCacheSize() == 0);
        // A fresh settings screen measures the cache again and also finds it empty.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("0.00MB", ((TextView) again.findViewById(R.id.cache_size)).getText().toString());
    }

    /**
     * Clicks the version check, waits until the loading dialog closes, and returns the update
     * dialog found by its simple class name, or null when none was shown.
     */
    private static DialogFragment checkVersion(SettingActivity setting) {
        setting.findViewById(R.id.check_version).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> !loading.isShowing());
        return (DialogFragment) setting.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getSimpleName());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        SettingActivity setting = openSettings("13800000066");
        // With the server reporting code 1, no update dialog appears and a toast says the app is
        // up to date.
        System.setProperty("starsage.server.latestVersionCode", "1");
        assertNull(checkVersion(setting));
        assertEquals("当前已经是最新版本", toast());

        System.setProperty("starsage.server.latestVersionCode", "2");
        DialogFragment update = checkVersion(setting);
        // The update dialog can be dismissed, so the update is optional.
        assertTrue(update.isCancelable());
        // Starting the download shows a progress dialog.
        update.requireView().findViewById(R.id.btn_update).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The installer intent is started from the application context, so it is read from the
        // application's shadow once the download ends.
        AppTestSupport.waitFor(() -> shadowOf(setting.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(setting.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK MIME type makes the system package installer handle the file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(progress.isShowing());
        // The downloaded package is stored as update_app.apk in the external cache directory.
        assertTrue(new File(setting.getExternalCacheDir(), "update_app.apk").length() > 0);
    }

    @Test
    public void failedDownloadClosesTheProgressAndSaysSo() {
        SettingActivity setting = openSettings("13800000166");
        System.setProperty("starsage.server.latestVersionCode", "2");
        DialogFragment update = checkVersion(setting);
        // the offered file is withdrawn before the download starts
        System.setProperty("starsage.server.latestVersionCode", "3");
        update.requireView().findViewById(R.id.btn_update).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closes on failure as well as on success.
        AppTestSupport.waitFor(() -> !progress.isShowing());
        assertEquals("下载失败,请重试", toast());
        // No installer intent is started when the download fails.
        assertNull(shadowOf(setting.getApplication()).getNextStartedActivity());
    }
}
