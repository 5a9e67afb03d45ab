package app.presenter;

import com.app.starsage.entity.ImageEntity;
import com.app.starsage.entity.SendPostsEntity;
import com.google.gson.Gson;

import java.util.List;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.PublishPostView;

import p.d;
import p.f_2;
import p.t;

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
        // commentId and rootPid are always "0" for posts sent here.
        params.putParam("commentId", "0");
        params.putParam("rootPid", "0");
        // The image list goes as one JSON string field. An empty list gives "[]" and a null list
        // gives "null".
        params.putParam("imgList", new Gson().toJson(list));
        params.putParam("device", device);
        ApiFactory.createApiService().sendPosts(params.getParams()).M(new f_2<SendPostsEntity>() {
            @Override
            public void a(d<SendPostsEntity> call, Throwable throwable) {
                // Both the a callback and any reply that is not code 0 with data call
                // showSendProgress. Only success reaches onSendPostSuccess.
                view.showSendProgress();
            }

            @Override
            public void b(d<SendPostsEntity> call, t<SendPostsEntity> response) {
                SendPostsEntity data = response.a();
                if (response.g() && data != null && data.getCode() == 0) {
                    view.onSendPostSuccess(data);
                } else {
                    view.showSendProgress();
                }
            }
        });
    }
}
