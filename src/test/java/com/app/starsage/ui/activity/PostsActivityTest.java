/*
 * Covers the "my posts and replies" list reached from the fourth tab of the main screen, against
 * the test server. Data is created through CommunitySupport after a login, and the list is then
 * opened through the UI. The tests check the order and content of rows, paging by scrolling,
 * opening a row's post, and deleting a post. Deletion is checked in the list, on the server
 * through a direct userTopics call, and in the profile's post count. A third test deletes on the
 * server first, to show that a failed delete leaves the row in place, and that an empty account
 * shows the empty status view.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.CommunitySupport;
import com.app.starsage.R;
import com.app.starsage.entity.PostsEntity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;

/** J40 my posts and replies, page by page; J41 deleting one of them. */
@RunWith(RobolectricTestRunner.class)
public class PostsActivityTest {

    /** The "我的" tab of the main screen. */
    private static MainActivity myTab() {
        // Tab index 3 is the "我的" tab; idling lets its fragment attach so its views can be found.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Lets the list lay out its rows (a frame passes). */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls to the end of the list, as a swipe up does, and lets the scroll settle. */
    private static void scrollToEnd(RecyclerView list) {
        // Smooth scrolling to the last position is what triggers loading the next page, as a
        // user's swipe would.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Two seconds of looper time is enough for the smooth scroll to finish and for the list's
        // load-more check to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Asks the server directly for the signed-in user's topics, independent of what the list
     * shows.
     */
    private static List<PostsEntity.DataBean> serverRows() throws Exception {
        CommonParams params = new CommonParams();
        params.putParam("uid", UserSession.getInstance().getUid());
        return ApiFactory.createApiService().userTopics(params.getParams()).execute().body().getData();
    }

    @Test
    public void myPostsAndRepliesComePageByPageAndOpenTheirPost() throws Exception {
        AppTestSupport.server();
        int uid = AppTestSupport.login("13800000040", true).getData().getUserId();
        String post = null;
        // Ten posts are published, and post keeps the ID of the last one, "第10帖", which both
        // replies attach to.
        for (int i = 1; i <= 10; i++) {
            post = CommunitySupport.publish("第" + i + "帖", "", new ArrayList<>());
        }
        String comment = CommunitySupport.reply("好清楚", uid, post, post, "0");
        // The second reply answers the first, so row 0 shows its own text with the comment it
        // replies to quoted below.
        CommunitySupport.reply("补充一张", uid, comment, post, "1");

        MainActivity main = myTab();
        main.findViewById(R.id.layout_posts).performClick();
        PostsActivity posts = AppTestSupport.next(main, PostsActivity.class);
        RecyclerView list = posts.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        frame();
        // The first page is expected to show 11 rows, with the newest reply first, then the
        // earlier reply, then the newest post.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("补充一张", text(list.getChildAt(0), R.id.tv_comment));
        assertEquals("好清楚", text(list.getChildAt(0), R.id.tv_others_comment));
        assertEquals("好清楚", text(list.getChildAt(1), R.id.tv_comment));
        assertEquals("第10帖", text(list.getChildAt(1), R.id.tv_posts_others_title));
        assertEquals("第10帖", text(list.getChildAt(2), R.id.tv_content));

        scrollToEnd(list);
        // Reaching the end loads more rows, and the count is expected to reach 13.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 13);
        scrollToEnd(list);
        // A further scroll finds nothing more; the toast is the signal, and the count stays at 13.
        AppTestSupport.waitFor(() -> "无更多数据".equals(CommunitySupport.lastToast()));
        assertEquals(13, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        frame();
        // Tapping the nested reply opens the post it belongs to, identified by that post's ID.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(posts).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post, detail.getStringExtra("id"));
    }

    @Test
    public void deletingOneOfMineRemovesItFromTheServerTheListAndMyCount() throws Exception {
        AppTestSupport.server();
        AppTestSupport.login("13800000041", true);
        CommunitySupport.publish("旧帖", "", new ArrayList<>());
        CommunitySupport.publish("新帖", "", new ArrayList<>());

        MainActivity main = myTab();
        TextView count = main.findViewById(R.id.tv_post_count);
        // The profile count is loaded asynchronously, so the test waits for it before acting.
        AppTestSupport.waitFor(() -> "2".equals(count.getText().toString()));
        main.findViewById(R.id.layout_posts).performClick();
        PostsActivity posts = AppTestSupport.next(main, PostsActivity.class);
        RecyclerView list = posts.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        frame();
        // Row 0 is the newer post; its delete control opens a sheet whose delete item sends the
        // request.
        list.getChildAt(0).findViewById(R.id.view_del_posts).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_del).performClick();

        AppTestSupport.waitFor(() -> "删除成功".equals(CommunitySupport.lastToast()));
        // Once the delete has succeeded, the adapter reports two items and the first row shows the
        // older post.
        assertEquals(2, list.getAdapter().getItemCount());
        frame();
        assertEquals("旧帖", text(list.getChildAt(0), R.id.tv_content));
        assertEquals(1, serverRows().size());
        // Deleting also lowers the post count on the "我的" tab, from 2 to 1.
        AppTestSupport.waitFor(() -> "1".equals(count.getText().toString()));
    }

    @Test
    public void whatIsGoneElsewhereIsNotRemovedHereAndAnEmptyListShowsNoData() throws Exception {
        AppTestSupport.server();
        AppTestSupport.login("13800000141", true);
        String post = CommunitySupport.publish("只有一帖", "", new ArrayList<>());
        PostsActivity posts = Robolectric.buildActivity(PostsActivity.class).setup().get();
        RecyclerView list = posts.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        frame();
        CommonParams params = new CommonParams();
        params.putParam("uid", UserSession.getInstance().getUid());
        params.putParam("cid", post);
        // Deleting the post straight through the API makes the list's copy stale before the UI
        // tries to delete it.
        ApiFactory.createApiService().deleteTopic(params.getParams()).execute();

        list.getChildAt(0).findViewById(R.id.view_del_posts).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        // The server refuses the second delete, so the failure toast appears and the list keeps
        // its rows.
        AppTestSupport.waitFor(() -> "删除失败，请重试".equals(CommunitySupport.lastToast()));
        assertEquals(2, list.getAdapter().getItemCount());

        // A fresh list for the same account now has no posts and shows the empty status view.
        View status = Robolectric.buildActivity(PostsActivity.class).setup().get().findViewById(R.id.state_view);
        AppTestSupport.waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(status, R.id.status_text));
    }
}
