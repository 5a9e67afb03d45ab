/*
 * Drives the feedback screen under Robolectric through three paths. One test reaches it from the
 * fourth tab of the main screen and checks that an empty submit is refused with a toast. It then
 * fills the content and contact fields and waits until the screen finishes and the server's
 * feedback list ends with those two values. Another points the feedback address property at a path
 * the server does not serve and expects a failure toast with the screen left open. The third
 * checks that the photo and picture buttons go through the app's own permission dialog before any
 * system request or picker.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J67 sending feedback through the feedback page the SDK provides. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Only the direct children of form are scanned, so a label nested one layout deeper is not
     * found. The first TextView, buttons included since Button extends TextView, whose whole text
     * equals text wins. A miss fails the test instead of returning null.
     */
    private static View byText(ViewGroup form, String text) {
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Idles the main looper first so posted layout work has run, then takes the first child of the
     * content view as the form; the cast throws if that child is not a ViewGroup.
     */
    private static ViewGroup form(FeedbackActivity feedback) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) ((ViewGroup) feedback.findViewById(R.id.content)).getChildAt(0);
    }

    @Test
    public void feedbackFromTheMeTabIsSubmitted() {
        AppTestSupport.server();
        AppTestSupport.login("13800000067", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_feedback).performClick();
        // getNextStartedActivity pops the intent the feedback row recorded. That intent is then
        // replayed to build the real FeedbackActivity, since Robolectric only records started
        // activities and does not launch them.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class, open).setup();
        FeedbackActivity feedback = controller.get();
        ViewGroup form = form(feedback);

        // With both fields empty the submit is rejected on the screen itself: the prompt toast
        // appears and the screen stays open.
        byText(form, "提交").performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) form.getChildAt(0)).setText("希望能加上月相提醒");
        ((EditText) form.getChildAt(1)).setText("13800000067");
        byText(form, "提交").performClick();
        // Submission is awaited by polling until the screen finishes; only after that is the
        // thank-you toast checked.
        AppTestSupport.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // the feedback service (the server stand-in) keeps it
        List<String[]> received = AppTestSupport.server().feedback();
        // The server keeps each submission as a content and contact pair, and only the last one is
        // compared, so submissions from earlier tests in the same run do not matter.
        assertArrayEquals(new String[]{"希望能加上月相提醒", "13800000067"}, received.get(received.size() - 1));
        // the finished screen is destroyed, which lets go of the SDK's page
        controller.pause().stop().destroy();
    }

    @Test
    public void feedbackTheServiceDidNotGetIsNotThanked() {
        AppTestSupport.server();
        // The property overrides the address the screen posts to; with an unserved path the
        // request fails.
        System.setProperty("starsage.feedback.url", AppTestSupport.server().baseUrl() + "no-such-service");
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        try {
            ViewGroup form = form(controller.get());
            ((EditText) form.getChildAt(0)).setText("希望能加上月相提醒");
            byText(form, "提交").performClick();
            // Waits for any toast at all, so a wrong message fails the assertion below instead of
            // timing out.
            AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("反馈提交失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertFalse(controller.get().isFinishing());
        } finally {
            // Restored in finally so later tests post to the served feedback path even when an
            // assertion here fails.
            System.setProperty("starsage.feedback.url", AppTestSupport.server().baseUrl() + "feedback");
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void thePagesPermissionRequestsAskThroughTheAppsDialog() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ViewGroup form = form(feedback);

        // Without camera permission the photo button shows the app's dialog with the camera
        // explanation. Cancelling it must never reach the system, so no permission request is
        // recorded.
        byText(form, "拍照").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(feedback.getString(R.string.camera_permission_apply),
                ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_cancel).performClick();
        assertNull(shadowOf(feedback).getLastRequestedPermission());

        byText(form, "添加图片").performClick();
        ask = ShadowDialog.getLatestDialog();
        assertEquals(feedback.getString(R.string.storage_permission_apply),
                ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the storage dialog goes on to the system request for read storage, which is
        // recorded once the looper idles.
        ask.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(feedback).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        byText(form, "添加图片").performClick();
        // Once storage is granted, a second tap shows no new dialog, so the latest is still the
        // old one, and a GET_CONTENT picker is started for a result.
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(feedback).getNextStartedActivityForResult().intent.getAction());
    }
}
