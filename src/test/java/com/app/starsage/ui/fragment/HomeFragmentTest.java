/*
 * Robolectric tests cover the device tab of MainActivity, the HomeFragment. openHome logs in,
 * builds MainActivity, finds the fragment's view, and waits until the server's device list has
 * replaced the bundled one. The pager page selects a device type, and that type decides what the
 * connect button does. Depending on the type it opens the eyepiece dialog and then the Unity
 * scene, asks for camera or location permission first, opens a USB or WiFi camera, or opens the
 * connect guide. An account that is not activated gets an activation dialog, and connect then does
 * nothing.
 */
package com.app.starsage.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.app.starsage.entity.HomeEntity;
import com.app.starsage.ui.activity.CameraActivity;
import com.app.starsage.ui.activity.ConnectActivity;
import com.app.starsage.ui.activity.FinderscopeActivity;
import com.app.starsage.ui.activity.MainActivity;
import com.app.starsage.ui.activity.SubUnityPlayerActivity;
import com.app.starsage.ui.activity.WebActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import app.camera.support.HomeDataLoader;
import app.camera.support.WebUrls;

/** J14 choosing the device model, J15 stargazing, J16 connecting the camera, J17 help pages, J18 finderscope. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The activity, the HomeFragment's root view and the logged-in user id; openHome sets all
     * three for the test that calls it.
     */
    private MainActivity main;
    private View home;
    private String uid;

    /** The "设备" tab of the main screen, once the server's device list has replaced the bundled one. */
    private void openHome(String phone, boolean activated) {
        // utilcodex keeps the Application it met first; on a phone its provider hands it this one
        Utils.init(RuntimeEnvironment.getApplication());
        AppTestSupport.server();
        // The user id from the login response, later checked against the scene's "uid" extra.
        uid = String.valueOf(AppTestSupport.login(phone, activated).getData().getUserId());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeFragment is found among the fragments by type, and its view is kept for lookups.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.requireView();
            }
        }
        // "70mm 折射望远镜" is the first device in the server's list, so this waits for the server data
        // to be bound.
        AppTestSupport.waitFor(() -> "70mm 折射望远镜".equals(text(R.id.tv_current_model)));
    }

    /**
     * Reads the text of a TextView inside the home view.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Selects a pager page, presses connect, runs posted work, and returns the activity started,
     * or null when a dialog or guard stopped it.
     */
    private Intent connect(int page) {
        ((ViewPager) home.findViewById(R.id.vp_pic)).setCurrentItem(page);
        home.findViewById(R.id.btn_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Drags the eyepiece wheel up by one row and presses 观测. */
    private void watchNextEyepiece() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wheel is the first child of the eyepiece list layout in the dialog.
        WheelPicker wheel = (WheelPicker) ((ViewGroup) dialog.findViewById(R.id.layout_eyepiece_list)).getChildAt(0);
        // One row is taken as 14dp plus 30dp, so a move of that height advances the wheel by
        // exactly one row.
        float row = SizeUtils.dp2px(14) + SizeUtils.dp2px(30);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 - row, 0));
        dialog.findViewById(R.id.btn_watch).performClick();
    }

    @Test
    public void choosingAModelFromThePopupOrBySwipingBindsIt() {
        openHome("13800000014", true);
        ViewPager pager = home.findViewById(R.id.vp_pic);
        ViewGroup spots = home.findViewById(R.id.layout_spots);
        // The server list has four devices, with one page and one spot for each.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, spots.getChildCount());
        assertEquals("开始观星", text(R.id.btn_connect));

        home.findViewById(R.id.layout_current_model).performClick();
        RecyclerView rows = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pop);
        // Idling lets the popup's RecyclerView lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WiFi 行星相机", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());
        // Picking row 2 moves the pager to page 2 and rebinds the title, the button label and the
        // enabled spot.
        rows.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("USB 电子目镜", text(R.id.tv_current_model));
        assertEquals("连接设备", text(R.id.btn_connect));
        assertTrue(spots.getChildAt(2).isEnabled());
        assertFalse(spots.getChildAt(0).isEnabled());

        // Swiping binds the same way as picking from the popup.
        pager.setCurrentItem(1);
        assertEquals("130mm 反射望远镜", text(R.id.tv_current_model));
        assertEquals("开始观星", text(R.id.btn_connect));
        assertTrue(spots.getChildAt(1).isEnabled());
    }

    @Test
    public void withoutTheServerTheBundledListStays() throws Exception {
        AppTestSupport.server();
        AppTestSupport.login("13800000015", true);
        // The API URL is saved and pointed at port 1 on loopback, where requests fail; finally
        // restores it so later tests reach the server.
        String api = System.getProperty("starsage.api.url");
        System.setProperty("starsage.api.url", "http://127.0.0.1:1/");
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Gives the failing request time to end on its background thread before queued
            // main-thread work runs.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setProperty("starsage.api.url", api);
        }
        // The list HomeDataLoader bundles with the app, which the pager keeps when the server
        // cannot be reached.
        HomeEntity.DataDTO bundled = HomeDataLoader.getInstance().getHomeData();
        ViewPager pager = main.findViewById(R.id.vp_pic);
        assertEquals(bundled.getDeviceList().size(), pager.getAdapter().getCount());
        // Compared without printing: the bundled list is the app's own encoded data.
        assertTrue(bundled.getDeviceList().get(0).getTitle().equals(
                ((TextView) main.findViewById(R.id.tv_current_model)).getText().toString()));
    }

    @Test
    public void stargazingOpensTheSkySceneWithTheChosenTelescopeAndEyepiece() {
        openHome("13800000014", true);
        // Location permission is granted up front, so the scene opens without the explanation
        // dialog.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.btn_connect).performClick();
        watchNextEyepiece();
        Intent scene = shadowOf(main).getNextStartedActivity();
        assertEquals(SubUnityPlayerActivity.class.getName(), scene.getComponent().getClassName());
        // The extra carries the chosen telescope's eyepieces, the selected eyepiece, the objective
        // and the focal distance as JSON.
        assertEquals("{\"values\":[25.0,10.0],\"value\":25.0,\"objective\":70.0,\"focalDistance\":700.0}",
                scene.getStringExtra("astronomical_telescope_info"));
        assertEquals(uid, scene.getStringExtra("uid"));
    }

    @Test
    public void eyepieceRulesCameraEyepieceAndMissingLocationPermission() throws Exception {
        openHome("13800000014", true);
        // Only camera permission is granted, which the type-0 path needs and the location path
        // later lacks.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // 手机拍摄 (type 0) goes to the USB camera.
        home.findViewById(R.id.btn_connect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("type_usb", camera.getStringExtra("type"));

        // Without location permission an explanation comes first; 授权 asks for the permission, and
        // once it is allowed the scene opens.
        ((ViewPager) home.findViewById(R.id.vp_pic)).setCurrentItem(1);
        home.findViewById(R.id.btn_connect).performClick();
        watchNextEyepiece();
        // Nothing is started while location permission is missing.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.location_permission_apply1),
                ((TextView) explanation.findViewById(R.id.tv_content)).getText().toString());
        explanation.findViewById(R.id.tv_ok).performClick();
        AppTestSupport.allowRequestedPermissions(main);
        Intent scene = shadowOf(main).getNextStartedActivity();
        // The scene gets page 1's telescope, with objective 130.0 and focal distance 650.0.
        assertEquals("{\"values\":[25.0,10.0],\"value\":25.0,\"objective\":130.0,\"focalDistance\":650.0}",
                scene.getStringExtra("astronomical_telescope_info"));
    }

    @Test
    public void anUnactivatedUserCannotConnect() {
        openHome("13800000016", false);
        // Opening the tab as a user who is not activated already shows an activation dialog.
        Dialog activation = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.btn_connect).performClick();
        // Connect shows no new dialog for this user.
        assertSame(activation, ShadowDialog.getLatestDialog());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Even with camera permission granted, the camera device starts nothing for this user.
        assertNull(connect(2));
    }

    @Test
    public void connectingTheCameraDevices() {
        openHome("13800000014", true);
        // Type 2 without camera permission explains first; with it the USB camera opens.
        assertNull(connect(2));
        assertEquals(main.getString(R.string.camera_permission_apply),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("type_usb", connect(2).getStringExtra("type"));

        // Type 3 opens the WiFi camera on the camera's own network, else the connect guide.
        assertEquals(ConnectActivity.class.getName(), connect(3).getComponent().getClassName());
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // With the phone on this SSID, type 3 opens the WiFi camera instead of the guide.
        shadowOf(wifi).setSSID("Starsage_5G");
        shadowOf((WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        Intent camera = connect(3);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("type_wifi", camera.getStringExtra("type"));
    }

    @Test
    public void howToConnectAndTutorialOpenTheirPages() {
        openHome("13800000014", true);
        home.findViewById(R.id.tv_how_to_connect).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The connect guide URL is built on the test server's base URL.
        assertEquals(AppTestSupport.server().baseUrl() + "page/connect.html", page.getStringExtra("url"));

        home.findViewById(R.id.btn_learn).performClick();
        // The tutorial button opens whatever tutorial URL WebUrls currently holds.
        assertEquals(WebUrls.getTutorialUrl(), shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void finderscopeButtonOpensTheFinderscope() {
        openHome("13800000014", true);
        // The finderscope button opens FinderscopeActivity directly.
        home.findViewById(R.id.btn_finderscope).performClick();
        assertEquals(FinderscopeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
