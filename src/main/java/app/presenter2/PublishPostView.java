/*
 * Sends a new post through PublishPostPresenter and reports the outcome to SendPostsActivity. A
 * success passes on the returned SendPostsEntity, while a failure carries no detail.
 */
package app.presenter2;

import com.app.starsage.entity.ImageEntity;
import com.app.starsage.entity.SendPostsEntity;
import com.app.starsage.ui.activity.SendPostsActivity;

import app.presenter.PublishPostPresenter;

import java.util.List;

public class PublishPostView implements ViewBinder<SendPostsActivity> {

    /**
     * Set only in attachView, so requestSendPost has no presenter to call before attachView runs.
     */
    private PublishPostPresenter presenter;
    private SendPostsActivity view;

    @Override
    public void attachView(SendPostsActivity view) {
        this.view = view;
        presenter = new PublishPostPresenter();
        presenter.attachView(this);
    }

    /**
     * Content, images and device go to the inner presenter in this order, with no null or empty
     * check here.
     */
    public void requestSendPost(String content, List<ImageEntity> selectedImages, String device) {
        presenter.publishPost(content, selectedImages, device);
    }

    public void onPublishFailed() {
        view.onPublishFailed();
    }

    /**
     * The returned entity goes only to the activity's onPublishSuccess; nothing is kept here.
     */
    public void onSendPostSuccess(SendPostsEntity sendPostsEntity) {
        view.onPublishSuccess(sendPostsEntity);
    }
}
