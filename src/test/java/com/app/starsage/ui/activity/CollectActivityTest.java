/*
 * Tests CollectActivity against the test server from AppTestSupport. One test publishes and
 * collects eleven posts through the API service, reaches the activity through MainActivity's
 * fourth tab, and checks its list page by page and the post it opens. A second test checks the
 * status view, first with no collections and then with no network. The @After hook restores the
 * API URL property that the second test points at an unreachable address.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.CommunitySupport;
import com.app.starsage.R;
import com.app.starsage.entity.ImageEntity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;

/** J42 my collected posts, page by page, each opening its post. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @After
    public void pointBackAtServer() {
        // Runs after every test; the second test points the URL at a closed port.
        System.setProperty("starsage.api.url", AppTestSupport.server().baseUrl());
    }

    /** Scrolls to the end of the list, as a swipe up does, and lets the scroll settle. */
    private static void scrollToEnd(RecyclerView list) {
        // Targets the last adapter position, which is -1 when the list is empty.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Two simulated seconds let the smooth scroll finish and any load of the next page start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String statusText(CollectActivity collect) {
        View status = collect.findViewById(R.id.view_status);
        // The status view becomes visible only after the request answers, so it is polled.
        AppTestSupport.waitFor(() -> status.getVisibility() == View.VISIBLE);
        return text(status, R.id.status_text);
    }

    @Test
    public void collectedPostsComePageByPageAndOpenTheirPost() throws Exception {
        AppTestSupport.server();
        String name = AppTestSupport.login("13800000042", true).getData().getUserName();
        List<String> posts = new ArrayList<>();
        // Published first, so it is the oldest post and lands last in the newest-first list.
        posts.add(CommunitySupport.publish("带图的帖子", "", Collections.singletonList(
                new ImageEntity(AppTestSupport.server().baseUrl() + "oss/images/topic/m31.jpg", 640, 480))));
        for (int i = 1; i <= 10; i++) {
            posts.add(CommunitySupport.publish("第" + i + "帖", "", new ArrayList<>()));
        }
        for (String id : posts) {
            CommonParams params = new CommonParams();
            params.putParam("uid", UserSession.getInstance().getUid());
            params.putParam("id", id);
            params.putParam("type", "1");
            // Collects each of the eleven posts with type "1". execute() blocks until the server
            // answers, so all are collected before the activity opens.
            ApiFactory.createApiService().collectTopic(params.getParams()).execute();
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_collect).performClick();
        CollectActivity collect = AppTestSupport.next(main, CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.rv_collect);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With eleven posts collected, the count starts at 11 and grows only to 12 after
        // scrolling. The image post then appears at position 10, after the ten newest.
        assertEquals(11, list.getAdapter().getItemCount());
        View newest = list.getChildAt(0);
        assertEquals("第10帖", text(newest, R.id.tv_title));
        assertEquals(name, text(newest, R.id.tv_author_name));
        // A post without images keeps its image view hidden.
        assertEquals(View.GONE, newest.findViewById(R.id.iv_content).getVisibility());

        scrollToEnd(list);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View oldest = list.getLayoutManager().findViewByPosition(10);
        assertEquals("带图的帖子", text(oldest, R.id.tv_title));
        assertEquals(View.VISIBLE, oldest.findViewById(R.id.iv_content).getVisibility());
        scrollToEnd(list);
        // A second scroll to the end brings the expected toast and adds no rows.
        AppTestSupport.waitFor(() -> "无更多数据".equals(CommunitySupport.lastToast()));
        assertEquals(12, list.getAdapter().getItemCount());

        oldest.performClick();
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the oldest row passes the id of the first published post.
        assertEquals(posts.get(0), detail.getStringExtra("id"));
    }

    @Test
    public void noCollectionsShowNoDataAndNoNetworkShowsTheError() {
        AppTestSupport.server();
        // A number with no collections, so the list comes back empty.
        AppTestSupport.login("13800000142", true);
        assertEquals("暂无数据", statusText(Robolectric.buildActivity(CollectActivity.class).setup().get()));

        // Port 9 on loopback has the request fail, and the null active network removes
        // connectivity as well.
        System.setProperty("starsage.api.url", "http://127.0.0.1:9/");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("网络错误", statusText(Robolectric.buildActivity(CollectActivity.class).setup().get()));
    }
}
