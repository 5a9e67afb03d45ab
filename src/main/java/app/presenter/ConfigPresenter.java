package app.presenter;

import com.app.starsage.entity.ConfigEntity;

import h.d.a.d.a1;

import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.ConfigView;

import p.d;
import p.f_2;
import p.t;

public class ConfigPresenter implements BasePresenter<ConfigView> {
    private ConfigView view;

    @Override
    public void attachView(ConfigView view) {
        this.view = view;
    }

    public void loadConfig() {
        // Only the common parameters are sent.
        CommonParams params = new CommonParams();
        ApiFactory.createApiService().getConfig(params.getParams()).M(new f_2<ConfigEntity>() {
            @Override
            public void a(d<ConfigEntity> call, Throwable throwable) {
            }

            @Override
            public void b(d<ConfigEntity> call, t<ConfigEntity> response) {
                ConfigEntity data = response.a();
                if (response.g() && data != null) {
                    // A reply without getData() changes nothing. Otherwise all ten keys are
                    // rewritten together, each with its value as it came, null included.
                    if (data.getData() != null) {
                        a1.i().B("private_agreement_url", data.getData().getPrivateAgreementUrl());
                        a1.i().B("user_agreement_url", data.getData().getUserAgreementUrl());
                        a1.i().B("about_url", data.getData().getAboutUsUrl());
                        a1.i().B("contact_url", data.getData().getContactUrl());
                        a1.i().B("tutorial_url", data.getData().getTutorialUrl());
                        a1.i().B("share_url", data.getData().getShareUrl());

                        a1.i().B("share_tile", data.getData().getShareTile());
                        a1.i().B("share_dec", data.getData().getShareDec());
                        a1.i().B("share_img", data.getData().getShareImg());
                        a1.i().B("shop_url", data.getData().getShopUrl());
                    }
                }
            }
        });
    }
}
