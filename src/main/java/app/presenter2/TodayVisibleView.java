/*
 * Requests the stars visible from a location through TodayVisiblePresenter and feeds
 * TodayVisibleFragment through two callback pairs. One pair hands a whole DataDTO to showTodayData
 * or shows no network. The other appends a list of ViewStarDTO items or reports a load-more
 * failure.
 */
package app.presenter2;

import com.app.starsage.entity.TodayVisibleEntity;
import com.app.starsage.ui.fragment.TodayVisibleFragment;

import app.presenter.TodayVisiblePresenter;

import java.util.List;

//今晚可见
public class TodayVisibleView implements ViewBinder<TodayVisibleFragment> {

    private TodayVisibleFragment view;
    private TodayVisiblePresenter presenter;

    @Override
    public void attachView(TodayVisibleFragment view) {
        this.view = view;
        presenter = new TodayVisiblePresenter();
        presenter.attachView(this);
    }

    /**
     * longitude, latitude and altitude are all doubles, so swapping them compiles silently; they
     * are passed on in this order.
     */
    public void requestNearbyStars(int page, double longitude, double latitude, double altitude) {
        presenter.loadTodayVisible(page, longitude, latitude, altitude);
    }

    public void onTodayStarFailed() {
        view.showNoNetwork();
    }

    public void onTodayStarLoaded(TodayVisibleEntity.DataDTO data) {
        view.showTodayData(data);
    }

    /**
     * A failure on this path reports a load-more failure, not the no-network state.
     */
    public void onViewStarsFailed() {
        view.onLoadMoreFailed();
    }

    public void onViewStarsLoaded(List<TodayVisibleEntity.DataDTO.ViewStarDTO> data) {
        view.appendViewStars(data);
    }
}
