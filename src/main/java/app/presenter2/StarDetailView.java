/*
 * Loads one star's detail through StarDetailPresenter and shows it in StarDetailActivity. A failed
 * load calls the activity's showNoNetworkIfNeeded.
 */
package app.presenter2;

import com.app.starsage.entity.StarDetailEntity;
import com.app.starsage.ui.activity.StarDetailActivity;

import app.presenter.StarDetailPresenter;

//星象
public class StarDetailView implements ViewBinder<StarDetailActivity> {

    private StarDetailActivity view;
    private StarDetailPresenter presenter;

    @Override
    public void attachView(StarDetailActivity view) {
        this.view = view;
        presenter = new StarDetailPresenter();
        presenter.attachView(this);
    }

    /**
     * The name goes through unchanged, with no null or empty check here.
     */
    public void requestStarDetail(String name) {
        presenter.loadStarDetail(name);
    }

    public void onStarDetailFailed() {
        view.showNoNetworkIfNeeded();
    }

    /**
     * Receives only the DataDTO part of the reply, not the whole StarDetailEntity.
     */
    public void onStarDetailLoaded(StarDetailEntity.DataDTO data) {
        view.showStarDetail(data);

    }
}
