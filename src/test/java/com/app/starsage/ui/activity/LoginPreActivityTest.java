package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.starsage.AppTestSupport;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.camera.support.SdkInitializer;
import app.core.UserSession;

/** J5 one-key login and J6 the switch to SMS login. */
@RunWith(RobolectricTestRunner.class)
public class LoginPreActivityTest {

    @Before
    public void agreed() {
        // as utilcode's own provider does at start (Robolectric doesn't start providers): its
        // ActivityUtils then tracks this test's screens, not a former test's
        Utils.init(RuntimeEnvironment.getApplication());
        AppTestSupport.server();
        // the user agreed on the splash, which initialises the SDKs before this screen
        SdkInitializer.initSdks(RuntimeEnvironment.getApplication());
    }

    @Test
    public void oneKeyLoginSignsInAndOpensMain() {
        LoginPreActivity pre = Robolectric.buildActivity(LoginPreActivity.class).setup().get();
        AppTestSupport.waitFor(pre::isFinishing);
        assertEquals("星友8000", UserSession.getInstance().getUserName2());
        AppTestSupport.next(pre, MainActivity.class);
    }

    @Test
    public void aRefusedTokenFallsBackToSmsLogin() {
        System.setProperty("starsage.flash.phone", "10086");
        try {
            LoginPreActivity pre = Robolectric.buildActivity(LoginPreActivity.class).setup().get();
            AppTestSupport.waitFor(() -> shadowOf(pre).peekNextStartedActivity() != null);
            LoginActivity login = AppTestSupport.next(pre, LoginActivity.class);
            assertFalse(UserSession.getInstance().isLoggedIn());
            // backing out of the fallback leaves the login flow altogether
            login.onBackPressed();
            assertTrue(pre.isFinishing());
        } finally {
            System.clearProperty("starsage.flash.phone");
        }
    }

    @Test
    public void otherLoginOpensSmsLoginAndBackReturnsHere() {
        // created and started only: the auth page is open and its login button not yet pressed
        LoginPreActivity pre = Robolectric.buildActivity(LoginPreActivity.class).create().start().get();
        // what the auth page's "other login" view posts
        LiveEventBus.get("other_login", Boolean.class).post(true);
        Intent intent = shadowOf(pre).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).create().get();
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertFalse(pre.isFinishing());
        assertNull(shadowOf(pre).getNextStartedActivity());
    }
}
