/*
 * Requests the home channels through HomePresenter and hands the loaded DataDTO to HomeFragment. A
 * failure is shown as the fragment's empty-data state rather than as a separate error.
 */
package app.presenter2;

import com.app.starsage.entity.HomeEntity;
import com.app.starsage.ui.fragment.HomeFragment;

import app.presenter.HomePresenter;

//首页
public class HomeView implements ViewBinder<HomeFragment> {

    private HomeFragment view;
    private HomePresenter presenter;

    @Override
    public void attachView(HomeFragment view) {
        this.view = view;
        presenter = new HomePresenter();
        presenter.attachView(this);
    }

    public void requestHomeChannels() {
        presenter.loadHome();
    }

    public void onHomeLoadFailed() {
        view.onEmptyData();
    }

    public void onHomeDataLoaded(HomeEntity.DataDTO data) {
        view.showHomeData(data);
    }
}
