/*
 * Walks the app from a launcher tap as far as it goes on its own. It builds SplashActivity from a
 * MAIN/LAUNCHER intent and accepts the consent dialog if it shows. Then, up to five times, it
 * advances the main looper by three seconds and builds whatever screen the current one started,
 * tapping the one-key login button when that page appears. Each screen reached is printed, and the
 * walk stops early when a screen starts nothing.
 */
package com.app.starsage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.app.starsage.ui.activity.SplashActivity;
import com.app.starsage.ui.fragment.AgreeDialogFragment;
import com.chuanglan.shanyan_sdk.ShanYanOneKeyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The README's start command: Robolectric plays the device. It creates the Application from the
 * manifest and starts the launcher activity as a tap on the icon would, against the server
 * stand-in on loopback, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() {
        // The server is started here, before the splash runs, so the app's first requests go to
        // the local ApiServer.
        System.out.println("Server stand-in at " + AppTestSupport.server().baseUrl());
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName()
                + ": AppApplication.onCreate ran");
        Intent icon = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, icon).setup().get();
        System.out.println("Reached " + screen.getClass().getSimpleName());
        DialogFragment consent = (DialogFragment) ((SplashActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(AgreeDialogFragment.class.getSimpleName());
        // Null when the splash showed no dialog, so the walk goes on without a tap.
        if (consent != null) {
            System.out.println("The consent dialog shows; the user taps 同意");
            consent.requireView().findViewById(R.id.btn_agree).performClick();
        }
        for (int i = 0; i < 5; i++) {
            // Three seconds of simulated time let delayed main-thread messages run before the test
            // checks what was started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // No new screen after the wait means the flow has settled, for example on a page
            // waiting for the user.
            if (next == null) {
                break;
            }
            // Only the newest screen is followed; earlier ones stay created and are never
            // destroyed.
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            System.out.println("Reached " + screen.getClass().getSimpleName());
            if (screen instanceof ShanYanOneKeyActivity) {
                System.out.println("The one-key login page shows this phone's number; the user taps 本机号码一键登录");
                Activity page = screen;
                ArrayList<View> login = new ArrayList<>();
                // Finds the button by its text, so no view id is needed; get(0) throws if the page
                // shows no such text.
                page.getWindow().getDecorView().findViewsWithText(login, "本机号码一键登录", View.FIND_VIEWS_WITH_TEXT);
                login.get(0).performClick();
                // the page closes once the server signed the number in
                AppTestSupport.waitFor(page::isFinishing);
            }
        }
    }

    /**
     * The unchecked cast holds only for Activity classes; a class name that cannot be loaded
     * becomes an IllegalStateException that fails the run.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
