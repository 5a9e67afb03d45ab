/*
 * Loads a user's collected items page by page and reports the outcome to the attached view. Both
 * methods send the same uid and page parameters through getCollect. They differ only in which view
 * callbacks receive the result, so the view can tell a first load from a follow-on page.
 */
package app.presenter;

import com.app.starsage.entity.CollectListEntity;

import app.network.api.ApiFactory;
import app.network.api.CommonParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectPresenter implements BasePresenter<app.presenter2.CollectPresenter> {

    /**
     * Set by attachView and dereferenced in both requests' callbacks, so attachView must be called
     * before either request.
     */
    private app.presenter2.CollectPresenter view;

    @Override
    public void attachView(app.presenter2.CollectPresenter view) {
        this.view = view;
    }

    /**
     * The page number is sent as its decimal string, for example 2 becomes "2"; uid is passed as
     * given.
     */
    public void refreshCollects(String uid, int page) {
        CommonParams params = new CommonParams();
        params.putParam("uid", uid);
        params.putParam("page", page + "");

        ApiFactory.createApiService().getCollect(params.getParams())
                .enqueue(new Callback<CollectListEntity>() {
                    @Override
                    public void onFailure(Call<CollectListEntity> call, Throwable t) {
                        // Network failure, an HTTP error and an empty body all end in
                        // onCollectListFailed.
                        view.onCollectListFailed();
                    }

                    @Override
                    public void onResponse(Call<CollectListEntity> call, Response<CollectListEntity> response) {
                        CollectListEntity entity = response.body();
                        // Success needs both an HTTP success status and a parsed body. The body's
                        // own result code is not checked, so getData is handed on as returned.
                        if (response.isSuccessful() && entity != null) {
                            view.onCollectListLoaded(entity.getData());
                        } else {
                            view.onCollectListFailed();
                        }
                    }
                });
    }

    /**
     * On success the items go to onCollectAppended; every failure path ends in onLoadMoreFailed.
     */
    public void loadMoreCollects(String uid, int page) {
        CommonParams params = new CommonParams();
        params.putParam("uid", uid);
        params.putParam("page", page + "");

        ApiFactory.createApiService().getCollect(params.getParams())
                .enqueue(new Callback<CollectListEntity>() {
                    @Override
                    public void onFailure(Call<CollectListEntity> call, Throwable t) {
                        view.onLoadMoreFailed();
                    }

                    @Override
                    public void onResponse(Call<CollectListEntity> call, Response<CollectListEntity> response) {
                        CollectListEntity entity = response.body();
                        if (response.isSuccessful() && entity != null) {
                            view.onCollectAppended(entity.getData());
                        } else {
                            view.onLoadMoreFailed();
                        }
                    }
                });
    }
}
