/*
 * Shows one comment with its replies and lets a logged-in user reply to it or to any reply.
 * loadData reads a CommentExtraEntity from the "comment_extra" extra, fills the header and asks
 * the presenter for the first page of replies. onCommentsLoaded builds the list once and replaces
 * its data on later reloads. PagingRecyclerView calls onLoadPage for later pages, whose results
 * arrive in onMoreCommentsLoaded or onMoreCommentsFailed. Replies are written in a CommentDialog
 * and sent through presenter.sendComment. onPostSent reloads the first page and closes the dialog,
 * while onPostFailed reports the error. commentExtra is set only in loadData and is read by every
 * later handler.
 */
package com.app.starsage.ui.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import com.app.starsage.adapter.CommentDetailSubAdapter;
import com.app.starsage.databinding.ActivityCommentDetailBinding;
import com.app.starsage.databinding.ItemCommentDetailHeaderBinding;
import com.app.starsage.entity.CommentEntity;
import com.app.starsage.entity.CommentExtraEntity;
import com.app.starsage.entity.SendPostsEntity;
import app.presenter2.CommentDetailPresenter;
import com.app.starsage.ui.view.PagingRecyclerView;
import app.camera.support.ImageLoaderUtils;
import app.view.BaseView;
import app.view.CommentView;
import app.view.ItemClickListener;
import h.b.a.comment.CommentDialog;
import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.SizeUtils;

public class CommentDetailActivity extends BaseActivity implements BaseView, CommentView, PagingRecyclerView.OnPageLoadListener {

    private ActivityCommentDetailBinding binding;
    /**
     * The header is inflated on its own and passed to CommentDetailSubAdapter rather than being
     * placed in the activity layout.
     */
    private ItemCommentDetailHeaderBinding headerBinding;
    private CommentDetailSubAdapter subAdapter;
    private CommentExtraEntity commentExtra;
    private CommentDetailPresenter presenter;
    /**
     * Holds the most recently opened reply dialog, so onPostSent can hide its keyboard and dismiss
     * it.
     */
    private CommentDialog inputDialog;

    @Override
    public void onLoadPage(int page) {
        // Load-more requests pass true as the last argument, while first-page requests pass false.
        presenter.requestCommentList(commentExtra.getCommentId(), page, "1", true);
    }

    @Override
    public void onMoreCommentsLoaded(CommentEntity.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (dataBean.getCommentList() == null) {
            return;
        }
        // An empty page marks the end: the paging view gets onLoadEmpty, a "no more data" toast is
        // shown and the footer is hidden.
        if (dataBean.getCommentList().size() == 0) {
            binding.subCommentRecyclerView.onLoadEmpty();
            ToastUtils.showShort("无更多数据");
            subAdapter.hideFooter();
            return;
        }
        binding.subCommentRecyclerView.finishLoading();
        subAdapter.addData(dataBean.getCommentList());
    }

