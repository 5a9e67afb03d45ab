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
     * @param refresh 是否刷新
     */
    public void loadPosts(String page, final boolean refresh) {
        CommonParams params = new CommonParams();
        params.putParam("uid", UserSession.getInstance().getUid());
        params.putParam("page", page);

        // The refresh flag decides which view method answers in every outcome.
        ApiFactory.createApiService().userTopics(params.getParams()).enqueue(new Callback<PostsEntity>() {
            @Override
            public void onFailure(Call<PostsEntity> call, Throwable throwable) {
                // On failure, a refresh ends in onPostsLoaded and a later page in onEmptyState. A
                // bad reply ends the same way.
                if (refresh) {
                    view.onPostsLoaded();
                } else {
                    view.onEmptyState();
                }
            }

            @Override
            public void onResponse(Call<PostsEntity> call, Response<PostsEntity> response) {
                PostsEntity data = response.body();
                // getCode() is not checked here. Any non-null parsed reply to a successful call
                // reaches onPostDeleted on refresh or onPostAdded otherwise.
                if (response.isSuccessful() && data != null) {
                    if (refresh) {
                        view.onPostDeleted(data);
                    } else {
                        view.onPostAdded(data);
                    }
                } else {
                    if (refresh) {
                        view.onPostsLoaded();
                    } else {
                        view.onEmptyState();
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
    public void removeCollect(final int position, long cid) {
        // position never goes to the server; only uid and cid are sent.
        CommonParams params = new CommonParams();
        params.putParam("uid", UserSession.getInstance().getUid());
        params.putParam("cid", String.valueOf(cid));
        ApiFactory.createApiService().deleteTopic(params.getParams()).enqueue(new Callback<ResultEntity>() {
            @Override
            public void onFailure(Call<ResultEntity> call, Throwable throwable) {
                view.onPageLoaded(position);
            }

            @Override
            public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                ResultEntity data = response.body();
                // Code 0 goes to onPostStatusChanged. Anything else, and onFailure, go to
                // onPageLoaded. Both get the same position.
                if (response.isSuccessful() && data != null && data.getCode() == 0) {
                    view.onPostStatusChanged(position);
                } else {
                    view.onPageLoaded(position);
                }
            }
        });
    }
}
