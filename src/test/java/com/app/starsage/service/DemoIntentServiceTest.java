/*
 * Drives the push path end to end. After SdkInitializer.initPush, a JSON payload handed to
 * PushManager.deliverTransmitMessage must become one notification on the push channel, with its
 * title and text taken from the payload, and tapping it must open SplashActivity in a new task.
 * The second test checks that a new push replaces the shown notification and that payloads which
 * do not parse leave it as it was.
 */
package com.app.starsage.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.app.starsage.ui.activity.SplashActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.camera.support.SdkInitializer;

/** J73 a pushed message shows a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class DemoIntentServiceTest {

    /**
     * Payloads travel as UTF-8 bytes, so the Chinese title and text come through unchanged.
     */
    private static void push(String payload) throws Exception {
        PushManager.getInstance().deliverTransmitMessage(payload.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each test calls this before pushing, so neither test depends on the other having run
        // first.
        SdkInitializer.initPush();
        push("{\"title\":\"流星雨\",\"content\":\"今晚英仙座流星雨迎来极大\"}");

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Index 0 is the first notification posted; exactly one is expected.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("push", notification.getChannelId());
        assertEquals("流星雨", shadowOf(notification).getContentTitle().toString());
        assertEquals("今晚英仙座流星雨迎来极大", shadowOf(notification).getContentText().toString());

        notification.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // Masking isolates the NEW_TASK bit, which is required to start an activity from a context
        // that is not an activity; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void aNewPushReplacesTheLastAndABadOneShowsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.initPush();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        push("{\"title\":\"满月\",\"content\":\"今晚月亮最圆\"}");
        push("{\"title\":\"木星冲日\",\"content\":\"整夜可见木星\"}");
        // A count of one after two pushes shows that the second was posted under the same id and
        // tag and replaced the first instead of stacking.
        assertEquals(1, shadowOf(manager).size());
        assertEquals("木星冲日", shadowOf(shadowOf(manager).getNotification(0)).getContentTitle().toString());

        // Text that is not JSON and an empty payload must both be dropped without throwing and
        // without clearing the notification already shown.
        push("不是消息");
        push("");
        assertEquals(1, shadowOf(manager).size());
        assertEquals("木星冲日", shadowOf(shadowOf(manager).getNotification(0)).getContentTitle().toString());
    }
}
