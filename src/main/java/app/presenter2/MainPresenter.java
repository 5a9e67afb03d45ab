/*
 * Binds MainActivity to UserInfoPresenter. requestTabSwitch passes its string to verifyCode, and
 * the two callbacks route the outcome to the activity's activation error and activation success
 * displays. requestLogout asks the presenter to refresh user info.
 */
package app.presenter2;

import com.app.starsage.ui.activity.MainActivity;

import app.presenter.UserInfoPresenter;

public class MainPresenter implements ViewBinder<MainActivity> {
    private MainActivity view;
    private UserInfoPresenter presenter;

    public void requestTabSwitch(String tab) {
        presenter.verifyCode(tab);
    }

    public void onTabChanged(String event) {
        view.showActivationError(event);
    }

    public void onTabSelected(String index) {
        view.showActivationSuccess(index);
    }

    @Override
    public void attachView(MainActivity view) {
        this.view = view;
        presenter = new UserInfoPresenter();
        presenter.attachView(this);
    }

    public void requestLogout() {
        presenter.refreshUserInfo();
    }
}
