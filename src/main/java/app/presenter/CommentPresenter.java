package app.presenter;

import com.app.starsage.entity.CommentEntity;
import com.app.starsage.entity.SendPostsEntity;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.CommentDetailPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentPresenter implements BasePresenter<CommentDetailPresenter> {

    private CommentDetailPresenter view;

    @Override
    public void attachView(CommentDetailPresenter view) {
        this.view = view;
    }

    /**
     * refresh chooses the callback pair. True uses onCommentDeleted and onCommentsEmpty; false
     * uses onCommentLiked and onCommentLoadingStarted.
     */
    public void loadComments(String id, int page, String cmt, boolean refresh) {
        CommonParams params = new CommonParams();
        params.putParam("id", id);
        params.putParam("page", String.valueOf(page));
        params.putParam("cmt", cmt);
        // The uid is read from the session when the request is built, not when the response
        // arrives.
        params.putParam("uid", UserSession.getInstance().getUid());

        ApiFactory.createApiService().commentList(params.getParams())
                .enqueue(new Callback<CommentEntity>() {
                    @Override
                    public void onFailure(Call<CommentEntity> call, Throwable t) {
                        // refresh is captured at call time, so later calls cannot change how this
                        // response is routed.
                        if (refresh) {
                            view.onCommentsEmpty();
                        } else {
                            view.onCommentLoadingStarted();
                        }
                    }

                    @Override
                    public void onResponse(Call<CommentEntity> call, Response<CommentEntity> response) {
                        CommentEntity entity = response.body();
                        if (response.isSuccessful() && entity != null) {
                            if (refresh) {
                                view.onCommentDeleted(entity.getData());
                            } else {
                                view.onCommentLiked(entity.getData());
                            }
                        } else {
                            if (refresh) {
                                view.onCommentsEmpty();
                            } else {
                                view.onCommentLoadingStarted();
                            }
                        }
                    }
                });
    }

    /**
     * toUid is sent as decimal text, and fromUid is always the current session uid.
     */
    public void replyComment(String content, int toUid, String commentId, String rootPid, String focmt) {
        CommonParams params = new CommonParams();
        params.putParam("content", content);
        params.putParam("toUid", String.valueOf(toUid));
        params.putParam("commentId", commentId);
        params.putParam("rootPid", rootPid);
        params.putParam("fromUid", UserSession.getInstance().getUid());
        params.putParam("focmt", focmt);

        ApiFactory.createApiService().pushTopic(params.getParams())
                .enqueue(new Callback<SendPostsEntity>() {
                    @Override
                    public void onFailure(Call<SendPostsEntity> call, Throwable t) {
                        view.onCommentSent();
                    }

                    @Override
                    public void onResponse(Call<SendPostsEntity> call, Response<SendPostsEntity> response) {
                        SendPostsEntity entity = response.body();
                        // No result code is checked here, so any successful HTTP response with a
                        // body reaches onPostPushed.
                        if (response.isSuccessful() && entity != null) {
                            view.onPostPushed(entity);
                        } else {
                            view.onCommentSent();
                        }
                    }
                });
    }
}
