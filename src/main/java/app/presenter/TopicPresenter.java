package app.presenter;

import com.app.starsage.entity.TopicEntity;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.TopicView;

import p.d;
import p.f_2;
import p.t;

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
        // page is sent as a string. Along with refresh, it is handed back unchanged to the view in
        // every outcome.
        params.putParam("page", String.valueOf(page));
        params.putParam("uid", UserSession.getInstance().getUid());
        ApiFactory.createApiService().getTopics(params.getParams()).M(new f_2<TopicEntity>() {
            @Override
            public void a(d<TopicEntity> call, Throwable throwable) {
                // Failures and a reply without getData() both end in onStarryRefreshState.
                view.onStarryRefreshState(page, refresh);
            }

            @Override
            public void b(d<TopicEntity> call, t<TopicEntity> response) {
                TopicEntity data = response.a();
                if (response.g() && data != null && data.getData() != null) {
                    view.onStarryTopicsLoaded(data.getData(), page, refresh);
                } else {
                    view.onStarryRefreshState(page, refresh);
                }
            }
        });
    }
}
