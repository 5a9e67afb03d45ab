/*
 * Drives SendPostsActivity, the post form, against the test server. The first test reaches the
 * form from the third tab of the main screen, adds two pictures through the system album, writes
 * text, chooses a device and publishes; it then checks the post, the device, both images and the
 * user's post count on the server. The second test starts from PhotoTakenActivity under a session
 * the server does not know, walks the form's validation toasts in order, and sees the publish
 * refused. It then removes a picture by tapping it, cancels the album, and picks a file that
 * cannot be decoded. AppTestSupport.pickPhotos answers the album request with the intent returned
 * by each lambda.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.CommunitySupport;
import com.app.starsage.R;
import com.app.starsage.entity.LoginEntity;
import com.app.starsage.entity.TopicEntity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.camera.support.HomeDataLoader;
import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** J37 publishing a post with pictures and a device, J38 removing a picked picture. */
@RunWith(RobolectricTestRunner.class)
public class SendPostsActivityTest {

    /** A JPEG in the app's cache, as the camera or the album would hand it over. */
    private static String photo(String name, int width, int height) throws Exception {
        // A solid blue bitmap compressed at JPEG quality 90, placed in the cache directory, gives
        // each picture real, decodable bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        // Toasts are posted to the main thread, so the looper is idled before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void picturesPickedOnTheStarryTabArePublishedWithTheDevice() throws Exception {
        AppTestSupport.server();
        AppTestSupport.login("13800000037", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.view_post).performClick();
        SendPostsActivity send = AppTestSupport.next(main, SendPostsActivity.class);

        send.findViewById(R.id.iv_add_pic).performClick();
        // The add-picture button first shows a dialog; its confirm button is what opens the album.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppTestSupport.pickPhotos(send, Activity.RESULT_OK, album -> {
            assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
            assertTrue(album.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            Intent two = new Intent();
            // The first picture creates the ClipData and the second is added to it, so the result
            // carries two URIs, as a multi-select album returns.
            two.setClipData(ClipData.newRawUri(null, AppTestSupport.inAlbum(new File(photo("a.jpg", 400, 300)))));
            two.getClipData().addItem(new ClipData.Item(AppTestSupport.inAlbum(new File(photo("b.jpg", 300, 400)))));
            return two;
        });
        LinearLayout pics = send.findViewById(R.id.ll_pics);
        // Picked pictures are added asynchronously, so the test waits until both previews are in
        // the row.
        AppTestSupport.waitFor(() -> pics.getChildCount() == 2);
        ((EditText) send.findViewById(R.id.et_content)).setText("今晚的猎户座");
        String device = CommunitySupport.chooseFirstDevice(send);

        send.findViewById(R.id.tv_publish).performClick();
        // A successful publish finishes the form, which is the signal that the request has
        // returned.
        AppTestSupport.waitFor(send::isFinishing);
        assertEquals("发布成功", toast());
        // peekNextStartedActivity leaves the intent in place, so AppTestSupport.next can still
        // find the detail screen at the end.
        String id = shadowOf(send).peekNextStartedActivity().getStringExtra("id");
        // The session's post count is updated asynchronously after publishing, so the test waits
        // for it.
        AppTestSupport.waitFor(() -> UserSession.getInstance().getPosts() == 1);

        // The newest topic is first in the index, so element 0 is the post just published.
        TopicEntity.DataBean post = ApiFactory.createApiService().topicIndex(new CommonParams().getParams())
                .execute().body().getData().get(0);
        assertEquals(id, post.getId());
        assertEquals("今晚的猎户座", post.getContent());
        assertEquals(device, post.getDevice().getName());
        assertEquals(2, post.getImgList().size());
        // A separate OkHttpClient downloads the second uploaded image to prove the server stored
        // it as a JPEG with content.
        Response image = new OkHttpClient().newCall(new Request.Builder().url(post.getImgList().get(1).getUrl()).build()).execute();
        assertEquals("image/jpeg", image.header("Content-Type"));
        assertTrue(image.body().bytes().length > 0);
        AppTestSupport.next(send, DetailActivity.class);
    }

    @Test
    public void incompleteFormsAndARefusedPostStayOnTheFormAndATappedPictureGoes() throws Exception {
        AppTestSupport.server();
        // a session for an account the server doesn't know: the pictures upload, the post is refused
        UserSession.getInstance().saveUserInfo(new Gson().fromJson("{\"code\":0,\"data\":{\"userId\":1}}", LoginEntity.class));
        // Only the path extra is given, so the form starts with that one picture.
        Intent intent = new Intent().putExtra("photo_taken_path", photo("m42.jpg", 640, 480));
        PhotoTakenActivity taken = Robolectric.buildActivity(PhotoTakenActivity.class, intent).setup().get();
        taken.findViewById(R.id.btn_send).performClick();
        SendPostsActivity send = AppTestSupport.next(taken, SendPostsActivity.class);
        LinearLayout pics = send.findViewById(R.id.ll_pics);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pics.getChildCount());
        View publish = send.findViewById(R.id.tv_publish);

        publish.performClick();
        // Validation runs in a fixed order: content first, then device, then pictures, so each
        // click reports the first missing field.
        assertEquals("请输入内容", toast());
        ((EditText) send.findViewById(R.id.et_content)).setText("M42 猎户座大星云");
        publish.performClick();
        assertEquals("请选择设备信息", toast());
        CommunitySupport.chooseFirstDevice(send);
        // another form's device list has the one extra row too
        SendPostsActivity other = Robolectric.buildActivity(SendPostsActivity.class).setup().get();
        other.findViewById(R.id.ll_select_model).performClick();
        // The device popup is a PopupWindow, so it is found through the application's shadow, and
        // its list is counted there.
        assertEquals(HomeDataLoader.getInstance().getHomeData().getDeviceList().size() + 1, ((RecyclerView) shadowOf(
                RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pop)).getAdapter().getItemCount());
        publish.performClick();
        // The button is disabled while the request is in flight and enabled again once the server
        // refuses the post.
        assertFalse(publish.isEnabled());
        AppTestSupport.waitFor(publish::isEnabled);
        assertEquals("发布失败，请重试", toast());
        assertFalse(send.isFinishing());

        // Tapping a picked picture removes it from the form.
        pics.getChildAt(0).performClick();
        assertEquals(0, pics.getChildCount());
        // backing out of the system's album adds nothing and says nothing
        send.findViewById(R.id.iv_add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // A cancelled album returns no intent; the latest toast is still the earlier failure,
        // which shows that no new toast was shown.
        AppTestSupport.pickPhotos(send, Activity.RESULT_CANCELED, album -> null);
        assertEquals(0, pics.getChildCount());
        assertEquals("发布失败，请重试", toast());
        // a file that is no picture isn't added, and the form says so
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        Files.write(notes.toPath(), "not a picture".getBytes());
        // as a phone's decoder does, no bitmap comes from data that isn't a picture
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        send.findViewById(R.id.iv_add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppTestSupport.pickPhotos(send, Activity.RESULT_OK, album -> new Intent().setData(AppTestSupport.inAlbum(notes)));
        // The failure toast comes after decoding has failed off the click, so the test waits for
        // it through CommunitySupport.
        AppTestSupport.waitFor(() -> "图片添加失败,请重试".equals(CommunitySupport.lastToast()));
        assertEquals(0, pics.getChildCount());
        publish.performClick();
        // With text and a device but no pictures, the form asks for a picture.
        assertEquals("请选择图片", toast());
    }
}
