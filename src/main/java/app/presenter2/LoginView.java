/*
 * Binds an app.view.LoginView to LoginPresenter for two login paths, one-key login by token and
 * phone-plus-code login, and for sending the verification code. Both login paths end in the same
 * onLoginFailed or onLoginSuccess callbacks.
 */
package app.presenter2;

import com.app.starsage.entity.LoginEntity;

import app.presenter.LoginPresenter;

public class LoginView implements ViewBinder<app.view.LoginView> {

    private app.view.LoginView view;
    private LoginPresenter presenter;

    @Override
    public void attachView(app.view.LoginView view) {
        this.view = view;
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    /**
     * Only the token is passed on; no phone number goes with it here.
     */
    public void requestOneKeyLogin(String token) {
        presenter.loginWithToken(token);
    }

    /**
     * Phone and captcha go through unchecked, in this order.
     */
    public void requestCodeLogin(String phone, String captcha) {
        presenter.loginWithCode(phone, captcha);
    }

    public void onLoginFailed() {
        view.onLoginError();
    }

    public void onLoginSuccess(LoginEntity loginEntity) {
        view.onLoginSucceeded(loginEntity);
    }

    public void requestVerificationCode(String phone) {
        presenter.sendVerificationCode(phone);
    }
}
