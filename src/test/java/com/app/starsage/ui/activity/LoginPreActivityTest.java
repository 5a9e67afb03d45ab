package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.starsage.AppTestSupport;
import com.blankj.utilcode.util.Utils;
import com.chuanglan.shanyan_sdk.ShanYanOneKeyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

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

    /** The SDK's auth page, opened over this screen. */
    private static ShanYanOneKeyActivity authPage(LoginPreActivity pre) {
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.next(pre, ShanYanOneKeyActivity.class);
    }

    /** Taps the text on the page: the touch lands on the nearest view that takes clicks. */
    private static void tap(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void oneKeyLoginSignsInOnTheLoginTapAndOpensMain() {
        LoginPreActivity pre = Robolectric.buildActivity(LoginPreActivity.class).setup().get();
        ShanYanOneKeyActivity page = authPage(pre);
        ArrayList<View> number = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(number, "138****8000", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, number.size());
        // nothing is reported before the tap
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(pre.isFinishing());

        tap(page, "本机号码一键登录");
        AppTestSupport.waitFor(pre::isFinishing);
        assertEquals("星友8000", UserSession.getInstance().getUserName());
        assertTrue(page.isFinishing());
        AppTestSupport.next(pre, MainActivity.class);
    }

    @Test
    public void aRefusedTokenFallsBackToSmsLogin() {
        System.setProperty("starsage.flash.phone", "10086");
        try {
            LoginPreActivity pre = Robolectric.buildActivity(LoginPreActivity.class).setup().get();
            ShanYanOneKeyActivity page = authPage(pre);
            tap(page, "本机号码一键登录");
            AppTestSupport.waitFor(() -> shadowOf(pre).peekNextStartedActivity() != null);
            LoginActivity login = AppTestSupport.next(pre, LoginActivity.class);
            assertFalse(UserSession.getInstance().isLoggedIn());
            assertTrue(page.isFinishing());
            // backing out of the fallback leaves the login flow altogether
            login.onBackPressed();
            assertTrue(pre.isFinishing());
        } finally {
            System.clearProperty("starsage.flash.phone");
        }
    }

    @Test
    public void otherLoginOnTheAuthPageOpensSmsLoginAndBackReturnsThere() {
        LoginPreActivity pre = Robolectric.buildActivity(LoginPreActivity.class).setup().get();
        ShanYanOneKeyActivity page = authPage(pre);
        tap(page, "其他方式登录");
        Intent intent = shadowOf(pre).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).create().get();
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertFalse(page.isFinishing());
        assertFalse(pre.isFinishing());
        assertNull(shadowOf(pre).getNextStartedActivity());
    }
}
