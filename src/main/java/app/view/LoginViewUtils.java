package app.view;

/**
 * Static helpers that pair a LoginView with a sent code and phone number, or with an error
 * message.
 */
public final class LoginViewUtils {

    // 空实现
    public static void notifyCodeSent(
            LoginView loginView, String code, String phoneNumber) {
    }

    // 空实现
    public static void notifyLoginError(
            LoginView loginView, String message) {
    }
}
