package app.presenter2;

import com.app.starsage.entity.PostsEntity;
import com.app.starsage.ui.activity.PostsActivity;

import app.presenter.PostPresenter;

public class PostView implements ViewBinder<PostsActivity> {

    private PostsActivity view;
    private PostPresenter presenter;


    @Override
    public void attachView(PostsActivity view) {
        this.view = view;
        presenter = new PostPresenter();
        presenter.attachView(this);
    }

    /**
     * The user id arrives as an int and the position as a long; both are passed on unchanged.
     */
    public void requestPosts(int mUserId_toInt, long position) {
        presenter.removeCollect(mUserId_toInt, position);
    }

    public void onPageLoaded(int page) {
        view.onDeleteFailed(page);
    }

    public void onPostStatusChanged(int page) {
        view.onDeleteSucceeded(page);
    }

    /**
     * postId is a String here, unlike the int user id in requestPosts.
     */
    public void requestLikePost(String postId, boolean isLike) {
        presenter.loadPosts(postId, isLike);
    }

    public void onEmptyState() {
        view.onNetworkError();
    }

    public void onPostAdded(PostsEntity result) {
        view.onFirstPostsLoaded(result);
    }

    public void onPostsLoaded() {
        view.onLoadFailed();
    }

    public void onPostDeleted(PostsEntity deletePostResult) {
        view.onMorePostsLoaded(deletePostResult);
    }
}
