/*
 * Shows a paged list of starry-sky topics with pull-to-refresh and a button to write a post.
 * onViewCreated shows the loading layout and requests page 1. A refresh requests page 1 again with
 * the second flag true, and PagingRecyclerView asks for later pages through onLoadPage. The public
 * methods update the list and status views with results: showTopics and refreshTopics build or
 * replace the list, appendTopics adds a page, and the others end loading states. initData must
 * create the presenter before onViewCreated uses it.
 */
package com.app.starsage.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.adapter.StarryAdapter;
import com.app.starsage.databinding.FragmentStarryBinding;
import com.app.starsage.entity.TopicEntity;
import com.app.starsage.ui.activity.SendPostsActivity;
import com.app.starsage.ui.view.PagingRecyclerView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.presenter2.TopicView;
import app.view.BaseView;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 星空界面
 */

public class StarryFragment extends BaseFragment implements BaseView, PagingRecyclerView.OnPageLoadListener {

    private FragmentStarryBinding binding;
    private TopicView presenter;
    private StarryAdapter adapter;

    @Override
    public void initData() {
        presenter = new TopicView();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentStarryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingLayout(binding.layoutLoading);
        // The initial load passes false, and the pull-to-refresh path below passes true for page
        // 1.
        presenter.requestStarryTopics(1, false);
        binding.layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.requestStarryTopics(1, true);
            }
        });

        binding.viewPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SendPostsActivity.class));
            }
        });
    }

    public void checkNetworkState() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Always hides the loading layout when attached, so a failed first load does not spin
        // forever.
        hideLoadingLayout(binding.layoutLoading);
        // The no-network status shows only when NetworkUtils.isConnected() is false; the loading layout is
        // hidden either way.
        if (!NetworkUtils.isConnected()) {
            binding.viewStatus.showStatus("type_no_net");
        }
    }

    public void finishRefresh() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        binding.layoutRefresh.finishRefresh();
    }

    public void onLoadMoreFailed() {
        // Has no attached-activity check, unlike the other result handlers.
        binding.rvStarry.onLoadError();
    }

    public void refreshTopics(List<TopicEntity.DataBean> dataBeans) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // finishRefresh runs before the null check, so it happens even when no list arrives.
        binding.layoutRefresh.finishRefresh();
        if (dataBeans == null) {
            return;
        }

        // A refresh that arrives before any list exists builds the list. Otherwise it replaces the
        // data and resets paging so the next load-more asks for page 2 again.
        if (adapter == null) {
            setupTopicList(dataBeans);
        } else {
            binding.rvStarry.resetPage();
            adapter.setData(dataBeans);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty page marks the end of paging, shows a toast and hides the footer. Otherwise the
     * rows are appended and loading finishes. Requires a non-null list and an adapter already
     * built by setupTopicList.
     */
    public void appendTopics(List<TopicEntity.DataBean> dataBeans) {
        if (dataBeans.size() == 0) {
            binding.rvStarry.onLoadEmpty();
            ToastUtils.showShort("无更多数据");
            adapter.hideFooter();
        } else {
            binding.rvStarry.finishLoading();
            adapter.addData(dataBeans);
        }
    }

    public void showTopics(List<TopicEntity.DataBean> dataBeans) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideLoadingLayout(binding.layoutLoading);
        setupTopicList(dataBeans);
    }

    /**
     * Creates a fresh adapter with a vertical layout and a top gap on every row but the first,
     * then enables paging with this fragment as the page listener.
     */
    private void setupTopicList(List<TopicEntity.DataBean> dataBeans) {
        adapter = new StarryAdapter();
        adapter.setData(dataBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        binding.rvStarry.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view
                    , @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = layoutManager.getPosition(view);
                // Every item except the first gets a top offset of SizeUtils.dp2px(3).
                if (position != 0) {
                    outRect.top = SizeUtils.dp2px(3);
                }
            }
        });
        binding.rvStarry.setAdapterWithPaging(adapter, layoutManager, true, this);
    }

    @Override
    public void onLoadPage(int page) {
        presenter.requestStarryTopics(page, false);
    }
}
