/*
 * Tests the camera connect screen with Robolectric shadows standing in for WiFi and the camera.
 * joinNetwork sets the SSID that the WifiManager shadow reports, and the first test drives the
 * lifecycle by hand to imitate a return from the WiFi settings: a return on "HomeNet" opens
 * nothing, while a return on "Starsage-0042" opens the WiFi camera once. The second test goes
 * through ActivityNavigator.openConnect, the USB button and a CameraActivity that the test brings
 * up with a system property and the camera permission. It then expects openConnect to finish both
 * screens and reopen the connected camera type.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.app.starsage.R;
import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import app.camera.support.ActivityNavigator;

/** J44 connecting the camera: through the WiFi settings or USB, and reopening a connected one. */
@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {

    @Before
    public void setUp() {
        // as utilcode's own provider does at start (Robolectric doesn't start providers): its
        // ActivityUtils then tracks this test's screens, not a former test's
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static void joinNetwork(String ssid) {
        // Sets what WifiManager.getConnectionInfo returns, which the connect screen can read when
        // it resumes.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void backFromWifiSettingsOnTheCameraNetworkOpensTheWifiCamera() {
        ActivityController<ConnectActivity> controller = Robolectric.buildActivity(ConnectActivity.class).setup();
        ConnectActivity connect = controller.get();

        connect.findViewById(R.id.btn_connect_wifi).performClick();
        // The WiFi button hands over to the system's WiFi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(connect).getNextStartedActivity().getAction());
        joinNetwork("HomeNet");
        // pause, stop, restart, start and resume is the path an activity takes when another screen
        // covers it and the user comes back.
        controller.pause().stop().restart().start().resume();
        assertNull(shadowOf(connect).getNextStartedActivity());

        connect.findViewById(R.id.btn_connect_wifi).performClick();
        // Drains the settings intent, so the next read sees only what the return itself starts.
        shadowOf(connect).getNextStartedActivity();
        joinNetwork("Starsage-0042");
        controller.pause().stop().restart().start().resume();
        Intent camera = shadowOf(connect).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera screen learns how it is connected from the "type" extra.
        assertEquals("type_wifi", camera.getStringExtra("type"));

        // a later return from elsewhere opens nothing
        controller.pause().stop().restart().start().resume();
        // Nothing is opened here, so the camera is started only for a return that follows a tap on
        // the WiFi button.
        assertNull(shadowOf(connect).getNextStartedActivity());
    }

    @Test
    public void usbOpensTheUsbCameraAndOpenConnectReopensTheConnectedOne() {
        // the finderscope's connect button: no camera connected yet, so the connect screen
        Activity finderscope = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openConnect(finderscope);
        // With no camera connected yet, openConnect starts the connect screen.
        assertEquals(ConnectActivity.class.getName(), shadowOf(finderscope).getNextStartedActivity().getComponent().getClassName());

        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        connect.findViewById(R.id.btn_connect_usb).performClick();
        Intent intent = shadowOf(connect).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("type_usb", intent.getStringExtra("type"));

        // The property and the granted permission let CameraActivity come up in the test; the
        // property is set back to "0" at the end.
        System.setProperty("starsage.usb.camera", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // Runs 1.5 s of main-looper time so the camera's delayed work can record the connected
        // type.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A static field, so it outlives the activity and is visible to ActivityNavigator.
        assertEquals("type_usb", CameraActivity.connectedCameraType);

        // a connected camera is reopened instead
        ActivityNavigator.openConnect(finderscope);
        // With a camera connected, openConnect finishes both the camera and the connect screen.
        assertTrue(camera.isFinishing());
        assertTrue(connect.isFinishing());
        // The reopening start is looked for only after 500 ms of main-looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent reopened = shadowOf(finderscope).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("type_usb", reopened.getStringExtra("type"));
        System.setProperty("starsage.usb.camera", "0");
    }
}
