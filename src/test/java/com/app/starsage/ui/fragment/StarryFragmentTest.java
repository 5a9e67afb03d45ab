/*
 * Robolectric tests that drive the community feed on the main screen's third tab against the test
 * server from AppTestSupport. Each test first seeds posts, a login or local history, and then
 * opens the feed with openFeed. The helpers read the adapter's rows, scroll the list the way a
 * swipe does to trigger paging, and run Room DAO calls on a worker thread. One test points the API
 * at an unreachable address, so the @After hook always resets the API URL to the test server for
 * later tests.
 */
package com.app.starsage.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.AppDatabase;
import com.app.starsage.AppTestSupport;
import com.app.starsage.CommunitySupport;
import com.app.starsage.R;
import com.app.starsage.adapter.StarryAdapter;
import com.app.starsage.entity.History;
import com.app.starsage.entity.TopicEntity;
import com.app.starsage.ui.StatusView;
import com.app.starsage.ui.activity.DetailActivity;
import com.app.starsage.ui.activity.MainActivity;
import com.app.starsage.ui.activity.SendPostsActivity;
import com.app.starsage.ui.activity.WebActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.database.HistoryDao;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** J25 the community feed, J26 opening a post (history), J27 a post's device page. */
@RunWith(RobolectricTestRunner.class)
public class StarryFragmentTest {

