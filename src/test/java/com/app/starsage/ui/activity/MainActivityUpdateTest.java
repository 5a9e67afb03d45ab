/*
 * Checks that the main screen offers an app update on its own when it opens. An optional update is
 * shown at most once per calendar day, and a forced update is shown every time. Each test sets the
 * server's latest and minimum version codes through system properties, then opens MainActivity
 * with openMain. It then inspects the update dialog, which is found by its fragment tag, and the
 * "show_update_time" preference that records when the dialog was last shown.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.app.starsage.AppTestSupport;
import com.app.starsage.ui.fragment.UpdateDialogFragment;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.network.api.RetrofitClient;
import okhttp3.OkHttpClient;

/** J66 the automatic update check when the main screen opens: once a day, forced updates always. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {

    /**
     * findFragmentByTag returns null when no dialog with that tag was added, so a null here means
     * the check decided not to show an update.
     */
    private static DialogFragment updateDialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(UpdateDialogFragment.class.getSimpleName());
    }

    /** Opens the main screen and waits until the app's requests have been answered. */
    private static MainActivity openMain() throws Exception {
        // utilcodex keeps the Application it met first; on a phone its provider hands it this one
        Utils.init(RuntimeEnvironment.getApplication());
        // setup() drives the activity through create, start and resume, which is where the update
        // request is sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // okHttpClient is a static field, so it is read with a null receiver; the test waits on
        // the app's own client because only its dispatcher knows whether the app's requests are
        // still running.
        Field field = RetrofitClient.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        // runningCallsCount covers both queued-and-running async calls and synchronous ones, so
        // zero means every request the screen started has returned.
        AppTestSupport.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // Responses are delivered back on the main thread, so the looper must run them before the
        // dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void anOptionalUpdateIsOfferedOnceADay() throws Exception {
        AppTestSupport.server();
        AppTestSupport.login("13800000166", true);
        // Latest 2 above minimum 1 is the optional case, and the test expects a cancelable dialog
        // for it.
        System.setProperty("starsage.server.latestVersionCode", "2");
        System.setProperty("starsage.server.minVersionCode", "1");

        DialogFragment update = updateDialog(openMain());
        assertTrue(update.isCancelable());
        assertTrue(TimeUtils.isToday(SPUtils.getInstance().getLong("show_update_time")));
        // A second open on the same day finds today's timestamp and shows nothing.
        assertNull(updateDialog(openMain()));

        // Moving the mark back 86,400,000 ms puts it on the previous day, so the next open offers
        // the update again.
        SPUtils.getInstance().put("show_update_time", System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertTrue(updateDialog(openMain()).isCancelable());
    }

    @Test
    public void aForcedUpdateShowsEveryTimeAndBackLeavesTheApp() throws Exception {
        AppTestSupport.server();
        AppTestSupport.login("13800000266", true);
        // A minimum of 2 makes the update forced, assuming the app under test reports a version
        // code below 2.
        System.setProperty("starsage.server.latestVersionCode", "3");
        System.setProperty("starsage.server.minVersionCode", "2");
        // Marking the dialog as shown today proves a forced update ignores the once-a-day rule.
        SPUtils.getInstance().put("show_update_time", System.currentTimeMillis());

        MainActivity main = openMain();
        DialogFragment update = updateDialog(main);
        assertFalse(update.isCancelable());
        // The dialog is not cancelable, so back reaches the app's own handling, which is expected
        // to finish the main screen.
        update.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
