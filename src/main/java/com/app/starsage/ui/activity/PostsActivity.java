/*
 * Shows the user's posts in a vertical paging list and lets each one be deleted. loadData shows a
 * loading dialog and requests page 1. The first page's result builds the adapter and layout, or
 * shows a no-data status if the page is empty. Further pages are requested from onLoadPage and
 * appended in onMorePostsLoaded. A row click opens a bottom sheet whose confirm calls deletePost
 * on the presenter. On success the post leaves postsList and the adapter, and "posts_num_changed"
 * is posted.
 */
package com.app.starsage.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.R;
import com.app.starsage.adapter.PostsAdapter;
import com.app.starsage.databinding.ActivityPostsBinding;
import com.app.starsage.entity.PostsEntity;
import com.app.starsage.ui.StatusView;
import com.app.starsage.ui.view.PagingRecyclerView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.view.ItemClickListener;
import app.view.BaseView;
import app.presenter2.PostView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PostsActivity extends BaseActivity implements BaseView, PagingRecyclerView.OnPageLoadListener {
    /**
     * Handles page and delete requests; created and attached to this screen in initPresenter.
     */
    private PostView presenter;

    private ActivityPostsBinding binding;

    /**
     * Created only when the first page has data, so it stays null if that page is empty.
     */
    private PostsAdapter postsAdapter;

    //列表数据
    private List<PostsEntity.DataBean> postsList = new ArrayList<>();

    private void showNoDataView() {
        if (isFinishing()) {
            return;
        }
        binding.stateView.showStatus(StatusView.TYPE_NO_DATA);
    }

    @Override
    public View createContentView() {
        binding = ActivityPostsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new PostView();
        presenter.attachView(this);
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        // Page 1 is requested with false and later pages with true. The loading dialog shown here
        // closes in onFirstPostsLoaded or onNetworkError.
        presenter.requestPosts(String.valueOf(1), false);
    }

    public void onNetworkError() {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        // The no-network status shows only when the device is really offline; any other error just
        // closes the dialog.
        if (!NetworkUtils.isConnected()) {
            binding.stateView.showStatus(StatusView.TYPE_NO_NET);
        }
    }

    public void onDeleteFailed(int position) {
        // The toast shows even while finishing; only the dialog work is skipped.
        ToastUtils.showLong("删除失败，请重试");
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
    }

    public void onDeleteSucceeded(int position) {
        // The count-change event and the toast go out before the finishing check, so they happen
        // either way.
        LiveEventBus.get("posts_num_changed").post(true);
        ToastUtils.showLong("删除成功");
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        // Rows below the removed one shift up and keep stale bound indices, so everything from
        // position to the end is rebound. With 5 posts and position 1 deleted, 4 remain and rows 1
        // to 3 are rebound.
        postsList.remove(position);
        postsAdapter.notifyItemRemoved(position);
        // 参数一：注意起始下标就行；参数二：注意更新数据的数量
        postsAdapter.notifyItemRangeChanged(position, postsList.size() - position);
    }

    @Override
    public void onLoadPage(int page) {
        presenter.requestPosts(String.valueOf(page), true);
    }

    public void onMorePostsLoaded(PostsEntity posts) {
        // A null or empty page marks the end: paging stops and the footer is hidden.
        if (posts.getData() != null && posts.getData().size() != 0) {
            binding.recyclerView.finishLoading();
            //新增数据
            postsAdapter.addData(posts.getData());
        } else {
            //无更多数据
            binding.recyclerView.onLoadEmpty();
            postsAdapter.hideFooter();
            ToastUtils.showShort("无更多数据");
        }
    }

    public void onFirstPostsLoaded(PostsEntity posts) {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        //如果列表是空的，显示空数据提示
        if (CollectionUtils.isEmpty(posts.getData())) {
            showNoDataView();
            return;
        }
        //数据更新
        postsList.addAll(posts.getData());
        //创建Adapter
        postsAdapter = new PostsAdapter();
        postsAdapter.setData(postsList);
        // A row click opens the delete dialog for that row's index.
        postsAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                showDeleteDialog(index);
            }
        });
        //创建LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the first gets a 4dp top gap.
                if (linearLayoutManager.getPosition(view) != 0) {
                    outRect.top = SizeUtils.dp2px(4.0F);
                }
            }
        });
        //设置适配器
        binding.recyclerView.setAdapterWithPaging(postsAdapter, linearLayoutManager, true, this);
    }

    //删除确认弹窗
    private void showDeleteDialog(int position) {
        // The position is captured when the dialog opens, and its post's comment id is read on
        // confirm. The loading dialog stays up until a delete result comes back.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_del_posts);
        // Clears the sheet container's background so the dialog layout's own background shows.
        dialog.findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        dialog.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoadingDialog();
                presenter.deletePost(position, postsList.get(position).getCommentId());
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onLoadFailed() {
        // Tells the paging list that a page load failed.
        binding.recyclerView.onLoadError();
    }

    @Override
    public void setListeners() {
    }
}
