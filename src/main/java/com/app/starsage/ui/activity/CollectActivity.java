/*
 * Shows the logged-in user's collected items in a paged list. loadData opens the loading dialog
 * and asks the presenter for page 1 for the session uid. The presenter answers with
 * showCollectList, showEmpty or showCollectError. showCollectList creates the adapter and hands it
 * to the PagingRecyclerView with this activity as the page listener. The list then calls
 * onLoadPage for later pages, and their results come back through appendCollectList or
 * onMoreCollectsFailed. The adapter field is null until the first showCollectList, so the
 * load-more callbacks depend on that call having run.
 */
package com.app.starsage.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import com.app.starsage.adapter.CollectAdapter;
import com.app.starsage.databinding.ActivityCollectBinding;
import com.app.starsage.entity.CollectListEntity;
import app.presenter2.CollectPresenter;
import com.app.starsage.ui.StatusView;
import com.app.starsage.ui.view.PagingRecyclerView;
import app.view.CollectListView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class CollectActivity extends BaseActivity implements CollectListView, PagingRecyclerView.OnPageLoadListener {

    private ActivityCollectBinding binding;
    private CollectPresenter presenter;
    private CollectAdapter adapter;

    @Override
    public void onLoadPage(int page) {
        // The page number comes from PagingRecyclerView; the first page is requested separately in
        // loadData.
        presenter.loadMoreCollects(UserSession.getInstance().getUid(), page);
    }

    @Override
    public View createContentView() {
        binding = ActivityCollectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenter();
        // Attaching routes the presenter's results to this activity's CollectListView callbacks.
        presenter.attachView(this);
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        // The loading dialog opened here is closed by showCollectList, showEmpty or
        // showCollectError.
        presenter.requestCollectList(UserSession.getInstance().getUid(), 1);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void showCollectError() {
        // Results can arrive after the activity has started finishing; returning early leaves its
        // views and dialog untouched.
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        // The no-network status is shown only when NetworkUtils.isConnected() is false. Any other error just
        // closes the loading dialog.
        if (!NetworkUtils.isConnected()) {
            binding.statusView.showStatus(StatusView.TYPE_NO_NET);
        }
    }

    @Override
    public void showEmpty() {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        binding.statusView.showStatus(StatusView.TYPE_NO_DATA);
    }

    @Override
    public void appendCollectList(List<CollectListEntity.DataBean> collectList) {
        // An empty page marks the end of the list: the paging view gets onLoadEmpty, the footer is
        // hidden and a "no more data" toast is shown. A non-empty page ends the loading state and
        // is appended.
        if (collectList.size() == 0) {
            binding.collectRecyclerView.onLoadEmpty();
            adapter.hideFooter();
            ToastUtils.showShort("无更多数据");
            return;
        }
        binding.collectRecyclerView.finishLoading();
        adapter.addData(collectList);
    }

    @Override
    public void showCollectList(List<CollectListEntity.DataBean> list) {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        // A null list leaves the list unset, although the loading dialog has already been closed.
        if (list == null) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new CollectAdapter();
        adapter.setData(list);
        binding.collectRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the first included, gets a top offset of SizeUtils.dp2px(10.0F).
                outRect.top = SizeUtils.dp2px(10.0F);
            }

        });
        // This activity is registered as the page listener, so scrolling for more calls
        // onLoadPage.
        binding.collectRecyclerView.setAdapterWithPaging(adapter, layoutManager, true, this);
    }

    @Override
    public void onMoreCollectsFailed() {
        // A failed next page puts the paging view into its error state; the items already shown
        // remain.
        binding.collectRecyclerView.onLoadError();
    }

}
