/*
 * Shows one post with its comments. loadData shows a loading view, loads a web page into the
 * header when a "url" extra is present, and asks detailPresenter for the post named by the "id"
 * extra. showDetail fills the author bar, the header and the counters, then passes the embedded
 * comments to showComments, which builds the CommentAdapter around the header binding on first use
 * and afterwards only swaps its data. Praise and collect state is kept in local SPUtils string
 * sets keyed by post id. Each toggle click disables its button until the matching changed or
 * failed callback enables it again.
 */
package com.app.starsage.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.R;
import com.app.starsage.adapter.BaseRVAdapter;
import com.app.starsage.adapter.CommentAdapter;
import com.app.starsage.adapter.DetailImgsAdapter;
import com.app.starsage.databinding.ActivityDetailBinding;
import com.app.starsage.databinding.ItemCommentHeaderBinding;
import com.app.starsage.databinding.ItemDetailImgsBinding;
import com.app.starsage.entity.CommentEntity;
import com.app.starsage.entity.DetailEntity;
import com.app.starsage.entity.PostsEntity;
import com.app.starsage.entity.SendPostsEntity;
import com.app.starsage.ui.StatusView;
import com.app.starsage.ui.view.PagingRecyclerView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import app.core.ShareDialog;
import app.core.UserSession;
import app.presenter2.CommentDetailPresenter;
import app.presenter2.DetailView;
import app.camera.support.ImageLoaderUtils;
import app.camera.support.StatusBarUtils;
import app.camera.support.WebUrls;
import app.view.BaseView;
import app.view.CommentView;
import h.b.a.comment.CommentDialog;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主贴详情
 */
public class DetailActivity extends BaseActivity implements BaseView, CommentView, PagingRecyclerView.OnPageLoadListener {

    private ActivityDetailBinding binding;

    /**
     * Inflated against the root only for layout params and left unattached; it is handed to
     * CommentAdapter, so the post body, its images and the comment title scroll as part of the
     * comment list.
     */
    private ItemCommentHeaderBinding headerBinding;

    /**
     * Set only by showDetail when data is non-null; the praise, collect and comment clicks return
     * early while it is still null.
     */
    private DetailEntity.DataBean detail;

    private DetailView detailPresenter;

    private CommentDetailPresenter commentPresenter;

    /**
     * Action codes passed to togglePraise; the same value comes back in onPraiseChanged or
     * onPraiseFailed to say which action finished. The collect codes below work the same way with
     * toggleCollect.
     */
    private int praiseCode = 1;

    private int cancelPraiseCode = 2;

    private int collectCode = 1;

    private int cancelCollectCode = 2;

    /**
     * Read from the "praise_set" store when the post loads and flipped only on success, so a click
     * sends cancelPraiseCode while it is true.
     */
    private boolean praised;

    private boolean collected;

    /**
     * Seeded from getPraiseNum and moved by one on each successful praise or cancel, with no
     * refetch from the server.
     */
    private int praiseCount;

    private CommentDialog commentDialog;

    private CommentAdapter commentAdapter;

    /**
     * Net vertical scroll of the comment list since the listener was added: positive dy scrolling
     * down and negative dy scrolling up are summed.
     */
    private int scrollOffset;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public View createContentView() {
        binding = ActivityDetailBinding.inflate(getLayoutInflater());
        initHeaderBinding();
        return binding.getRoot();
    }

    /**
     * Caps a displayed count at two digits: 42 gives "42", 99 gives "99", 100 gives "99+".
     */
    private String formatCount(int count){
        String formatted = String.valueOf(count);
        if(count > 99){
            formatted = "99+";
        }
        return formatted;
    }

    private void initHeaderBinding() {
        headerBinding = ItemCommentHeaderBinding.inflate(getLayoutInflater(), binding.getRoot(), false);
    }

