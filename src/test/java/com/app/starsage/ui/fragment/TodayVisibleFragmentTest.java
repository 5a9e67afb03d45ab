/*
 * Robolectric tests for the "今日可见" tab, which lists the objects visible from the device's location
 * together with a banner, the object details, AR search and certificates. @Before starts the
 * server, logs in and sets system properties that give a Sydney fix, and @After clears them and
 * restores the API URL. openTab opens the tab and stores the activity and list in fields that the
 * other helpers use. waitForList detects a new page-one reply by a change of adapter. rows, row
 * and pageToEnd read the rows and page through them by scrolling, and showReply feeds a handmade
 * JSON reply straight to the fragment.
 */
package com.app.starsage.ui.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.app.starsage.entity.TodayVisibleEntity;
import com.app.starsage.ui.activity.MainActivity;
import com.app.starsage.ui.activity.StarDetailActivity;
import com.app.starsage.ui.activity.SubUnityPlayerActivity;
import com.app.starsage.ui.activity.WebActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J19 tonight's visible objects, J20 granting location / retrying the fix, J21 the banner, J22 the
 * detail, J23 AR search and J24 the certificate, on the "今日可见" tab of the main screen.
 * Sydney sees 南门二 all night and never 勾陈一; Beijing (the server's place when none is sent)
 * never sees 南门二.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayVisibleFragmentTest {

    /**
     * Set by openTab and read by every helper, so openTab must run before any of them.
     */
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void signIn() {
        AppTestSupport.server();
        AppTestSupport.login("13800000019", true);
        // These coordinates are used as the location fix. Setting starsage.location.fail instead
        // makes the fix fail in the tests that use it.
        System.setProperty("starsage.location.lat", "-33.87");
        System.setProperty("starsage.location.lon", "151.21");
    }

    @After
    public void restore() {
        System.clearProperty("starsage.location.lat");
        System.clearProperty("starsage.location.lon");
        System.clearProperty("starsage.location.fail");
        System.setProperty("starsage.api.url", AppTestSupport.server().baseUrl());
    }

    private static void grant(String... permissions) {
        // Tests that skip this call start without location permission, which triggers the
        // rationale dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Starts the main screen, taps its "今日可见" tab and waits for the first list. */
    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        list = main.findViewById(R.id.rv_today_visible);
    }

    private void waitForList(RecyclerView.Adapter<?> previous) {
        // The list counts as reloaded only once it holds an adapter other than previous. Passing
        // null accepts the first adapter that appears.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter() != previous);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row at the position, scrolled to the top (rows grow as their images arrive). */
    private View row(int position) {
        // Rows change height as their images load, so one scroll may leave the target off screen;
        // the lambda scrolls again until a holder exists.
        AppTestSupport.waitFor(() -> {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the rows between the header and the footer show: a title or an object's name. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Skips position 0, the header, and the last position, the footer. For example, 13 items
        // give positions 1 to 11, which is eleven rows.
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = row(i);
            TextView name = row.findViewById(R.id.tv_name);
            // Object rows have a tv_name view, and other rows fall back to tv_title, such as the
            // first row, which starts with "此刻地平线以上的亮星".
            rows.add((name != null ? name : (TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return rows;
    }

    private View row(String name) {
        // Adds 1 for the header. A name that is missing gives indexOf -1, which maps to position
        // 0, the header.
        return row(rows().indexOf(name) + 1);
    }

    /** Flings at the end of the list, each loading the next page, until one comes back empty. */
    private List<String> pageToEnd() {
        AppTestSupport.waitFor(() -> {
            // Brings the footer into view and then scrolls 200 px further, so the load-more
            // handler runs for the next page.
            row(list.getAdapter().getItemCount() - 1);
            list.smoothScrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The loop ends when the footer is GONE, which happens once a page comes back empty.
            return row(list.getAdapter().getItemCount() - 1).getVisibility() == View.GONE;
        });
        return rows();
    }

    /** Hands the list a page-1 reply as the server would send it. */
    private void showReply(String json) {
        RecyclerView.Adapter<?> previous = list.getAdapter();
        TodayVisibleFragment fragment = (TodayVisibleFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TodayVisibleFragment).findFirst().get();
        // Parses the JSON with Gson and passes only its data to showTodayData, so the list is
        // built without any network request.
        fragment.showTodayData(new Gson().fromJson(json, TodayVisibleEntity.class).getData());
        waitForList(previous);
    }

    @Test
    public void listsWhatIsAboveTheHorizonAtTheFixPageByPage() {
        grant(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        openTab();
        waitForList(null);
        List<String> firstPage = rows();
        // The first page shows eleven rows, and from Sydney it includes 南门二.
        assertEquals(11, firstPage.size());
        assertTrue(firstPage.get(0).startsWith("此刻地平线以上的亮星"));
        assertTrue(firstPage.contains("南门二"));

        List<String> all = pageToEnd();
        assertTrue(all.size() > 20);
        // Paging only appends, so the first eleven rows of the full list are exactly the first
        // page.
        assertEquals(firstPage, all.subList(0, 11));
        assertFalse(all.contains("勾陈一"));
    }

    @Test
    public void withoutNetworkTheTabShowsTheNoNetworkState() {
        grant(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // An unreachable API address together with no active network makes the request fail while
        // the device looks offline.
        System.setProperty("starsage.api.url", "http://127.0.0.1:1/");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openTab();
        View status = main.findViewById(R.id.view_status);
        AppTestSupport.waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("网络错误", ((TextView) status.findViewById(R.id.status_text)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.layout_loading).getVisibility());
    }

    @Test
    public void withoutLocationPermissionTheHeaderOffersToGrantIt() {
        openTab();
        // No permission was granted, so opening the tab shows the location rationale dialog with
        // the location_permission_apply1 text.
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.location_permission_apply1),
                ((TextView) rationale.findViewById(R.id.tv_content)).getText().toString());
        // Declining still loads a list, but without a fix, so 南门二 must be absent and the grant tip
        // shown.
        rationale.findViewById(R.id.tv_cancel).performClick();
        waitForList(null);
        TextView tip = main.findViewById(R.id.tv_location_no_permission_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertFalse(rows().contains("南门二"));

        grant(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // After the grant, tapping the tip locates the device and reloads the list, which then
        // hides the tip.
        tip.performClick();
        waitForList(list.getAdapter());
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(rows().contains("南门二"));
    }

    @Test
    public void aFailedFixAfterTheGrantFromTheFallbackOffersToRetry() {
        openTab();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitForList(null);
        grant(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Set before the tap, so the fix attempted right after the grant fails.
        System.setProperty("starsage.location.fail", "true");
        main.findViewById(R.id.tv_location_no_permission_tip).performClick();
        // The failure needs no server reply, so idling the looper is enough before the retry tip
        // shows and the loading layout hides.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_location_failed_tip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_loading).getVisibility());
    }

    @Test
    public void aFailedFixOffersToRetry() {
        grant(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        System.setProperty("starsage.location.fail", "true");
        openTab();
        waitForList(null);
        TextView failed = main.findViewById(R.id.tv_location_failed_tip);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(main.getString(R.string.location_failed_tip), failed.getText().toString());
        // While the fix has failed, no page, including the later ones, contains 南门二.
        assertFalse(pageToEnd().contains("南门二"));

        // Locating again shows the new place's first page, and paging starts over for it.
        System.clearProperty("starsage.location.fail");
        // With the failure flag cleared, tapping the retry tip gets a Sydney fix and starts a new
        // list from page one.
        failed.performClick();
        waitForList(list.getAdapter());
        assertEquals(View.GONE, failed.getVisibility());
        List<String> firstPage = rows();
        assertTrue(firstPage.contains("南门二"));
        List<String> all = pageToEnd();
        assertTrue(all.size() > 20);
        assertEquals(firstPage, all.subList(0, 11));
    }

    @Test
    public void theBannerOpensItsPage() {
        grant(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        openTab();
        waitForList(null);
        String base = AppTestSupport.server().baseUrl();
        // A reply with only a banner and an empty viewStar array, so the banner is the only thing
        // under test.
        showReply("{\"code\":0,\"data\":{\"userBanner\":{\"userStarImg\":\"" + base + "files/star/Vega.png\","
                + "\"userStarUrl\":\"" + base + "page/share.html\"},\"viewStar\":[]}}");
        ImageView banner = main.findViewById(R.id.iv_top);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        // next returns the WebActivity started by the banner click, whose intent carries the share
        // page's URL.
        WebActivity page = AppTestSupport.next(main, WebActivity.class);
        assertEquals(base + "page/share.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void aRowOpensTheObjectsDetail() {
        grant(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        openTab();
        waitForList(null);
        row("南门二").performClick();
        StarDetailActivity detail = AppTestSupport.next(main, StarDetailActivity.class);
        TextView name = detail.findViewById(R.id.name_text);
        AppTestSupport.waitFor(() -> name.getText().length() > 0);
        assertEquals("南门二", name.getText().toString());
        // The type and description come from the server's data for 南门二.
        assertEquals("(G2V)", ((TextView) detail.findViewById(R.id.type_text)).getText().toString());
        assertEquals("离太阳最近的恒星系统之一，距离约4.4光年。", ((TextView) detail.findViewById(R.id.desc_text)).getText().toString());
        ImageView image = detail.findViewById(R.id.star_image);
        AppTestSupport.waitFor(() -> image.getDrawable() != null);

        RecyclerView parameters = detail.findViewById(R.id.parameter_list);
        // Gives the parameter list time to lay out before its first child is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = parameters.getChildAt(0);
        assertEquals("英文名", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Rigil Kentaurus", ((TextView) first.findViewById(R.id.tv_value)).getText().toString());
        // The detail shows eight parameter rows, with 英文名 first.
        assertEquals(8, parameters.getAdapter().getItemCount());
    }

    @Test
    public void arSearchOpensTheUnitySceneOnTheObject() {
        grant(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        openTab();
        waitForList(null);
        row("南门二").findViewById(R.id.iv_start_search).performClick();
        SubUnityPlayerActivity scene = AppTestSupport.next(main, SubUnityPlayerActivity.class);
        // Clears earlier messages so that only those sent by onInit count.
        UnityPlayer.sentMessages.clear();
        scene.onInit(); // called by the scene once it has loaded
        // Each message is an array; index 1 is the method name "serchByName" and index 2 is the
        // object's name.
        assertTrue(UnityPlayer.sentMessages.stream().anyMatch(m -> m[1].equals("serchByName") && m[2].equals("南门二")));

        // Opening the detail by its name extra checks that the detail's own AR button hands the
        // same name to the scene.
        StarDetailActivity detail = Robolectric.buildActivity(StarDetailActivity.class,
                new Intent().putExtra("name", "织女一")).setup().get();
        TextView name = detail.findViewById(R.id.name_text);
        AppTestSupport.waitFor(() -> name.getText().length() > 0);
        detail.findViewById(R.id.ar_search).performClick();
        assertEquals("织女一", AppTestSupport.next(detail, SubUnityPlayerActivity.class).getIntent().getStringExtra("name"));
    }

    @Test
    public void aCertificateShowsItsImageAndSavesItToTheAlbum() throws IOException {
        grant(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        openTab();
        waitForList(null);
        String certificate = AppTestSupport.server().baseUrl() + "files/star/Sirius.png";
        // A single type 3 entry with a certUrl; clicking its row opens a dialog that loads that
        // image.
        showReply("{\"code\":0,\"data\":{\"viewStar\":[{\"type\":3,\"nameCn\":\"天狼星观测证书\",\"certUrl\":\"" + certificate + "\"}]}}");
        row("天狼星观测证书").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.iv_star);
        AppTestSupport.waitFor(() -> image.getDrawable() != null);

        // Without storage permission, saving asks for it first.
        dialog.findViewById(R.id.btn_save).performClick();
        // Without storage permission, the save button only shows the storage_permission_apply
        // dialog, and the album stays empty.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.storage_permission_apply),
                ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ContentResolver resolver = main.getContentResolver();
        // Index 0 is the id, 1 the relative path and 2 the MIME type, which is the order the
        // assertions below rely on.
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor album = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            assertEquals(0, album.getCount());
        }

        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // After the grant, confirming saves exactly one JPEG under DCIM/com.app.starsage, and its
        // content can be read back as non-empty.
        ask.findViewById(R.id.tv_ok).performClick();
        try (Cursor album = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            assertTrue(album.moveToFirst());
            assertEquals(1, album.getCount());
            assertTrue(album.getString(1).startsWith("DCIM/com.app.starsage"));
            assertEquals("image/jpeg", album.getString(2));
            Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getLong(0));
            assertTrue(resolver.openInputStream(saved).readAllBytes().length > 0);
        }
    }
}
