/*
 * Tests the post detail screen against the test server, from showing a post through likes,
 * collections, images, comments and sharing. open builds DetailActivity with the post id in the
 * "id" extra and waits for the comment adapter and the content view, and comments reads that
 * adapter's data. Most tests check three places: the screen, the local "praise_set" and
 * "collect_set" string sets kept through SPUtils, and the server, which serverPraiseNum and
 * serverCollected query directly through the API. Posts and comments are created beforehand with
 * CommunitySupport as the logged-in user.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.starsage.AppTestSupport;
import com.app.starsage.CommunitySupport;
import com.app.starsage.R;
import com.app.starsage.adapter.CommentAdapter;
import com.app.starsage.entity.CommentEntity;
import com.app.starsage.entity.ImageEntity;
import com.app.starsage.entity.LoginEntity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.camera.support.WebUrls;
import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;

/** J28 reading a post, J29 like, J30 collect, J31 its images, J32 commenting, J33 comment pages, J36 share. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private static LoginEntity login(String phone) {
        AppTestSupport.server();
        return AppTestSupport.login(phone, true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the post as a tap on its feed card does and waits for it to show. */
    private static DetailActivity open(String id) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        // The comment adapter and the content view come from separate steps, so open waits for
        // both.
        AppTestSupport.waitFor(() -> comments(detail) != null && detail.findViewById(R.id.content_text) != null);
        return detail;
    }

    private static List<CommentEntity.DataBean.CommentListBean> comments(DetailActivity detail) {
        CommentAdapter adapter = (CommentAdapter) ((RecyclerView) detail.findViewById(R.id.rv_comment)).getAdapter();
        // Null until the adapter is set; otherwise the adapter's own data list, so later loads
        // show up in it.
        return adapter == null ? null : adapter.data;
    }

    private static int serverPraiseNum(String id) throws Exception {
        CommonParams params = new CommonParams();
        params.putParam("id", id);
        // The server's like count for the post, read apart from anything the screen shows.
        return ApiFactory.createApiService().topicDetail(params.getParams()).execute().body().getData().getPraiseNum();
    }

    private static int serverCollected(String uid) throws Exception {
        CommonParams params = new CommonParams();
        params.putParam("uid", uid);
        // The user's collection count as the server's user index reports it.
        return ApiFactory.createApiService().userIndex(params.getParams()).execute().body().getData().getCollect();
    }

    private static String image(String name) {
        // Image URLs point at the test server's files path, so the screen can load them from it.
        return AppTestSupport.server().baseUrl() + "files/" + name;
    }

    @Test
    public void showsThePostWithItsFirstComments() throws Exception {
        LoginEntity author = login("13700000028");
        String id = CommunitySupport.publish("昨晚拍到的仙女座星系", "", new ArrayList<>(Arrays.asList(
                new ImageEntity(image("m31-1.jpg"), 800, 600), new ImageEntity(image("m31-2.jpg"), 800, 600))));
        CommunitySupport.reply("好清楚", author.getData().getUserId(), id, id, "");
        // Marks the post as liked in the local set only, while the server count stays 0; the
        // checks below expect count "0" yet the liked icon, so the icon follows the local set.
        SPUtils.getInstance("praise_set").put("id", new HashSet<>(Collections.singleton(id)));

        DetailActivity detail = open(id);
        assertEquals("星友0028", text(detail.findViewById(R.id.layout_title), R.id.tv_name));
        assertEquals("昨晚拍到的仙女座星系", text(detail.getWindow().getDecorView(), R.id.content_text));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.imgs_recycler_view)).getAdapter().getItemCount());
        // One comment makes the header count "（1）".
        assertEquals("（1）", text(detail.getWindow().getDecorView(), R.id.comment_count_text));
        assertEquals("0", text(detail.getWindow().getDecorView(), R.id.tv_praise_num));
        assertEquals("1", text(detail.findViewById(R.id.layout_comment), R.id.tv_comment_num));
        assertEquals("好清楚", comments(detail).get(0).getContent());
        assertEquals(R.drawable.ic_praised, shadowOf(detail.findViewById(R.id.iv_praise).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_uncollect, shadowOf(detail.findViewById(R.id.iv_collect1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void likeButtonLikesAndUnlikes() throws Exception {
        login("13700000029");
        String id = CommunitySupport.publish("土星环", "", new ArrayList<>());
        DetailActivity detail = open(id);
        View like = detail.findViewById(R.id.layout_praise);

        like.performClick();
        // The like button stays disabled while its request runs, so waiting for it to be enabled
        // waits for the request to finish.
        AppTestSupport.waitFor(() -> like.isEnabled());
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_praise_num));
        assertTrue(SPUtils.getInstance("praise_set").getStringSet("id").contains(id));
        assertEquals(1, serverPraiseNum(id));
        // Liking leaves the local collect set empty.
        assertTrue(SPUtils.getInstance("collect_set").getStringSet("id").isEmpty());

        like.performClick();
        AppTestSupport.waitFor(() -> like.isEnabled());
        assertEquals("0", text(detail.getWindow().getDecorView(), R.id.tv_praise_num));
        assertFalse(SPUtils.getInstance("praise_set").getStringSet("id").contains(id));
        assertEquals(0, serverPraiseNum(id));
    }

    @Test
    public void collectButtonCollectsAndUncollects() throws Exception {
        // The uid is kept as a string because the server query takes it as a parameter.
        String uid = "" + login("13700000030").getData().getUserId();
        String id = CommunitySupport.publish("猎户座大星云", "", new ArrayList<>());
        DetailActivity detail = open(id);
        View collect = detail.findViewById(R.id.layout_collect);

        collect.performClick();
        AppTestSupport.waitFor(() -> collect.isEnabled());
        assertTrue(SPUtils.getInstance("collect_set").getStringSet("id").contains(id));
        // A collection also raises the session's collected count, 0 to 1, and unlike brings it
        // back to 0.
        assertEquals(1, UserSession.getInstance().getCollectedCount());
        assertEquals(1, serverCollected(uid));
        // Collecting leaves the post's like count at 0.
        assertEquals(0, serverPraiseNum(id));

        collect.performClick();
        AppTestSupport.waitFor(() -> collect.isEnabled());
        assertFalse(SPUtils.getInstance("collect_set").getStringSet("id").contains(id));
        assertEquals(0, UserSession.getInstance().getCollectedCount());
        assertEquals(0, serverCollected(uid));
    }

    @Test
    public void refusedLikeAndCollectKeepTheStateAndSayWhy() throws Exception {
        login("13700000031");
        String id = CommunitySupport.publish("彗星", "", new ArrayList<>());
        // With the session cleared by clear2 the like and collect requests are refused: each shows
        // a retry toast and the count and local set stay as they were.
        UserSession.getInstance().clear2();
        DetailActivity detail = open(id);
        View like = detail.findViewById(R.id.layout_praise);
        like.performClick();
        AppTestSupport.waitFor(() -> like.isEnabled());
        assertEquals("点赞失败,请重试", CommunitySupport.lastToast());
        assertEquals("0", text(detail.getWindow().getDecorView(), R.id.tv_praise_num));

        View collect = detail.findViewById(R.id.layout_collect);
        collect.performClick();
        AppTestSupport.waitFor(() -> collect.isEnabled());
        assertEquals("收藏失败,请重试", CommunitySupport.lastToast());
        assertTrue(SPUtils.getInstance("collect_set").getStringSet("id").isEmpty());
    }

    @Test
    public void imageOpensTheViewerAtItWithoutDelete() throws Exception {
        login("13700000032");
        // The first media item is a video, the other two are pictures.
        String id = CommunitySupport.publish("月面", "", new ArrayList<>(Arrays.asList(new ImageEntity(image("moon.mp4"), 800, 600),
                new ImageEntity(image("moon-1.jpg"), 800, 600), new ImageEntity(image("moon-2.jpg"), 800, 600))));
        DetailActivity detail = open(id);
        RecyclerView images = detail.findViewById(R.id.imgs_recycler_view);
        AppTestSupport.waitFor(() -> images.findViewHolderForAdapterPosition(2) != null);

        // the viewer shows the pictures only: a video isn't among them
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the video starts no screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        PhotoViewActivity viewer = AppTestSupport.next(detail, PhotoViewActivity.class);
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer holds only the 2 pictures, so tapping position 1, the first picture, opens it
        // at pager index 0 with the title "1/2".
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        // The bottom bar stays hidden, so the viewer offers no delete here.
        assertEquals(View.GONE, viewer.findViewById(R.id.rlBottom).getVisibility());
    }

    @Test
    public void aPostThatDoesNotLoadStopsTheSpinnerAndTakesNoComment() throws Exception {
        login("13700000034");
        String id = CommunitySupport.publish("猎户座", "", new ArrayList<>());
        String api = System.getProperty("starsage.api.url");
        // Points the API at port 1 on loopback, where no server answers, so the post fails to
        // load; the finally block restores the saved URL.
        System.setProperty("starsage.api.url", "http://127.0.0.1:1/");
        try {
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", id)).setup().get();
            View loading = detail.findViewById(R.id.layout_loading);
            // The loading view is hidden even though the load failed.
            AppTestSupport.waitFor(() -> loading.getVisibility() == View.GONE);
            detail.findViewById(R.id.tv_comment).performClick();
            // With no post loaded, the comment button opens no dialog.
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            System.setProperty("starsage.api.url", api);
        }
    }

    @Test
    public void commentShowsAfterTheReloadAndGuestsGoToLogin() throws Exception {
        login("13700000033");
        String id = CommunitySupport.publish("银河", "", new ArrayList<>());
        DetailActivity detail = open(id);

        detail.findViewById(R.id.tv_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View send = dialog.findViewById(R.id.btn_comment);
        // Send is disabled for empty and for whitespace-only text, enabled once there is text; "
        // 真美 " is saved trimmed as "真美".
        assertFalse(send.isEnabled());
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("   ");
        assertFalse(send.isEnabled());
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("  真美 ");
        assertTrue(send.isEnabled());
        send.performClick();
        AppTestSupport.waitFor(() -> !comments(detail).isEmpty());
        assertEquals("真美", comments(detail).get(0).getContent());
        assertEquals("（1）", text(detail.getWindow().getDecorView(), R.id.comment_count_text));
        // The dialog closes once the comment has been sent.
        assertFalse(dialog.isShowing());

        UserSession.getInstance().clear2();
        detail.findViewById(R.id.tv_comment).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsPageToTheEndAndTheCommentButtonJumpsBack() throws Exception {
        LoginEntity user = login("13700000034");
        String id = CommunitySupport.publish("流星雨", "", new ArrayList<>());
        // 12 comments; with the newest first, "第1颗" ends up last.
        for (int i = 1; i <= 12; i++) {
            CommunitySupport.reply("第" + i + "颗", user.getData().getUserId(), id, id, "");
        }
        DetailActivity detail = open(id);
        RecyclerView list = detail.findViewById(R.id.rv_comment);
        // The first page holds 10 comments.
        assertEquals(10, comments(detail).size());

        scrollToEnd(list);
        // Reaching the end loads the other 2, so index 11 holds "第1颗".
        AppTestSupport.waitFor(() -> comments(detail).size() == 12);
        assertEquals("第1颗", comments(detail).get(11).getContent());
        scrollToEnd(list);
        // The next page is empty: a "no more data" toast and still 12 comments.
        AppTestSupport.waitFor(() -> "无更多数据".equals(CommunitySupport.lastToast()));
        assertEquals(12, comments(detail).size());

        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        // The comment count button scrolls the list back to its top.
        detail.findViewById(R.id.layout_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layout.findFirstVisibleItemPosition());

        // A new comment reloads the first page; paging then goes on to the last comment again.
        detail.findViewById(R.id.tv_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("第13颗");
        dialog.findViewById(R.id.btn_comment).performClick();
        // A new comment reloads the first page: 10 items with "第13颗" on top; one scroll then
        // brings in the last 3, making 13.
        AppTestSupport.waitFor(() -> comments(detail).size() == 10 && "第13颗".equals(comments(detail).get(0).getContent()));
        scrollToEnd(list);
        AppTestSupport.waitFor(() -> comments(detail).size() == 13);
        assertEquals("第1颗", comments(detail).get(12).getContent());
    }

    /** Scrolls to the end of the list, as a swipe up does, and lets the scroll settle. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolls to the last item and runs 2 s of main-looper time, so the scroll settles and the
        // screen can load the next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void shareSendsTheAppLinkToInstalledAppsAndTheBrowser() throws Exception {
        login("13700000036");
        DetailActivity detail = open(CommunitySupport.publish("分享给朋友", "", new ArrayList<>()));
        detail.findViewById(R.id.layout_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_share_wx).performClick();
        // Without the package installed, this share button only shows an install toast.
        assertEquals("请先安装微信客户端", CommunitySupport.lastToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Adds a package named com.tencent.mm to the shadow package manager; the iv_right button
        // opens the same share sheet.
        shadowOf(detail.getPackageManager()).installPackage(weChat);
        detail.findViewById(R.id.iv_right).performClick();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_share_pyq).performClick();
        assertEquals("分享成功", CommunitySupport.lastToast());
        assertFalse(sheet.isShowing());
        // handed over to WeChat with the link, its title and description
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(WebUrls.getShareTitle(), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the description, a newline, then the share URL.
        assertEquals(WebUrls.getShareDesc() + "\n" + WebUrls.getShareUrl(), sent.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.layout_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_qq).performClick();
        // Another share button still shows an install toast, since only that one package was
        // added.
        assertEquals("请先安装QQ客户端", CommunitySupport.lastToast());

        detail.findViewById(R.id.layout_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_other).performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The last button opens the share URL through an ACTION_VIEW intent.
        assertEquals(WebUrls.getShareUrl(), browser.getDataString());
    }
}
