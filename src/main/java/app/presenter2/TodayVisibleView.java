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
     * latitude, longitude and altitude are all doubles, so swapping them compiles silently; they
     * are passed on in this order.
     */
    public void requestNearbyStars(int page, double latitude, double longitude, double altitude) {
        presenter.loadTodayVisible(page, latitude, longitude, altitude);
    }

    public void onTodayLoading() {
        view.showNoNetwork();
    }

    public void onTodayStarLoaded(TodayVisibleEntity.DataDTO data) {
        view.showTodayData(data);
    }

    public void onTodayEmpty() {
        view.onLoadMoreFailed();
    }

    public void onViewStarsLoaded(List<TodayVisibleEntity.DataDTO.ViewStarDTO> data) {
        view.appendViewStars(data);
    }
}
