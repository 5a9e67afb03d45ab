package com.app.starsage.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.starsage.AppDatabase;
import com.app.starsage.AppTestSupport;
import com.app.starsage.CommunitySupport;
import com.app.starsage.R;
import com.app.starsage.entity.History;
import com.app.starsage.entity.LoginEntity;
import com.app.starsage.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** J39: the "我的" tab shows my name, avatar and the counts of my posts, collections and history. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentCountsTest {

    @Test
    public void myTabShowsMyNameAvatarAndCounts() throws Exception {
        AppTestSupport.server();
        // Activated, because the account is reloaded through userIndex after activation.
        LoginEntity user = AppTestSupport.login("13800000039", true);
        String uid = UserSession.getInstance().getUid();
        // The first post's id is kept so it can be collected below; the second only raises the
        // post count to 2.
        String first = CommunitySupport.publish("木星合月", "", new ArrayList<>());
        CommunitySupport.publish("土星环", "", new ArrayList<>());
        CommonParams collect = new CommonParams();
        collect.putParam("uid", uid);
        collect.putParam("id", first);
        collect.putParam("type", "1");
        ApiFactory.createApiService().collectTopic(collect.getParams()).execute();
        // A real 64x64 PNG in the cache dir gives the multipart upload a file to read; the avatar
        // view only gets a drawable once the profile carries the uploaded avatar.
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, RequestBody> parts = CommonParams.createCommonPartMap();
        parts.put("uid", CommonParams.toTextBody(uid));
        ApiFactory.createApiService().editAvatar(parts, MultipartBody.Part.createFormData("imgName", avatar.getName(),
                RequestBody.create(MediaType.parse("image/png"), avatar))).execute();
        Thread visits = new Thread(() -> {
            // Ids 1 to 3 give three separate history rows, the "3" expected below.
            for (long id = 1; id <= 3; id++) {
                AppDatabase.getInstance().getHistoryDao().insert(new History(id, null, null, "帖子", "星友", null, "", id));
            }
        });
        visits.start();
        // Joining makes sure all three rows are written before the screen reads the count.
        visits.join();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Idling runs the main-thread work queued by the tab selection before the views are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView posts = main.findViewById(R.id.tv_post_count);
        TextView collects = main.findViewById(R.id.tv_collect_count);
        TextView history = main.findViewById(R.id.tv_history_count);
        ImageView avatarView = main.findViewById(R.id.iv_avatar);
        // Polls for up to ten seconds until all four values have arrived: 2 posts, 1 collection, 3
        // history rows, and an avatar drawable.
        AppTestSupport.waitFor(() -> "2".equals(posts.getText().toString()) && "1".equals(collects.getText().toString())
                && "3".equals(history.getText().toString()) && avatarView.getDrawable() != null);
        // The nickname must match the name in the login reply, since no rename was made.
        assertEquals(user.getData().getUserName(), ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
    }
}
