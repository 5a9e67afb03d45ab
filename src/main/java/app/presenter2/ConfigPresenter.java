/*
 * Runs a version check through VersionPresenter and forwards the outcome to a CheckVersionView,
 * which receives the parsed CheckVersionEntity on success.
 */
package app.presenter2;

import com.app.starsage.entity.CheckVersionEntity;

import app.presenter.VersionPresenter;
import app.view.CheckVersionView;

//检查更版本
public class ConfigPresenter implements ViewBinder<CheckVersionView> {

    private CheckVersionView view;
    private VersionPresenter presenter;

    @Override
    public void attachView(CheckVersionView view) {
        this.view = view;
        presenter = new VersionPresenter();
        presenter.attachView(this);
    }

    public void requestVersionCheck() {
        presenter.loadVersion();
    }

    /**
     * A failed check reports no error. The view is only told that the check finished.
     */
    public void onVersionCheckFailed() {
        view.onCheckFinished();
    }

    public void onVersionChecked(CheckVersionEntity data) {
        view.showVersion(data);
    }
}
