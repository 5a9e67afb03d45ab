package app.view;

import com.app.starsage.entity.LoginEntity;

/**
 * Login callbacks: a start, a code with its message id, success, failure.
 */
public interface LoginView extends BaseView {

    void onLoginStart();

    void onCodeSent(String code, String messageId);

    void onLoginSucceeded(LoginEntity loginEntity);

    void onLoginFailed(String message);
}
