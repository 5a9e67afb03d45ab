/*
 * Requests history entries through HistoryPresenter and passes the returned list to
 * HistoryActivity, switching to a no-data state when the list holds nothing.
 */
package app.presenter2;

import com.app.starsage.entity.History;
import com.app.starsage.ui.activity.HistoryActivity;

import app.presenter.HistoryPresenter;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

public class HistoryView implements ViewBinder<HistoryActivity> {

    private HistoryActivity view;
    private HistoryPresenter presenter;

    @Override
    public void attachView(HistoryActivity view) {
        this.view = view;
        presenter = new HistoryPresenter();
        presenter.attachView(this);
    }

    /**
     * Results come back through onHistoryLoaded; attachView must have run first so presenter is
     * set.
     */
    public void requestHistory() {
        presenter.loadHistory();
    }

    /**
     * When the list is null or empty, showNoData is used instead and showHistoryList never
     * receives it.
     */
    public void onHistoryLoaded(List<History> histories) {
        if (CollectionUtils.isEmpty(histories)) {
            view.showNoData();
            return;
        }
        view.showHistoryList(histories);
    }
}
