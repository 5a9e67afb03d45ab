package com.app.starsage;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.entity.ImageEntity;
import com.app.starsage.ui.activity.SendPostsActivity;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;

/** Posts and comments made on the server stand-in in a test's setup, as the app's own requests send them. */
public final class CommunitySupport {

    private CommunitySupport() {
    }

    /** Publishes a post as the signed-in user, the way PublishPostPresenter sends it; returns its id. */
    public static String publish(String content, String device, List<ImageEntity> images) throws Exception {
        CommonParams params = new CommonParams();
        params.putParam("content", content);
        params.putParam("fromUid", UserSession.getInstance().getUid());
        params.putParam("commentId", "0");
        params.putParam("rootPid", "0");
        params.putParam("imgList", new Gson().toJson(images));
        params.putParam("device", device);
        return ApiFactory.createApiService().sendTopic(params.getParams()).execute().body().getData().getId();
    }

    /** Comments (commentId = postId) or replies as the signed-in user, the way CommentPresenter sends it; returns its id. */
    public static String reply(String content, int toUid, String commentId, String postId, String focmt) throws Exception {
        CommonParams params = new CommonParams();
        params.putParam("content", content);
        params.putParam("toUid", String.valueOf(toUid));
        params.putParam("commentId", commentId);
        params.putParam("rootPid", postId);
        params.putParam("fromUid", UserSession.getInstance().getUid());
        params.putParam("focmt", focmt);
        return ApiFactory.createApiService().pushTopic(params.getParams()).execute().body().getData().getId();
    }

    /** Opens the device popup of the publish form and taps its first row; returns the device now shown. */
    public static String chooseFirstDevice(SendPostsActivity send) {
        send.findViewById(R.id.ll_select_model).performClick();
        RecyclerView devices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_pop);
        devices.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        devices.layout(0, 0, 480, 800);
        devices.getChildAt(0).performClick();
        return ((TextView) send.findViewById(R.id.tv_model)).getText().toString();
    }

    /** The text of the latest toast (ToastUtils shows it in its own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
