/*
 * A test that logging out from SettingActivity ends the session, closes the settings screen and
 * opens the login entry screen.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.UserSession;

/** J12 log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityLogoutTest {

    @Test
    public void logoutClearsTheSessionAndOpensLoginPre() {
        AppTestSupport.server();
        // The user is logged in with the flag false, the one HomeFragmentTest uses for an account
        // that is not activated.
        AppTestSupport.login("13500000001", false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.logout).performClick();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(setting.isFinishing());
        // Takes the activity the settings screen started next, which must be LoginPreActivity.
        AppTestSupport.next(setting, LoginPreActivity.class);
    }
}
