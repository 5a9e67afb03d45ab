package app.view;

import com.app.starsage.entity.CommentEntity;
import com.app.starsage.entity.SendPostsEntity;

/**
 * Comment and post callbacks, some taking CommentEntity.DataBean or SendPostsEntity.
 */
public interface CommentView extends BaseView {

    void onCommentStart();

    void onCommentEnd();

    void onPostSent(SendPostsEntity entity);

    void onCommentUpdated(CommentEntity.DataBean data);

    void onPostFailed();

    void onCommentAdded(CommentEntity.DataBean data);
}
