/*
 * Sits between a CollectListView and app.presenter.CollectPresenter, which has the same simple
 * name. attachView stores the view, creates the inner presenter and hands it this object so
 * results can come back. Request methods pass straight to the inner presenter, and the on*
 * callbacks forward outcomes to the view, keeping first-page loads apart from appended pages.
 */
package app.presenter2;

import com.app.starsage.entity.CollectListEntity;

import app.view.CollectListView;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

//收藏
public class CollectPresenter implements ViewBinder<CollectListView> {

    private CollectListView view;
    private app.presenter.CollectPresenter presenter;

    @Override
    public void attachView(CollectListView view) {
        this.view = view;
        presenter = new app.presenter.CollectPresenter();
        presenter.attachView(this);
    }

    /**
     * attachView must run first, or presenter is still null.
     */
    public void requestCollectList(String userId, int pageIndex) {
        presenter.refreshCollects(userId, pageIndex);
    }

    public void onCollectListFailed() {
        view.showCollectError();
    }

    /**
     * When the list is null or empty, only the empty state is shown and the list is not passed
     * on.
     */
    public void onCollectListLoaded(List<CollectListEntity.DataBean> collects) {
        if (CollectionUtils.isEmpty(collects)) {
            view.showEmpty();
            return;
        }
        view.showCollectList(collects);
    }

    public void loadMoreCollects(String userId, int page) {
        presenter.loadMoreCollects(userId, page);
    }

    public void onLoadMoreFailed() {
        view.onMoreCollectsFailed();
    }

    public void onCollectAppended(List<CollectListEntity.DataBean> data) {
        view.appendCollectList(data);
    }
}
