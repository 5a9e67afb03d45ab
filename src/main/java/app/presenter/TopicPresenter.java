/*
 * Requests one page of topics for the session user. The page number and refresh flag are passed
 * back with either the data or the failure, so the view can tell which request answered.
 * attachView must be called before loadTopics.
 */
package app.presenter;

import com.app.starsage.entity.TopicEntity;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.TopicView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicPresenter implements BasePresenter<TopicView> {
    private TopicView view;

    @Override
    public void attachView(TopicView view) {
        this.view = view;
    }

    /**
     * 加载话题
     *
     * @param page    当前页码
     * @param refresh 是否刷新
     */
    public void loadTopics(int page, final boolean refresh) {
        CommonParams params = new CommonParams();
        // The page is sent as a decimal string, so 3 becomes "3". The presenter keeps no paging
        // state, so the caller chooses each page.
        params.putParam("page", String.valueOf(page));
        params.putParam("uid", UserSession.getInstance().getUid());
        ApiFactory.createApiService().topicIndex(params.getParams()).enqueue(new Callback<TopicEntity>() {
            @Override
            public void onFailure(Call<TopicEntity> call, Throwable throwable) {
                // Failures and a reply without getData() both end in onStarryTopicsFailed.
                view.onStarryTopicsFailed(page, refresh);
            }

            @Override
            public void onResponse(Call<TopicEntity> call, Response<TopicEntity> response) {
                TopicEntity data = response.body();
                if (response.isSuccessful() && data != null && data.getData() != null) {
                    // Only the inner data object is passed on, not the wrapper.
                    view.onStarryTopicsLoaded(data.getData(), page, refresh);
                } else {
                    view.onStarryTopicsFailed(page, refresh);
                }
            }
        });
    }
}
