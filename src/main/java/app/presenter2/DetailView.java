package app.presenter2;

import com.app.starsage.entity.DetailEntity;
import com.app.starsage.ui.activity.DetailActivity;

import app.presenter.DetailPresenter;

//阅读
public class DetailView implements ViewBinder<DetailActivity> {

    private DetailActivity view;
    private DetailPresenter presenter;

    /**
     * The view is the concrete DetailActivity, so callbacks reach the activity directly.
     */
    @Override
    public void attachView(DetailActivity view) {
        this.view = view;
        presenter = new DetailPresenter();
        presenter.attachView(this);
    }

    /**
     * topicId and page pass through unchanged. Like every method here, this needs attachView to
     * have run first.
     */
    public void requestTopicDetail(String topicId, int page) {
        presenter.togglePraise(topicId, page);
    }

    public void onFavoriteUpdated(int favorite) {
        view.onPraiseFailed(favorite);
    }

    public void onPraiseUpdated(int praise) {
        view.onPraiseChanged(praise);
    }

    public void deleteTopic(String topicId) {
        presenter.loadDetail(topicId);
    }

    public void hideLoading() {
        view.showNetworkError();
    }

    public void onDetailLoaded(DetailEntity.DataBean data) {
        view.showDetail(data);
    }

    public void collectTopic(String topicId, int collect) {
        presenter.toggleCollect(topicId, collect);
    }

    public void onCollectUpdated(int isCollect) {
        view.onCollectFailed(isCollect);
    }

    public void onFollowUpdated(int followResult) {
        view.onCollectChanged(followResult);
    }
}
