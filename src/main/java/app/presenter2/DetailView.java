/*
 * Connects DetailActivity to DetailPresenter for one topic's detail page. It asks the presenter to
 * load the detail and to toggle praise or collect state, and the on* methods forward each outcome
 * to the activity.
 */
package app.presenter2;

import com.app.starsage.entity.DetailEntity;
import com.app.starsage.ui.activity.DetailActivity;

import app.presenter.DetailPresenter;

//阅读
public class DetailView implements ViewBinder<DetailActivity> {

    private DetailActivity view;
    private DetailPresenter presenter;

    @Override
    public void attachView(DetailActivity view) {
        this.view = view;
        presenter = new DetailPresenter();
        presenter.attachView(this);
    }

    /**
     * topicId and type pass through unchanged. Like every method here, this needs attachView to
     * have run first.
     */
    public void togglePraise(String topicId, int type) {
        presenter.togglePraise(topicId, type);
    }

    /**
     * The type arrives with the result and is handed to the activity unchanged, as is the one in
     * the collect callbacks.
     */
    public void onPraiseFailed(int type) {
        view.onPraiseFailed(type);
    }

    public void onPraiseChanged(int type) {
        view.onPraiseChanged(type);
    }

    public void loadDetail(String topicId) {
        presenter.loadDetail(topicId);
    }

    /**
     * A failed detail load is shown as the activity's network error.
     */
    public void onDetailFailed() {
        view.showNetworkError();
    }

    public void onDetailLoaded(DetailEntity.DataBean data) {
        view.showDetail(data);
    }

    public void toggleCollect(String topicId, int type) {
        presenter.toggleCollect(topicId, type);
    }

    public void onCollectFailed(int type) {
        view.onCollectFailed(type);
    }

    public void onCollectChanged(int type) {
        view.onCollectChanged(type);
    }
}
