/*
 * Sends a new top-level post for the session user, built from text, an image list and a device
 * string, and reports the result to the attached view. attachView must run before publishPost,
 * because both callbacks call the view.
 */
package app.presenter;

import com.app.starsage.entity.ImageEntity;
import com.app.starsage.entity.SendPostsEntity;
import com.google.gson.Gson;

import java.util.List;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.PublishPostView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishPostPresenter implements BasePresenter<PublishPostView> {
    private PublishPostView view;

    @Override
    public void attachView(PublishPostView view) {
        this.view = view;
    }

    /**
     * 发送帖子
     *
     * @param content 帖子内容
     * @param list    帖子图片
     * @param device  设备信息
     */
    public void publishPost(String content, List<ImageEntity> list, String device) {
        CommonParams params = new CommonParams();
        params.putParam("content", content);
        params.putParam("fromUid", UserSession.getInstance().getUid());
        // This method always sends both commentId and rootPid as "0".
        params.putParam("commentId", "0");
        params.putParam("rootPid", "0");
        // The image list goes as one JSON string: an empty list becomes "[]" and a null list
        // becomes "null".
        params.putParam("imgList", new Gson().toJson(list));
        params.putParam("device", device);
        ApiFactory.createApiService().sendTopic(params.getParams()).enqueue(new Callback<SendPostsEntity>() {
            @Override
            public void onFailure(Call<SendPostsEntity> call, Throwable throwable) {
                // Both onFailure and any reply that is not code 0 with data call
                // onPublishFailed. Only success reaches onSendPostSuccess.
                view.onPublishFailed();
            }

            @Override
            public void onResponse(Call<SendPostsEntity> call, Response<SendPostsEntity> response) {
                SendPostsEntity data = response.body();
                if (response.isSuccessful() && data != null && data.getCode() == 0) {
                    view.onSendPostSuccess(data);
                } else {
                    view.onPublishFailed();
                }
            }
        });
    }
}
