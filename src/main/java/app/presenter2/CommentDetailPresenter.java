package app.presenter2;

import com.app.starsage.entity.CommentEntity;
import com.app.starsage.entity.SendPostsEntity;

import app.presenter.CommentPresenter;
import app.view.CommentView;

//评论
public class CommentDetailPresenter implements ViewBinder<CommentView> {

    private CommentView view;
    private CommentPresenter presenter;

    /**
     * Creates a fresh CommentPresenter on each call, dropping the previous one.
     */
    @Override
    public void attachView(CommentView view) {
        this.view = view;
        presenter = new CommentPresenter();
        presenter.attachView(this);
    }

    public void onCommentLoadingStarted() {
        view.onCommentsFailed();
    }

    /**
     * topicId is a String here but an int in sendComment, so callers convert between the two.
     */
    public void requestCommentList(String topicId, int favorite, String userId, boolean isRefresh) {
        presenter.loadComments(topicId, favorite, userId, isRefresh);
    }

    public void onCommentLiked(CommentEntity.DataBean praiseResult) {
        view.onCommentsLoaded(praiseResult);
    }

    public void onCommentsEmpty() {
        view.onMoreCommentsFailed();
    }

    public void onCommentDeleted(CommentEntity.DataBean result) {
        view.onMoreCommentsLoaded(result);
    }

    /**
     * topic, status and face are all Strings, so swapping them still compiles; keep this order.
     */
    public void sendComment(String userId, int topicId, String topic, String status, String face) {
        presenter.replyComment(userId, topicId, topic, status, face);
    }

    public void onCommentSent() {
        view.onPostFailed();
    }

    public void onPostPushed(SendPostsEntity pushResult) {
        view.onPostSent(pushResult);
    }
}
