/*
 * Shows a vertical list of History entries, or a no-data status instead. initPresenter creates the
 * HistoryView presenter and attaches this activity to it. loadData then asks that presenter for
 * history, so initPresenter must run first or loadData reads a null field. showHistoryList and
 * showNoData are the public entry points that draw the result.
 */
package com.app.starsage.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.adapter.BaseRVAdapter;
import com.app.starsage.adapter.HistoryAdapter;
import com.app.starsage.databinding.ActivityHistoryBinding;
import com.app.starsage.databinding.ItemHistoryBinding;
import com.app.starsage.entity.History;
import com.app.starsage.ui.StatusView;

import app.presenter2.HistoryView;
import app.view.BaseView;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class HistoryActivity extends BaseActivity implements BaseView {
    private ActivityHistoryBinding binding;
    private HistoryView historyPresenter;

    public void showNoData() {
        // The check keeps a late result from touching the views of an activity that is already
        // closing.
        if (isFinishing()) return;
        binding.viewStatus.showStatus(StatusView.TYPE_NO_DATA);
    }

    @Override
    public View createContentView() {
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initPresenter() {
        historyPresenter = new HistoryView();
        historyPresenter.attachView(this);
    }

    @Override
    public void loadData() {
        historyPresenter.requestHistory();
    }

    public void showHistoryList(List<History> historyList) {
        if (isFinishing()) return;
        // Only a null list returns early; an empty list still goes on to build the layout manager
        // and adapter.
        if (historyList == null) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvHistory.setLayoutManager(layoutManager);
        BaseRVAdapter<ItemHistoryBinding, History> adapter = new HistoryAdapter();
        adapter.setData(historyList);
        // Gives each row a 10dp top gap, converted to pixels each time the RecyclerView asks for
        // offsets.
        binding.rvHistory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = SizeUtils.dp2px(10.0F);
            }
        });
        binding.rvHistory.setAdapter(adapter);
    }
}
