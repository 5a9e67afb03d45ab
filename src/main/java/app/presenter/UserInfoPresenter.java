package app.presenter;

import android.text.TextUtils;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.MainPresenter;

import com.app.starsage.entity.LoginEntity;
import com.app.starsage.entity.ResultEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import p.d;
import p.f_2;
import p.t;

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
        // Without a stored uid nothing is sent, and the view is never told.
        String uid = UserSession.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        CommonParams params = new CommonParams();
        params.putParam("uid", uid);

        ApiFactory.createApiService().getUserInfo(params.getParams()).M(new f_2<LoginEntity>() {
            @Override
            public void b(d<LoginEntity> call, t<LoginEntity> response) {
                LoginEntity data = response.a();

                // The session is overwritten only when g() holds, data is non-null and code is 0.
                // Any other reply, and the a callback, leave the stored user unchanged and post
                // nothing.
                if (response.g() && data != null && data.getCode() == 0) {
                    UserSession.getInstance().saveLoginResult(data);
                    // Listeners on "update_user_info" get true only after saveLoginResult has run.
                    LiveEventBus.get("update_user_info", Boolean.class).post(true);
                }
            }

            @Override
            public void a(d<LoginEntity> call, Throwable throwable) {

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
        ApiFactory.createApiService().activateCode(params.getParams()).M(new f_2<ResultEntity>() {
            @Override
            public void a(d<ResultEntity> call, Throwable throwable) {
                view.onTabChanged(null);
            }

            @Override
            public void b(d<ResultEntity> call, t<ResultEntity> response) {
                ResultEntity data = response.a();
                // activate() runs before onTabSelected gets the server message. Every other
                // outcome goes to onTabChanged, with the message when a reply was parsed and null
                // otherwise.
                if (response.g() && data != null && data.getCode() == 0) {
                    UserSession.getInstance().activate();
                    view.onTabSelected(data.getMsg());
                } else {
                    view.onTabChanged(data != null ? data.getMsg() : null);
                }
            }
        });
    }
}
