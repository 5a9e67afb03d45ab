package com.app.starsage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.app.starsage.ui.activity.SplashActivity;
import com.app.starsage.ui.fragment.AgreeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: Robolectric plays the device. It creates the Application from the
 * manifest and starts the launcher activity as a tap on the icon would, against the server
 * stand-in on loopback, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() {
        System.out.println("Server stand-in at " + AppTestSupport.server().baseUrl());
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName()
                + ": AppApplication.onCreate ran");
        Intent icon = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, icon).setup().get();
        System.out.println("Reached " + screen.getClass().getSimpleName());
        DialogFragment consent = (DialogFragment) ((SplashActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(AgreeDialogFragment.class.getSimpleName());
        if (consent != null) {
            System.out.println("The consent dialog shows; the user taps 同意");
            consent.requireView().findViewById(R.id.btn_agree).performClick();
        }
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            System.out.println("Reached " + screen.getClass().getSimpleName());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