    @Override
    public void initPresenter() {
        detailPresenter = new DetailView();
        detailPresenter.attachView(this);
        commentPresenter = new CommentDetailPresenter();
        commentPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.white, R.color.color_d5d5d5);
        StatusBarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * The web load starts before the detail request, and bindDetailHeader skips the text body
     * whenever the same extra is present, so the header shows either the web page or the text with
     * images.
     */
    @Override
    public void loadData() {
        showLoadingView(binding.loadingBinding);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            showWebContent(url);
        }
        String topicId = getIntent().getStringExtra("id");
        detailPresenter.loadDetail(topicId);
    }

    @Override
    public void setListeners() {
        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.rightArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        binding.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detail == null) {
                    return;
                }
                // Disabling blocks a second toggle before the first result is back;
                // onPraiseChanged and onPraiseFailed enable it again.
                binding.praiseLayout.setEnabled(false);
                // togglePraise sends topic/praise.
                detailPresenter.togglePraise(detail.getId(), praised ? cancelPraiseCode : praiseCode);
            }
        });
        binding.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detail == null) {
                    return;
                }
                binding.collectLayout.setEnabled(false);
                // toggleCollect sends topic/collect.
                detailPresenter.toggleCollect(detail.getId(), collected ? cancelCollectCode : collectCode);
            }
        });
        binding.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked before detail, so a logged-out user goes to login even if the
                // post has not loaded yet.
                if (!UserSession.getInstance().isLoggedIn()) {
                    UserSession.getInstance().navigateToLogin(DetailActivity.this);
                    return;
                }
                // Nothing to comment on until the post has loaded.
                if (detail == null) {
                    return;
                }
                // A new dialog is made on each tap; the field keeps the latest one so onPostSent
                // can hide its keyboard and dismiss it.
                commentDialog = new CommentDialog(DetailActivity.this, new CommentDialog.CommentSubmitListener() {
                    @Override
                    public void onSubmit(View view, String content) {
                        showLoadingDialog();
                        // The post id fills both id parameters. The result comes back through
                        // onPostSent or onPostFailed.
                        commentPresenter.sendComment(content, detail.getAuthorUid(), detail.getId(), detail.getId(), "");
                    }
                });
                commentDialog.show();
            }
        });
        binding.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        binding.commentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
            }
        });
        binding.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentAdapter == null) {
                    return;
                }
                // The title's Y inside the header, which sits at the top of the list, is its
                // distance from the list top, and subtracting the current offset gives the scroll
                // still needed. Title at 800 px with the list at 300 px scrolls by 500; at 1000 px
                // it scrolls by -200, back up.
                int offset = (int) headerBinding.commentTitleLayout.getY();
                int delta = offset - scrollOffset;
                binding.commentRecyclerView.scrollBy(0, delta);
            }
        });
    }

    @Override
    public void onPostSent(SendPostsEntity sendPostsEntity) {
        ToastUtils.showLong("评论成功");
        if (isFinishing()) {
            return;
        }
        // Reloads page 1. The loading dialog started on submit is dismissed later in
        // onCommentsFailed or onCommentsLoaded.
        commentPresenter.requestCommentList(detail.getId(), 1, "", false);
        commentDialog.hideKeyboard();
        commentDialog.dismiss();
    }

    @Override
    public void onPostFailed() {
        ToastUtils.showLong("评论失败,请重试");
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
    }

    /**
     * The stored set is copied into a new HashSet, edited and written back rather than changed in
     * place. A code matching neither constant leaves the set as it was but still rewrites it. With
     * praiseCount at 99 showing "99", a success makes it 100 and shows "99+".
     */
    public void onPraiseChanged(int praise) {
        binding.praiseLayout.setEnabled(true);
        Set<String> localSet = SPUtils.getInstance("praise_set").getStringSet("id");
        Set<String> targetSet = new HashSet<>();
        targetSet.addAll(localSet);
        if (praise == praiseCode) {
            targetSet.add(String.valueOf(detail.getId()));
            binding.praiseIcon.setBackgroundResource(R.drawable.ic_praised);
            ToastUtils.showShort("点赞成功");
            praised = true;
            ++praiseCount;
            binding.praiseCountText.setText(formatCount(praiseCount));
        } else if (praise == cancelPraiseCode) {
            targetSet.remove(String.valueOf(detail.getId()));
            binding.praiseIcon.setBackgroundResource(R.drawable.ic_unpraise);
            ToastUtils.showShort("取消点赞成功");
            praised = false;
            --praiseCount;
            binding.praiseCountText.setText(formatCount(praiseCount));
        }
        SPUtils.getInstance("praise_set").put("id", targetSet);
    }

    /**
     * Only enables the button and reports; praised and praiseCount are untouched, so the next tap
     * retries the same action.
     */
    public void onPraiseFailed(int praise) {
        binding.praiseLayout.setEnabled(true);
        if (praise == praiseCode) {
            ToastUtils.showShort("点赞失败,请重试");
        } else if (praise == cancelPraiseCode) {
            ToastUtils.showShort("取消点赞失败,请重试");
        }
    }

    /**
     * Same copy-edit-write pattern as onPraiseChanged on the "collect_set" store, and it also
     * moves the user's collected total in UserSession; no count is shown on this screen.
     */
    public void onCollectChanged(int collect) {
        binding.collectLayout.setEnabled(true);
        Set<String> localSet = SPUtils.getInstance("collect_set").getStringSet("id");
        Set<String> targetSet = new HashSet<>();
        targetSet.addAll(localSet);
        if (collect == collectCode) {
            targetSet.add(String.valueOf(detail.getId()));
            binding.collectIcon.setBackgroundResource(R.drawable.ic_collected);
            ToastUtils.showShort("收藏成功");
            collected = true;
            UserSession.getInstance().increaseCollected();
        } else if (collect == cancelCollectCode) {
            targetSet.remove(String.valueOf(detail.getId()));
            binding.collectIcon.setBackgroundResource(R.drawable.ic_uncollect);
            ToastUtils.showShort("取消收藏成功");
            collected = false;
            UserSession.getInstance().decreaseCollected();
        }
        SPUtils.getInstance("collect_set").put("id", targetSet);
    }

    /**
     * Leaves collected unchanged, so the next tap sends the same code again.
     */
    public void onCollectFailed(int collect) {
        binding.collectLayout.setEnabled(true);
        if (collect == collectCode) {
            ToastUtils.showShort("收藏失败,请重试");
        } else if (collect == cancelCollectCode) {
            ToastUtils.showShort("取消收藏失败,请重试");
        }
    }

    /**
     * The loading view is hidden before the null check, so a null result still clears it but
     * leaves the screen empty. Praise and collect icons come from the local sets, while
     * praiseCount comes from the server.
     */
    public void showDetail(DetailEntity.DataBean data) {
        if (isFinishing()) {
            return;
        }
        hideLoadingView(binding.loadingBinding);
        if (data == null) {
            return;
        }
        detail = data;
        ImageLoaderUtils.loadCircleUrlImage(binding.headPortraitImage, detail.getAuthorAvatar());
        binding.nameText.setText(detail.getAuthorName());
        bindDetailHeader(detail);
        Set<String> collectSet = SPUtils.getInstance("collect_set").getStringSet("id");
        collected = collectSet.contains(String.valueOf(detail.getId()));
        binding.collectIcon.setBackgroundResource(collected ? R.drawable.ic_collected : R.drawable.ic_uncollect);
        praiseCount = detail.getPraiseNum();
        binding.praiseCountText.setVisibility(View.VISIBLE);
        binding.praiseCountText.setText(formatCount(praiseCount));
        Set<String> praiseSet = SPUtils.getInstance("praise_set").getStringSet("id");
        praised = praiseSet.contains(String.valueOf(detail.getId()));
        binding.praiseIcon.setBackgroundResource(praised ? R.drawable.ic_praised : R.drawable.ic_unpraise);
        binding.commentCountText.setVisibility(View.VISIBLE);
        binding.commentCountText.setText(formatCount(detail.getReplyNum()));
        showComments(detail.getComments());
    }

    /**
     * Reads the url extra again to choose between text and web content. The reply count is shown
     * in full in parentheses here, while the bottom bar caps it through formatCount.
     */
    private void bindDetailHeader(DetailEntity.DataBean data) {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            showText(detail);
        }
        ImageLoaderUtils.loadCircleUrlImage(headerBinding.avatarImage, data.getAuthorAvatar());
        headerBinding.authorNameText.setText(data.getAuthorName());
        headerBinding.timeText.setText(data.getCurTimestamp());
        headerBinding.commentCountText.setText("（" + data.getReplyNum() + "）");
    }

    /**
     * A null list leaves the image list empty. Each image gets a 5 dp top gap from the decoration
     * added here.
     */
    private void showImages(List<PostsEntity.DataBean.TopicInfoBean.ImgListBean> images) {
        if (images == null) {
            return;
        }
        BaseRVAdapter<ItemDetailImgsBinding, PostsEntity.DataBean.TopicInfoBean.ImgListBean> adapter = new DetailImgsAdapter();
        adapter.setData(images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        headerBinding.imgsRecyclerView.setLayoutManager(linearLayoutManager);
        headerBinding.imgsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = SizeUtils.dp2px(5.0F);
            }
        });
        headerBinding.imgsRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets the opposite visibility to showWebContent.
     */
    private void showText(DetailEntity.DataBean data) {
        headerBinding.textContentLayout.setVisibility(View.VISIBLE);
        headerBinding.webContainer.setVisibility(View.GONE);
        headerBinding.contentText.setText(data.getContent());
        showImages(data.getImgList());
    }

    /**
     * The WebView is built in code and added to webContainer at full width and wrap-content
     * height, so it grows with the page inside the header.
     */
    private void showWebContent(String url) {
        headerBinding.textContentLayout.setVisibility(View.GONE);
        headerBinding.webContainer.setVisibility(View.VISIBLE);
        WebView webView = new WebView(headerBinding.webContainer.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerBinding.webContainer.addView(webView);
        configureWebView(webView);
        webView.loadUrl(url);
    }

    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置为false以不缩放
        webSettings.setSupportZoom(false);
        // 不使用缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);

        // 设置WebViewClient来处理页面加载事件
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * A null list keeps the current comments. Only the first call creates the adapter, passes the
     * post id, the first image URL (null when the list is empty or its first entry is null) and
     * the title, adds the 17 dp gap and wires paging with this activity as listener. Later calls
     * only replace the data, so these steps run once.
     */
    private void showComments(List<CommentEntity.DataBean.CommentListBean> comments) {
        if (comments == null) {
            return;
        }
        if (commentAdapter != null) {
            commentAdapter.setData(comments);
            commentAdapter.notifyDataSetChanged();
        } else {
            commentAdapter = new CommentAdapter(headerBinding);
            commentAdapter.setData(comments);
            String postsImg = null;
            if (CollectionUtils.isNotEmpty(detail.getImgList()) && detail.getImgList().get(0) != null) {
                postsImg = detail.getImgList().get(0).getUrl();
            }
            commentAdapter.setPostsInfo(detail.getId(), postsImg, detail.getTitle());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            binding.commentRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = SizeUtils.dp2px(17.0F);
                }
            });
            binding.commentRecyclerView.setAdapterWithPaging(commentAdapter, linearLayoutManager, true, this);
        }
    }

    @Override
    public void onMoreCommentsFailed() {
        binding.commentRecyclerView.onLoadError();
    }

    @Override
    public void onCommentsFailed() {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
    }

    @Override
    public void onMoreCommentsLoaded(CommentEntity.DataBean data) {
        if (data == null) {
            return;
        }
        if (data.getCommentList() == null) {
            return;
        }
        if (data.getCommentList().size() == 0) {
            binding.commentRecyclerView.onLoadEmpty();
            commentAdapter.hideFooter();
            ToastUtils.showShort("无更多数据");
            return;
        }
        binding.commentRecyclerView.finishLoading();
        commentAdapter.addData(data.getCommentList());
    }

    @Override
    public void onCommentsLoaded(CommentEntity.DataBean data) {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        if (data == null) {
            return;
        }
        binding.commentRecyclerView.resetPage();
        headerBinding.commentCountText.setText("（" + data.getCmtCount() + "）");
        binding.commentCountText.setText(formatCount(data.getCmtCount()));
        showComments(data.getCommentList());
    }

    /**
     * Clears both loading indicators; the no-network status appears only when NetworkUtils reports
     * no connection, otherwise nothing else is shown.
     */
    public void showNetworkError() {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        hideLoadingView(binding.loadingBinding);
        if (!NetworkUtils.isConnected()) {
            binding.statusView.showStatus(StatusView.TYPE_NO_NET);
        }
    }

    @Override
    public void onLoadPage(int page) {
        commentPresenter.requestCommentList(detail.getId(), page, "", true);
    }

    /**
     * Share content comes from WebUrls and is the same for every post, not taken from detail.
     */
    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(DetailActivity.this);
        shareDialog.setUrl(WebUrls.getShareUrl());
        shareDialog.setTitle(WebUrls.getShareTitle());
        shareDialog.setDescription(WebUrls.getShareDesc());
        shareDialog.setThumbUrl(WebUrls.getShareImageUrl());
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
