/*
 * Handles two account requests for the session user and reports through a MainPresenter held as
 * the view. refreshUserInfo saves the latest account data into UserSession and announces it on the
 * "update_user_info" LiveEventBus channel, and it never calls the view. verifyCode submits an
 * activation code and reports through onTabSelected or onTabChanged.
 */
package app.presenter;

import android.text.TextUtils;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.MainPresenter;

import com.app.starsage.entity.LoginEntity;
import com.app.starsage.entity.ResultEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresenter implements BasePresenter<MainPresenter> {
    private MainPresenter view;

    @Override
    public void attachView(MainPresenter view) {
        this.view = view;
    }

    /**
     * 刷新用户最新信息
     */
    public void refreshUserInfo() {
        String uid = UserSession.getInstance().getUid();
        // With no uid there is no user to refresh, so no request is sent and nothing is posted.
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        CommonParams params = new CommonParams();
        params.putParam("uid", uid);

        ApiFactory.createApiService().userIndex(params.getParams()).enqueue(new Callback<LoginEntity>() {
            @Override
            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                LoginEntity data = response.body();

                // The session is overwritten only on HTTP success, data is non-null and code is 0.
                // Any other reply, and onFailure, leave the stored user unchanged and post
                // nothing.
                if (response.isSuccessful() && data != null && data.getCode() == 0) {
                    // Saving happens before the post, so receivers of the event read the new user
                    // data from UserSession.
                    UserSession.getInstance().saveLoginResult(data);
                    LiveEventBus.get("update_user_info", Boolean.class).post(true);
                }
            }

            @Override
            public void onFailure(Call<LoginEntity> call, Throwable throwable) {

            }
        });
    }

    /**
     * 激活码激活用户
     *
     * @param code 激活码
     */
    public void verifyCode(String code) {
        CommonParams params = new CommonParams();
        params.putParam("uid", UserSession.getInstance().getUid());
        params.putParam("code", code);
        ApiFactory.createApiService().activateUser(params.getParams()).enqueue(new Callback<ResultEntity>() {
            @Override
            public void onFailure(Call<ResultEntity> call, Throwable throwable) {
                view.onTabChanged(null);
            }

            @Override
            public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                ResultEntity data = response.body();
                if (response.isSuccessful() && data != null && data.getCode() == 0) {
                    // The session is marked active before the view is told, so the view sees the
                    // new state. The server's message is passed along with it.
                    UserSession.getInstance().activate();
                    view.onTabSelected(data.getMsg());
                } else {
                    // A parsed reply that is not code 0 passes the server's message on. With no
                    // parsed body, as in onFailure, null is passed.
                    view.onTabChanged(data != null ? data.getMsg() : null);
                }
            }
        });
    }
}
