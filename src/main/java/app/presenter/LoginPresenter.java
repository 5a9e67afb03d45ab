/*
 * Signs a user in with a token, or with a mobile number and a captcha, and requests that captcha.
 * Both login methods post their params and accept only HTTP success with a body whose code is 0.
 * Any other outcome shows a failure toast and then calls onLoginFailed. Sending a code reports
 * only through toasts, never through the view.
 */
package app.presenter;

import com.app.starsage.entity.LoginEntity;
import com.app.starsage.entity.VerificationCodeEntity;
import com.blankj.utilcode.util.ToastUtils;

import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.LoginView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements BasePresenter<LoginView> {

    /**
     * Set by attachView. Both login paths call it in their callbacks, so it must be attached
     * first; sendVerificationCode does not use it.
     */
    private LoginView view;

    @Override
    public void attachView(LoginView view) {
        this.view = view;
    }

    /**
     * Success requires HTTP success, a body and code 0. Every other outcome shows a failure toast
     * and then calls onLoginFailed.
     */
    public void loginWithToken(String token) {
        CommonParams params = new CommonParams();
        params.putParam("token", token);

        ApiFactory.createApiService().flashLogin(params.getParams())
                .enqueue(new Callback<LoginEntity>() {
                    @Override
                    public void onFailure(Call<LoginEntity> call, Throwable t) {
                        ToastUtils.showLong("登录失败");
                        view.onLoginFailed();
                    }

                    @Override
                    public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                        LoginEntity entity = response.body();
                        if (response.isSuccessful() && entity != null && entity.getCode() == 0) {
                            view.onLoginSuccess(entity);
                        } else {
                            ToastUtils.showLong("登录失败");
                            view.onLoginFailed();
                        }
                    }
                });
    }

    /**
     * Same success rule and failure toast as loginWithToken, sent to userLogin with the mobile
     * number and captcha as given.
     */
    public void loginWithCode(String mobile, String captcha) {
        CommonParams params = new CommonParams();
        params.putParam("mobile", mobile);
        params.putParam("captcha", captcha);

        ApiFactory.createApiService().userLogin(params.getParams())
                .enqueue(new Callback<LoginEntity>() {
                    @Override
                    public void onFailure(Call<LoginEntity> call, Throwable t) {
                        ToastUtils.showLong("登录失败");
                        view.onLoginFailed();
                    }

                    @Override
                    public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                        LoginEntity entity = response.body();
                        // An HTTP 200 whose body code is anything but 0, for example 1, takes the
                        // else branch and shows the same toast as a network error.
                        if (response.isSuccessful() && entity != null && entity.getCode() == 0) {
                            view.onLoginSuccess(entity);
                        } else {
                            ToastUtils.showLong("登录失败");
                            view.onLoginFailed();
                        }
                    }
                });
    }

    /**
     * Only toasts report the outcome. No view method is called, so the view cannot react to a
     * failed send.
     */
    public void sendVerificationCode(String mobile) {
        CommonParams params = new CommonParams();
        params.putParam("mobile", mobile);

        ApiFactory.createApiService().sendVerificationCode(params.getParams())
                .enqueue(new Callback<VerificationCodeEntity>() {
                    @Override
                    public void onFailure(Call<VerificationCodeEntity> call, Throwable t) {
                        ToastUtils.showLong("验证码发送失败");
                    }

                    @Override
                    public void onResponse(Call<VerificationCodeEntity> call, Response<VerificationCodeEntity> response) {
                        VerificationCodeEntity entity = response.body();
                        // Code 0 is again the only success; any other code, an HTTP error or a
                        // missing body shows the failure toast.
                        if (response.isSuccessful() && entity != null && entity.getCode() == 0) {
                            ToastUtils.showLong("验证码发送成功");
                        } else {
                            ToastUtils.showLong("验证码发送失败");
                        }
                    }
                });
    }
}
