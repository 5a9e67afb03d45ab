package com.app.starsage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.starsage.ui.activity.SplashActivity;
import com.app.starsage.ui.fragment.AgreeDialogFragment;
import com.blankj.utilcode.util.SPUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the process start, and the SDKs it initialises once the user has agreed. */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    private int openAuthCode() {
        int[] code = {0};
        OneKeyLoginManager.getInstance().openLoginAuth(false, (c, r) -> code[0] = c, (c, r) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return code[0];
    }

    @Test
    public void sdksAreInitialisedOnlyAfterConsent() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // onCreate opened the user store (MMKV) whatever the consent
        assertNull(MMKV.mmkvWithID("user", MMKV.SINGLE_PROCESS_MODE, null).decodeString("uid", null));
        assertEquals(1023, openAuthCode());

        // consent is stored where the splash stores it; the next cold start initialises the SDKs
        SPUtils.getInstance().put("is_agree", true);
        app.onCreate();
        assertEquals(1000, openAuthCode());
        // and the splash, reading the same flag, no longer asks
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag(AgreeDialogFragment.class.getSimpleName()));
    }
}
