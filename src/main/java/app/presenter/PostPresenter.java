package app.presenter;

import com.app.starsage.entity.PostsEntity;
import com.app.starsage.entity.ResultEntity;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.PostView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostPresenter implements BasePresenter<PostView> {
    private PostView view;

    @Override
    public void attachView(PostView view) {
        this.view = view;
    }

    /**
     * 加载帖子列表
     *
     * @param page    当前页码
     * @param loadMore 是否加载更多
     */
    public void loadPosts(String page, final boolean loadMore) {
        CommonParams params = new CommonParams();
        params.putParam("uid", UserSession.getInstance().getUid());
        params.putParam("page", page);

        // The loadMore flag decides which view method answers in every outcome.
        ApiFactory.createApiService().userTopics(params.getParams()).enqueue(new Callback<PostsEntity>() {
            @Override
            public void onFailure(Call<PostsEntity> call, Throwable throwable) {
                // On failure, a later page ends in onMorePostsFailed and the first page in
                // onFirstPostsFailed. A bad reply ends the same way.
                if (loadMore) {
                    view.onMorePostsFailed();
                } else {
                    view.onFirstPostsFailed();
                }
            }

            @Override
            public void onResponse(Call<PostsEntity> call, Response<PostsEntity> response) {
                PostsEntity data = response.body();
                // getCode() is not checked here. Any non-null parsed reply to a successful call
                // reaches onMorePostsLoaded for a later page or onFirstPostsLoaded otherwise.
                if (response.isSuccessful() && data != null) {
                    if (loadMore) {
                        view.onMorePostsLoaded(data);
                    } else {
                        view.onFirstPostsLoaded(data);
                    }
                } else {
                    if (loadMore) {
                        view.onMorePostsFailed();
                    } else {
                        view.onFirstPostsFailed();
                    }
                }

            }
        });
    }

    /**
     * 删除我的帖子或回复
     *
     * @param position 帖子位置
     * @param cid      帖子或回复id
     */
    public void deletePost(final int position, long cid) {
        // position never goes to the server; only uid and cid are sent.
        CommonParams params = new CommonParams();
        params.putParam("uid", UserSession.getInstance().getUid());
        params.putParam("cid", String.valueOf(cid));
        ApiFactory.createApiService().deleteTopic(params.getParams()).enqueue(new Callback<ResultEntity>() {
            @Override
            public void onFailure(Call<ResultEntity> call, Throwable throwable) {
                view.onDeleteFailed(position);
            }

            @Override
            public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                ResultEntity data = response.body();
                // Code 0 goes to onDeleteSucceeded. Anything else, and onFailure, go to
                // onDeleteFailed. Both get the same position.
                if (response.isSuccessful() && data != null && data.getCode() == 0) {
                    view.onDeleteSucceeded(position);
                } else {
                    view.onDeleteFailed(position);
                }
            }
        });
    }
}