    /** Opens the app's main screen and taps the "星空之城" tab. */
    private StarryFragment openFeed() {
        // setup() takes the activity through create, start and resume, so the tab layout exists
        // before the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        // Idling the main looper runs the fragment transaction started by the tab click; without
        // it the fragment list could still lack the StarryFragment.
        shadowOf(Looper.getMainLooper()).idle();
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StarryFragment) {
                return (StarryFragment) fragment;
            }
        }
        throw new AssertionError("no StarryFragment");
    }

    private static List<TopicEntity.DataBean> rows(RecyclerView list) {
        StarryAdapter adapter = (StarryAdapter) list.getAdapter();
        // Before the first reply arrives there may be no adapter, so this returns an empty list
        // and waitFor conditions stay false instead of throwing.
        return adapter == null ? Collections.emptyList() : adapter.data;
    }

    /** Scrolls to the end of the list, as a swipe up does, and lets the scroll settle. */
    private static void scrollToEnd(RecyclerView list) {
        // Targets the last adapter position, so it is only used once rows have loaded; with an
        // empty adapter the position would be -1.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Two seconds of looper time let the smooth scroll finish and the load-more callback fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs a Room call off the main thread, as Room requires. */
    private static <T> T room(Callable<T> call) {
        // The caller blocks on get() for the result, and any exception from the call or the wait
        // is rethrown as IllegalStateException, which fails the test.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void pointBackAtServer() {
        // server() returns the running test server, so its base URL undoes the unreachable address
        // set by the no-network test.
        System.setProperty("starsage.api.url", AppTestSupport.server().baseUrl());
    }

    @Test
    public void feedListsRefreshesAndPagesToTheEnd() throws Exception {
        AppTestSupport.server();
        // Each test logs in with its own number, so the posts seeded here belong to a separate
        // user.
        AppTestSupport.login("13700000025", true);
        List<String> mine = new ArrayList<>();
        // Twelve posts are more than the first page of ten, so paging has a second page to load.
        for (int i = 1; i <= 12; i++) {
            mine.add("第" + i + "晚的月亮");
            CommunitySupport.publish(mine.get(i - 1), "", new ArrayList<>());
        }
        StarryFragment feed = openFeed();
        RecyclerView list = feed.requireView().findViewById(R.id.rv_starry);
        // The first page holds exactly ten rows, newest first, which is why post 12 is expected at
        // position 0.
        AppTestSupport.waitFor(() -> rows(list).size() == 10);
        assertEquals("第12晚的月亮", rows(list).get(0).getContent());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("第12晚的月亮", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());

        scrollToEnd(list);
        AppTestSupport.waitFor(() -> rows(list).size() > 10);
        // The count after the second page is recorded so that the next scroll can be shown to add
        // nothing.
        int all = rows(list).size();
        scrollToEnd(list);
        // Scrolling past the last page shows the "无更多数据" toast, and the row count stays the same.
        AppTestSupport.waitFor(() -> "无更多数据".equals(CommunitySupport.lastToast()));
        assertEquals(all, rows(list).size());

        // Back at the top, a pull to refresh starts over from the first page, and paging goes on again.
        list.scrollToPosition(0);
        // A post published before the refresh has to appear at the top, which proves the refresh
        // fetched page one again.
        CommunitySupport.publish("新发的猎户座", "", new ArrayList<>());
        ((SmartRefreshLayout) feed.requireView().findViewById(R.id.layout_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.waitFor(() -> rows(list).get(0).getContent().equals("新发的猎户座"));
        // The refresh replaces the list with a single page of ten rows instead of appending to it.
        assertEquals(10, rows(list).size());

        scrollToEnd(list);
        // Paging again loads the rest, now one row more than before because of the new post.
        AppTestSupport.waitFor(() -> rows(list).size() == all + 1);
        List<String> shown = new ArrayList<>();
        for (TopicEntity.DataBean row : rows(list)) {
            shown.add(row.getContent());
        }
        assertTrue(shown.containsAll(mine));
    }

    @Test
    public void unreachableServerWithoutNetworkShowsTheNoNetworkState() {
        // Pairs an unreachable API address with no active network, so the feed request fails while
        // the device looks offline.
        System.setProperty("starsage.api.url", "http://127.0.0.1:9/");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        StarryFragment feed = openFeed();
        StatusView status = feed.requireView().findViewById(R.id.view_status);
        AppTestSupport.waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("网络错误", ((TextView) status.findViewById(R.id.status_text)).getText().toString());
        // Once the error state is shown, the loading layout must be hidden.
        assertEquals(View.GONE, feed.requireView().findViewById(R.id.layout_loading).getVisibility());
    }

    @Test
    public void openingAPostRecordsItAndItsDeviceOpensTheDevicePage() throws Exception {
        AppTestSupport.server();
        AppTestSupport.login("13700000026", true);
        // published in the app with a device of its own list, as the photo just taken hands it over
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "jupiter.jpg");
        // Writes a small JPEG into the cache directory and passes its path to SendPostsActivity as
        // the photo_taken_path extra.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SendPostsActivity send = Robolectric.buildActivity(SendPostsActivity.class,
                new Intent().putExtra("photo_taken_path", photo.getPath())).setup().get();
        ((EditText) send.findViewById(R.id.et_content)).setText("今晚的木星");
        // Returns the name of the device picked for the post, which the feed row should later
        // show.
        String chosen = CommunitySupport.chooseFirstDevice(send);
        send.findViewById(R.id.tv_publish).performClick();
        AppTestSupport.waitFor(send::isFinishing);
        // Publishing finishes the activity, and the activity it starts carries the new post's id.
        String id = shadowOf(send).getNextStartedActivity().getStringExtra("id");
        HistoryDao dao = AppDatabase.getInstance().getHistoryDao();
        // Seeds 100 older history rows with ids -1 to -100. After the new post is opened, the list
        // must still hold 100 entries, with the new post first and 旧帖2 last.
        for (int i = 1; i <= 100; i++) {
            History old = new History(-i, null, null, "旧帖" + i, null, null, null, i);
            room(() -> {
                dao.insert(old);
                return null;
            });
        }
        StarryFragment feed = openFeed();
        RecyclerView list = feed.requireView().findViewById(R.id.rv_starry);
        // Waits for both the data and a laid-out first view holder, because the click needs the
        // row's view.
        AppTestSupport.waitFor(() -> !rows(list).isEmpty() && list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);

        row.itemView.performClick();
        Intent detail = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
        // History is written asynchronously after the click, so the test polls the DAO through
        // room() until the new post heads the list.
        AppTestSupport.waitFor(() -> room(dao::getRecentHistory).get(0).id == Long.parseLong(id)
                && room(dao::getRecentHistory).size() == 100);
        List<History> history = room(dao::getRecentHistory);
        assertEquals("今晚的木星", history.get(0).content);
        assertEquals("旧帖2", history.get(99).content);

        TextView device = row.itemView.findViewById(R.id.tv_device);
        assertEquals(chosen, device.getText().toString());
        device.performClick();
        Intent page = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The device link has to point at the test server, and the test fetches it to confirm the
        // page is served with HTTP 200.
        assertTrue(page.getStringExtra("url").startsWith(AppTestSupport.server().baseUrl()));
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(page.getStringExtra("url")).build()).execute()) {
            assertEquals(200, served.code());
        }
    }
}
