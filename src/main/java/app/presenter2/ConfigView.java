/*
 * Binds SplashActivity to a ConfigPresenter, which receives this object in attachView;
 * requestStartup asks that presenter to load the startup config.
 */
package app.presenter2;

import com.app.starsage.ui.activity.SplashActivity;

import app.presenter.ConfigPresenter;

public class ConfigView implements ViewBinder<SplashActivity> {

    private SplashActivity view;
    private ConfigPresenter presenter;

    @Override
    public void attachView(SplashActivity view) {
        this.view = view;
        presenter = new ConfigPresenter();
        presenter.attachView(this);
    }

    public void requestStartup() {
        presenter.loadConfig();
    }
}
