/*
 * A single Robolectric test of ActivityNavigator.startUnityWithName. It closes any running
 * SubUnityPlayerActivity, then starts a new scene with the session's uid and a "name" extra. With
 * the delay flag set, the start is pushed back by one second. The closing reaches the running
 * scene through a main-looper idle after the call.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.starsage.entity.LoginEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.camera.support.ActivityNavigator;
import app.core.UserSession;

/**
 * J69 opening the Unity scene. Alone in its class: LiveEventBus registers its cross-process
 * receiver once, on the first Application of the JVM, so only a first test can see the broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SubUnityPlayerStartTest {

    @Test
    public void startingASceneClosesTheRunningOneAndPassesUidAndName() {
        // Saves a session with user id 10001, which becomes the scene's "uid" extra.
        UserSession.getInstance().saveUserInfo(new Gson().fromJson(
                "{\"code\":0,\"data\":{\"userId\":10001,\"userName\":\"星友\"}}", LoginEntity.class));
        // A scene already on screen, which starting a new one must close.
        SubUnityPlayerActivity running = Robolectric.buildActivity(SubUnityPlayerActivity.class).setup().get();
        // A plain activity stands in for whatever screen starts the scene.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The name passed in is not forwarded as given: "月球" arrives as "月", per the assertion
        // below.
        ActivityNavigator.startUnityWithName(caller, new Intent(caller, SubUnityPlayerActivity.class), "月球", false);
        // Idling delivers the close signal to the running scene.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(running.isFinishing());
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals("月", next.getStringExtra("name"));
        assertEquals("10001", next.getStringExtra("uid"));
        // The newly started scene must not be closed by the same signal.
        SubUnityPlayerActivity started = Robolectric.buildActivity(SubUnityPlayerActivity.class, next).setup().get();
        assertFalse(started.isFinishing());

        // With the loading pause the next scene starts a second later.
        ActivityNavigator.startUnityWithName(caller, new Intent(caller, SubUnityPlayerActivity.class), "太阳", true);
        // The running scene closes right away, but the start waits for the one-second pause.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started.isFinishing());
        assertNull(shadowOf(caller).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // "太阳" arrives as "日" once the clock has moved past the pause.
        assertEquals("日", shadowOf(caller).getNextStartedActivity().getStringExtra("name"));
    }
}
