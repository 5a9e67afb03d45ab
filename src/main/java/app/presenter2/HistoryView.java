package app.presenter2;

import com.app.starsage.entity.History;
import com.app.starsage.ui.activity.HistoryActivity;

import app.presenter.HistoryPresenter;
import h.d.a.d.t;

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

    public void requestHistory() {
        presenter.loadHistory();
    }

    /**
     * When t.r reports true for the list, showNoData is used instead and showHistoryList never
     * receives it.
     */
    public void onHistoryLoaded(List<History> histories) {
        if (t.r(histories)) {
            view.showNoData();
            return;
        }
        view.showHistoryList(histories);
    }
}
