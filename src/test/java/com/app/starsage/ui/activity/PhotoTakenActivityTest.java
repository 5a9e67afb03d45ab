/*
 * Drives PhotoTakenActivity with a real JPEG written into the app's image folder and checks its
 * four outcomes. Going back publishes the photo to MediaStore, delete removes the file and posts
 * to the "delPic" bus, send opens the post form for a signed-in user, and sharing hands the file
 * to WeChat. The helper show writes the picture and passes its path and name as intent extras.
 * Results are read from Robolectric's recorded content resolver statements, started intents and
 * the latest toast.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.app.starsage.R;
import com.app.starsage.entity.LoginEntity;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.camera.support.MediaPaths;
import app.camera.support.SdkInitializer;
import app.core.UserSession;

/** J55 the photo just taken: saved to the gallery, deleted, posted or shared to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTakenActivityTest {

    /** A photo in the album, shown as a capture shows it. */
    private static PhotoTakenActivity show(File photo) throws Exception {
        // A real 64×48 JPEG at quality 90 gives the activity bytes it can decode and copy, where
        // an empty file would not.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The activity reads both the full path and the file name; the name becomes the gallery
        // entry's display name checked below.
        Intent intent = new Intent().putExtra("photo_taken_path", photo.getAbsolutePath())
                .putExtra("photo_taken_file_name", photo.getName());
        return Robolectric.buildActivity(PhotoTakenActivity.class, intent).setup().get();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        // ToastUtils sets a custom view, so the text is taken from its android.R.id.message child
        // instead of the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Robolectric's legacy ImageDecoder shadow has no nCreate for the file descriptor form that
     * SDK 35's ImageDecoder calls (its native graphics have no build for Linux on Arm), so a file
     * is read here through the stream decoder that shadow does have.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class ShadowFileImageDecoder extends ShadowImageDecoder {
        /**
         * Replaces the native file-descriptor constructor that the ImageDecoder file source
         * reaches when it decodes a file.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) {
            // Wraps the descriptor in a stream and calls the shadow's stream constructor by name,
            // with a 16 × 1024 = 16,384 byte read buffer.
            return ReflectionHelpers.callStaticMethod(ShadowImageDecoder.class, "ImageDecoder_nCreateInputStream",
                    ClassParameter.from(InputStream.class, new FileInputStream(fd)),
                    ClassParameter.from(byte[].class, new byte[16 * 1024]),
                    ClassParameter.from(ImageDecoder.Source.class, source));
        }
    }

    /**
     * The decoder shadow is applied to this test only, since only saving to the gallery decodes
     * the file.
     */
    @Test
    @Config(shadows = ShadowFileImageDecoder.class)
    public void goingBackSavesThePhotoToTheGallery() throws Exception {
        File photo = MediaPaths.createImageFile();
        PhotoTakenActivity taken = show(photo);
        taken.findViewById(R.id.iv_back).performClick();
        // ShadowContentResolver records each insert, so the single MediaStore insert can be
        // checked without a real media database.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(taken.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // The gallery entry keeps the file name the capture gave it.
        assertEquals(photo.getName(), inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The picture was written and published (no longer pending).
        assertEquals(Integer.valueOf(0), shadowOf(taken.getContentResolver()).getUpdateStatements().get(0)
                .getContentValues().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        // ToastUtils shows its toasts before the activity finishes, so the latest toast is the
        // save confirmation.
        assertEquals("照片已保存", toast());
        assertTrue(taken.isFinishing());
    }

    @Test
    public void deleteRemovesThePhotoAndTellsTheAlbum() throws Exception {
        File photo = MediaPaths.createImageFile();
        List<Integer> deleted = new ArrayList<>();
        // The observer is registered before the activity starts, so no event from the delete can
        // be missed.
        LiveEventBus.get("delPic", Integer.class).observeForever(deleted::add);
        PhotoTakenActivity taken = show(photo);
        taken.findViewById(R.id.btn_delete).performClick();
        // Idling runs work the delete posted to the main thread, including the bus delivery,
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo.exists());
        // Exactly one event with the value 0 is expected.
        assertEquals(List.of(0), deleted);
        assertTrue(taken.isFinishing());
    }

    @Test
    public void aSignedInUserPostsItAndSharingNeedsWeChat() throws Exception {
        // the user agreed on the splash, which initialises the share SDK
        SdkInitializer.initSdks(RuntimeEnvironment.getApplication());
        // DCIM inside the shared storage, as on a phone (Robolectric keeps the two apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Saving a parsed login response is enough to make the session count as signed in for the
        // send gate.
        UserSession.getInstance().saveUserInfo(new Gson().fromJson(
                "{\"code\":0,\"data\":{\"userId\":10001,\"userName\":\"星友\"}}", LoginEntity.class));
        File photo = MediaPaths.createImageFile();
        PhotoTakenActivity taken = show(photo);
        taken.findViewById(R.id.btn_send).performClick();
        // Send starts the post form directly with the photo's path, instead of the login screen a
        // guest gets.
        Intent post = shadowOf(taken).getNextStartedActivity();
        assertEquals(SendPostsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), post.getStringExtra("photo_taken_path"));

        taken.findViewById(R.id.btn_share_wechat).performClick();
        // With no WeChat package installed, the share stops at a toast.
        assertEquals("请安装微信", toast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm with the shadow package manager makes the
        // install check pass.
        shadowOf(taken.getPackageManager()).installPackage(weChat);
        taken.findViewById(R.id.btn_share_wechat).performClick();
        assertEquals("分享成功", toast());
        // handed over to WeChat: the photo itself, readable through the app's FileProvider
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared URI is opened through the content resolver, as the receiving app would, and
        // must yield the photo's exact bytes.
        try (InputStream shared = taken.getContentResolver().openInputStream(sent.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), shared.readAllBytes());
        }
        // Both share buttons give the same toast text, so the old toast is cleared to prove the
        // second click makes its own.
        ShadowToast.reset();
        taken.findViewById(R.id.btn_share_moments).performClick();
        assertEquals("分享成功", toast());
        assertEquals(Intent.ACTION_SEND, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
