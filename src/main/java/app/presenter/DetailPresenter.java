/*
 * Loads one topic's detail and sends praise and collect toggles for it, reporting each outcome to
 * the attached view. Every request builds a CommonParams map and enqueues a call whose callbacks
 * choose a view method. The two toggles add the session uid, hand their type argument back to the
 * callback unchanged, and accept a result only when its code is 0. loadDetail accepts any
 * successful response that has a body.
 */
package app.presenter;

import com.app.starsage.entity.DetailEntity;
import com.app.starsage.entity.ResultEntity;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.DetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailPresenter implements BasePresenter<DetailView> {

    /**
     * Assigned by attachView and dereferenced in each callback, so it must be set before any
     * request.
     */
    private DetailView view;

    @Override
    public void attachView(DetailView view) {
        this.view = view;
    }

    /**
     * Success requires HTTP success, a body and code 0. Anything else reports the same type to
     * onPraiseFailed.
     */
    public void togglePraise(String id, int type) {
        CommonParams params = new CommonParams();
        params.putParam("uid", UserSession.getInstance().getUid());
        params.putParam("id", id);
        // type is sent as its decimal string, for example 1 becomes "1", and the same int is
        // passed back to the callback, so the view gets back the value it sent.
        params.putParam("type", String.valueOf(type));

        ApiFactory.createApiService().praiseTopic(params.getParams())
                .enqueue(new Callback<ResultEntity>() {
                    @Override
                    public void onFailure(Call<ResultEntity> call, Throwable t) {
                        view.onPraiseFailed(type);
                    }

                    @Override
                    public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                        ResultEntity entity = response.body();
                        // For example, an HTTP 200 whose body has code 1 still goes to
                        // onPraiseFailed.
                        if (response.isSuccessful() && entity != null && entity.getCode() == 0) {
                            view.onPraiseChanged(type);
                        } else {
                            view.onPraiseFailed(type);
                        }
                    }
                });
    }

    public void loadDetail(String id) {
        CommonParams params = new CommonParams();
        // Only the id is sent; unlike the toggles, no uid is added.
        params.putParam("id", id);

        ApiFactory.createApiService().topicDetail(params.getParams())
                .enqueue(new Callback<DetailEntity>() {
                    @Override
                    public void onFailure(Call<DetailEntity> call, Throwable t) {
                        view.onDetailFailed();
                    }

                    @Override
                    public void onResponse(Call<DetailEntity> call, Response<DetailEntity> response) {
                        DetailEntity detailEntity = response.body();
                        // An HTTP error or an empty body hides loading, as a network failure does.
                        if (response.isSuccessful() && detailEntity != null) {
                            view.onDetailLoaded(detailEntity.getData());
                        } else {
                            view.onDetailFailed();
                        }
                    }
                });
    }

    /**
     * Same success rule as togglePraise: code 0 goes to onCollectChanged, and everything else goes
     * to onCollectFailed.
     */
    public void toggleCollect(String id, int type) {
        CommonParams params = new CommonParams();
        params.putParam("uid", UserSession.getInstance().getUid());
        params.putParam("id", id);
        // As in togglePraise, type is passed unchanged to onCollectChanged or onCollectFailed.
        params.putParam("type", String.valueOf(type));

        ApiFactory.createApiService().collectTopic(params.getParams())
                .enqueue(new Callback<ResultEntity>() {
                    @Override
                    public void onFailure(Call<ResultEntity> call, Throwable t) {
                        view.onCollectFailed(type);
                    }

                    @Override
                    public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                        ResultEntity entity = response.body();
                        if (response.isSuccessful() && entity != null && entity.getCode() == 0) {
                            view.onCollectChanged(type);
                        } else {
                            view.onCollectFailed(type);
                        }
                    }
                });
    }
}
