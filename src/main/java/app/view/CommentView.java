package app.view;

import com.app.starsage.entity.CommentEntity;
import com.app.starsage.entity.SendPostsEntity;

/**
 * Callbacks for comment loading and posting: first and later pages each succeed or fail, and
 * sending a post succeeds with its entity or fails.
 */
public interface CommentView extends BaseView {

    void onMoreCommentsFailed();

    void onCommentsFailed();

    void onPostSent(SendPostsEntity entity);

    void onMoreCommentsLoaded(CommentEntity.DataBean data);

    void onPostFailed();

    void onCommentsLoaded(CommentEntity.DataBean data);
}
