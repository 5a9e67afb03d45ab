// Stand-in for the Alibaba feedback SDK's FeedbackAPI (not served by any registry). The feedback
// page is FeedbackFormFragment, a plain form that sends the feedback to the feedback service
// (played by the server stand-in, stubs/apiserver); setFeedbackFragment runs the app's success
// callable on the main Looper, as the SDK does once its page is ready. Before the form
// asks for a permission it has not got, it hands the request to the interrupt the app set for that
// kind ("album", "camera"), which goes on with or stops the request.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class FeedbackAPI {
    public static Activity activity;
    private static Fragment feedbackFragment;
    private static final Map<String, IPermissionRequestInterrupt> interrupts = new HashMap<>();

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static Fragment getFeedbackFragment() {
        if (feedbackFragment == null) {
            feedbackFragment = new FeedbackFormFragment();
        }
        return feedbackFragment;
    }

    public static void setFeedbackFragment(Callable success, Callable fail) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                success.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static void setPermissionInterrupt(String type, IPermissionRequestInterrupt interrupt) {
        interrupts.put(type, interrupt);
    }

    static IPermissionRequestInterrupt getPermissionInterrupt(String type) {
        return interrupts.get(type);
    }

    public static void cleanFeedbackFragment() {
        feedbackFragment = null;
    }

    public static void cleanActivity() {
        activity = null;
    }
}
