/*
 * Checks the browsing history screen opened from the main screen's fourth tab. With nothing stored
 * it shows the status view with the no-data text. After three rows are inserted it lists them with
 * the largest final constructor value first. Tapping a row starts the detail screen with that
 * row's id as a string extra.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.AppDatabase;
import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.app.starsage.entity.History;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J43 my browsing history, newest first, each row opening its post. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void historyShowsNoDataThenTheVisitedPostsNewestFirst() throws Exception {
        AppTestSupport.server();
        AppTestSupport.login("13800000043", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.layout_history).performClick();
        // The first opening finds an empty table, so the status view becomes visible with the
        // no-data message.
        View status = AppTestSupport.next(main, HistoryActivity.class).findViewById(R.id.view_status);
        AppTestSupport.waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(status, R.id.status_text));

        // The inserts run on a separate thread that is joined, so all three rows exist before the
        // screen is opened a second time.
        Thread visits = new Thread(() -> {
            // The last arguments 100, 300 and 200 decide the order: the list shows ids 9, 8, 7,
            // not the order of insertion or of the date strings.
            AppDatabase.getInstance().getHistoryDao().insert(new History(7, null, null, "猎户座", "星友A", null, "2024-01-01 20:00", 100));
            AppDatabase.getInstance().getHistoryDao().insert(new History(9, null, null, "仙女座", "星友B", null, "2024-01-02 21:00", 300));
            AppDatabase.getInstance().getHistoryDao().insert(new History(8, null, null, "天琴座", "星友C", null, "2024-01-03 22:00", 200));
        });
        visits.start();
        visits.join();
        main.findViewById(R.id.layout_history).performClick();
        HistoryActivity history = AppTestSupport.next(main, HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_history);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        // The idle lets the RecyclerView lay out its rows, since getChildCount counts only views
        // already attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, list.getChildCount());
        assertEquals("仙女座", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("星友B", text(list.getChildAt(0), R.id.tv_author_name));
        assertEquals("天琴座", text(list.getChildAt(1), R.id.tv_title));
        assertEquals("猎户座", text(list.getChildAt(2), R.id.tv_title));

        // The middle row is id 8, and the detail screen receives it as the string "8".
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("id"));
    }
}