    @Override
    public void onCommentsLoaded(CommentEntity.DataBean dataBean) {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        if (dataBean == null) {
            return;
        }
        if (dataBean.getCommentList() == null) {
            return;
        }
        // The count is wrapped in full-width parentheses, for example 12 becomes "（12）".
        headerBinding.commentCountText.setText("（" + dataBean.getCmtCount() + "）");
        // This callback always carries the first page, so the paging state is reset before the
        // list is shown.
        binding.subCommentRecyclerView.resetPage();
        // Only the first call goes on to set up the layout manager, the click listener, the
        // decoration and paging. Later calls, such as the reload after a reply is posted, only
        // swap the data and return, so none of these is added twice.
        if (subAdapter == null) {
            subAdapter = new CommentDetailSubAdapter(headerBinding);
        } else {
            subAdapter.setData(dataBean.getCommentList());
            subAdapter.notifyDataSetChanged();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        subAdapter.setData(dataBean.getCommentList());
        subAdapter.setItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    UserSession.getInstance().navigateToLogin(CommentDetailActivity.this);
                    return;
                }
                // Looks up the tapped reply in the adapter's data, so the reply targets that
                // reply's author.
                CommentEntity.DataBean.CommentListBean bean = subAdapter.getData().get(position);
                inputDialog = new CommentDialog(CommentDetailActivity.this, new CommentDialog.CommentSubmitListener() {

                    @Override
                    public void onSubmit(View v, String text) {
                        // Replying to a reply sends that reply's author uid and id with the type
                        // "1". Replies to the top comment in showInputDialog send the commentator
                        // uid and comment id with an empty type.
                        presenter.sendComment(text, bean.getAuthorUid(), bean.getId(),
                                commentExtra.getPostsId(), "1");
                    }

                });
                inputDialog.setHint("回复" + bean.getAuthorName() + "的评论");
                inputDialog.show();
            }

        });
        binding.subCommentRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 gets no top offset. Every later item gets SizeUtils.dp2px(16.0F).
                if (layoutManager.getPosition(view) != 0) {
                    outRect.top = SizeUtils.dp2px(16.0F);
                }
            }

        });
        // Registers this activity as the page listener, so later pages are requested through
        // onLoadPage.
        binding.subCommentRecyclerView.setAdapterWithPaging(subAdapter, layoutManager, true, this);
    }

    @Override
    public void onPostFailed() {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        ToastUtils.showLong("评论失败,请重试");
    }

    @Override
    public void onPostSent(SendPostsEntity entity) {
        // The success toast is shown even if the activity is finishing. The reload then requests
        // page 1 with false, so its result returns through onCommentsLoaded, which refreshes the
        // count and replaces the list.
        ToastUtils.showLong("评论成功");
        if (isFinishing()) {
            return;
        }
        presenter.requestCommentList(commentExtra.getCommentId(), 1, "1", false);
        // inputDialog is set only once a reply dialog has been opened, hence the null check.
        if (inputDialog != null) {
            inputDialog.hideKeyboard();
            inputDialog.dismiss();
        }
    }

    @Override
    public void onMoreCommentsFailed() {
        binding.subCommentRecyclerView.onLoadError();
    }

    @Override
    public void onCommentsFailed() {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
    }

    @Override
    public View createContentView() {
        binding = ActivityCommentDetailBinding.inflate(getLayoutInflater());
        // The header must exist before setListeners and bindHeaderData use it, and
        // createContentView is the first hook BaseActivity runs.
        initHeaderBinding();
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new CommentDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    public void loadData() {
        // Without the extra, nothing is requested and the list stays empty.
        commentExtra = getIntent().getParcelableExtra("comment_extra");
        if (commentExtra == null) {
            return;
        }
        bindHeaderData();
        presenter.requestCommentList(commentExtra.getCommentId(), 1, "1", false);
    }

    @Override
    public void setListeners() {
        // Tapping the top comment's text opens a reply to that comment. Users who are not logged
        // in are sent to the login screen instead.
        headerBinding.commentContentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    UserSession.getInstance().navigateToLogin(CommentDetailActivity.this);
                    return;
                }
                showInputDialog("回复" + commentExtra.getAuthorName() + "的评论");
            }

        });
        // The bottom bar opens the same reply to the top comment as tapping the comment text.
        binding.bottomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    UserSession.getInstance().navigateToLogin(CommentDetailActivity.this);
                    return;
                }
                showInputDialog("回复" + commentExtra.getAuthorName() + "的评论");
            }

        });
    }

    private void initHeaderBinding() {
        // The activity root is passed only for layout parameters; with attachToRoot false the
        // header is not added to the activity layout.
        headerBinding = ItemCommentDetailHeaderBinding.inflate(getLayoutInflater(), binding.getRoot(), false);
    }

    private void bindHeaderData() {
        ImageLoaderUtils.loadCircleUrlImage(headerBinding.authorAvatarImage, commentExtra.getAuthorUrl());
        headerBinding.authorNameText.setText(commentExtra.getAuthorName());
        headerBinding.commentTimeText.setText(commentExtra.getCommentTime() + " 发表了评论");
        headerBinding.commentContentText.setText(commentExtra.getCommentContent());
        String postsUrl = commentExtra.getPostsImg();
        // When the post has no image, the image view is hidden instead of being given an empty
        // URL.
        if (TextUtils.isEmpty(postsUrl)) {
            headerBinding.postsImage.setVisibility(View.GONE);
        } else {
            ImageLoaderUtils.loadUrlImage(headerBinding.postsImage, postsUrl);
        }
        headerBinding.postsTitleText.setText(commentExtra.getPostsTitle());
    }

    private void showInputDialog(String hint) {
        inputDialog = new CommentDialog(this, new CommentDialog.CommentSubmitListener() {

            @Override
            public void onSubmit(View v, String text) {
                // The loading dialog is closed by onPostFailed. On success, it is closed by
                // onCommentsLoaded or onCommentsFailed after the reload.
                showLoadingDialog();
                presenter.sendComment(text, commentExtra.getCommentatorUid(), commentExtra.getCommentId(),
                        commentExtra.getPostsId(), "");
            }

        });
        inputDialog.setHint(hint);
        inputDialog.show();
    }

}
