package app.view;

import com.app.starsage.entity.LoginEntity;

/**
 * Login callbacks: an error without a message, a code with its message id, success, failure.
 */
public interface LoginView extends BaseView {

    void onLoginError();

    void onCodeSent(String code, String messageId);

    void onLoginSucceeded(LoginEntity loginEntity);

    void onLoginFailed(String message);
}
