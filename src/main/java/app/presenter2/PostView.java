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
     * The position arrives as an int and the comment id as a long; both are passed on unchanged.
     */
    public void deletePost(int position, long commentId) {
        presenter.deletePost(position, commentId);
    }

    public void onDeleteFailed(int position) {
        view.onDeleteFailed(position);
    }

    public void onDeleteSucceeded(int position) {
        view.onDeleteSucceeded(position);
    }

    /**
     * page is a String here, unlike the int position in deletePost.
     */
    public void requestPosts(String page, boolean loadMore) {
        presenter.loadPosts(page, loadMore);
    }

    public void onFirstPostsFailed() {
        view.onNetworkError();
    }

    public void onFirstPostsLoaded(PostsEntity result) {
        view.onFirstPostsLoaded(result);
    }

    public void onMorePostsFailed() {
        view.onLoadFailed();
    }

    public void onMorePostsLoaded(PostsEntity result) {
        view.onMorePostsLoaded(result);
    }
}
