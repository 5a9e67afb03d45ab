/*
 * Robolectric tests cover SplashActivity's first launch and startup routing. Without stored
 * consent the splash shows AgreeDialogFragment: its links open WebActivity, agreeing stores
 * "is_agree" and disagreeing closes the app. With consent the splash fetches startup config into
 * WebUrls. After about two seconds it routes to LoginPreActivity or to MainActivity, depending on
 * whether a session exists.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.app.starsage.entity.LoginEntity;
import com.app.starsage.ui.fragment.AgreeDialogFragment;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.camera.support.WebUrls;
import app.core.UserSession;

/** J2 consent on first launch, J3 startup config, J4 the route from the splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Looks up the consent dialog by its simple class name; the result is null if the splash did
     * not show it.
     */
    private DialogFragment consentDialog(SplashActivity splash) {
        return (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(AgreeDialogFragment.class.getSimpleName());
    }

    @Test
    public void agreeingStoresConsentAndMovesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment dialog = consentDialog(splash);
        // The user agreement link opens WebActivity on the URL WebUrls currently holds, without
        // leaving the dialog.
        dialog.requireView().findViewById(R.id.tv_user_agreement).performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebUrls.getUserAgreementUrl(), page.getStringExtra("url"));

        dialog.requireView().findViewById(R.id.btn_agree).performClick();
        // Consent is stored under the default SPUtils instance as "is_agree", which later launches
        // read.
        assertTrue(SPUtils.getInstance().getBoolean("is_agree"));
        // The splash does not leave at once; the route is posted with a delay, so the clock is
        // moved ahead two seconds.
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Without a saved session, the route goes to LoginPreActivity.
        assertEquals(LoginPreActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        consentDialog(splash).requireView().findViewById(R.id.btn_disagree).performClick();
        assertTrue(splash.isFinishing());
        // getBoolean falls back to false, so no stored consent reads as false.
        assertFalse(SPUtils.getInstance().getBoolean("is_agree"));
    }

    @Test
    public void startupConfigReachesWebUrlsAndALoggedInUserGoesToMain() {
        String base = AppTestSupport.server().baseUrl();
        // Consent is stored up front, so the dialog is skipped and the splash goes straight to
        // loading config.
        SPUtils.getInstance().put("is_agree", true);
        // A session is saved from a login response with user id 10001, so the splash counts as
        // logged in.
        UserSession.getInstance().saveUserInfo(new Gson().fromJson(
                "{\"code\":0,\"data\":{\"userId\":10001,\"userName\":\"星友\"}}", LoginEntity.class));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The config is fetched asynchronously; the agreement URLs point at the test server only
        // once it has arrived.
        AppTestSupport.waitFor(() -> WebUrls.getUserAgreementUrl().startsWith(base));
        assertTrue(WebUrls.getPrivateAgreementUrl().startsWith(base));

        // After the two-second delay a logged-in user is routed to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
