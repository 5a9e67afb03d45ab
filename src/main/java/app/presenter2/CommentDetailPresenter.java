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

    public void onCommentsFailed() {
        view.onCommentsFailed();
    }

    /**
     * id is a String here, while sendComment takes the uid it replies to as an int.
     */
    public void requestCommentList(String id, int page, String cmt, boolean loadMore) {
        presenter.loadComments(id, page, cmt, loadMore);
    }

    public void onCommentsLoaded(CommentEntity.DataBean result) {
        view.onCommentsLoaded(result);
    }

    public void onMoreCommentsFailed() {
        view.onMoreCommentsFailed();
    }

    public void onMoreCommentsLoaded(CommentEntity.DataBean result) {
        view.onMoreCommentsLoaded(result);
    }

    /**
     * commentId, rootPid and focmt are all Strings, so swapping them still compiles; keep this
     * order.
     */
    public void sendComment(String content, int toUid, String commentId, String rootPid, String focmt) {
        presenter.replyComment(content, toUid, commentId, rootPid, focmt);
    }

    public void onSendCommentFailed() {
        view.onPostFailed();
    }

    public void onCommentSent(SendPostsEntity result) {
        view.onPostSent(result);
    }
}
