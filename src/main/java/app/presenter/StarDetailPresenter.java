package app.presenter;

import com.app.starsage.entity.StarDetailEntity;

import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.StarDetailView;

import p.d;
import p.f_2;
import p.t;

public class StarDetailPresenter implements BasePresenter<StarDetailView> {
    private StarDetailView view;

    @Override
    public void attachView(StarDetailView view) {
        this.view = view;
    }

    /**
     * 加载星座详情信息
     *
     * @param name 星座名称
     */
    public void loadStarDetail(String name) {
        CommonParams params = new CommonParams();
        params.putParam("name", name);

        ApiFactory.createApiService().getStarDetail(params.getParams()).M(new f_2<StarDetailEntity>() {
            @Override
            public void a(d<StarDetailEntity> call, Throwable throwable) {
                view.hideStarLoading();
            }

            @Override
            public void b(d<StarDetailEntity> call, t<StarDetailEntity> response) {
                StarDetailEntity data = response.a();
                // Only a reply whose getData() is present reaches onStarDetailLoaded, and it gets
                // the inner object. Every other outcome, including the a callback, just calls
                // hideStarLoading.
                if (response.g() && data != null && data.getData() != null) {
                    view.onStarDetailLoaded(data.getData());
                } else {
                    view.hideStarLoading();
                }
            }
        });
    }
}
