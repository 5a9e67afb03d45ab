/*
 * Fetches comment pages and posts replies, reporting each outcome to the attached view. Both
 * methods build a CommonParams map, add the current user's uid from UserSession, and enqueue one
 * request whose callbacks pick the view method. loadComments routes by its loadMore flag, while
 * replyComment always reports to the send callbacks.
 */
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

    /**
     * Set by attachView and read in every callback, so it must be attached before any request is
     * made.
     */
    private CommentDetailPresenter view;

    @Override
    public void attachView(CommentDetailPresenter view) {
        this.view = view;
    }

    /**
     * loadMore chooses the callback pair. True uses onMoreCommentsLoaded and
     * onMoreCommentsFailed; false uses onCommentsLoaded and onCommentsFailed.
     */
    public void loadComments(String id, int page, String cmt, boolean loadMore) {
        CommonParams params = new CommonParams();
        params.putParam("id", id);
        params.putParam("page", String.valueOf(page));
        params.putParam("cmt", cmt);
        // The uid is read from the session when the call is built, so a later change to the
        // session does not affect a request already queued.
        params.putParam("uid", UserSession.getInstance().getUid());

        ApiFactory.createApiService().commentList(params.getParams())
                .enqueue(new Callback<CommentEntity>() {
                    @Override
                    public void onFailure(Call<CommentEntity> call, Throwable t) {
                        // loadMore is captured at call time, so later calls cannot change how this
                        // response is routed.
                        if (loadMore) {
                            view.onMoreCommentsFailed();
                        } else {
                            view.onCommentsFailed();
                        }
                    }

                    @Override
                    public void onResponse(Call<CommentEntity> call, Response<CommentEntity> response) {
                        CommentEntity entity = response.body();
                        // Success means an HTTP success status and a non-null body; the body's
                        // data is passed on without checking any result code.
                        if (response.isSuccessful() && entity != null) {
                            if (loadMore) {
                                view.onMoreCommentsLoaded(entity.getData());
                            } else {
                                view.onCommentsLoaded(entity.getData());
                            }
                        } else {
                            if (loadMore) {
                                view.onMoreCommentsFailed();
                            } else {
                                view.onCommentsFailed();
                            }
                        }
                    }
                });
    }

    /**
     * toUid arrives as an int and is sent as its decimal string, for example 42 becomes "42". The
     * other arguments go as given, fromUid is filled from the session, and the reply is sent
     * through the pushTopic endpoint.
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
                        view.onSendCommentFailed();
                    }

                    @Override
                    public void onResponse(Call<SendPostsEntity> call, Response<SendPostsEntity> response) {
                        SendPostsEntity entity = response.body();
                        // No result code is checked here, so any successful HTTP response with a
                        // body reaches onCommentSent.
                        if (response.isSuccessful() && entity != null) {
                            view.onCommentSent(entity);
                        } else {
                            view.onSendCommentFailed();
                        }
                    }
                });
    }
}
