/*
 * Star detail page that takes a star name from the "name" intent extra, requests its details
 * through starDetailPresenter and fills in the name, type, description, image and parameter list.
 * showStarDetail and showNoNetworkIfNeeded are the public entry points for those results, and both
 * close the loading dialog. Two tabs follow the NestedScrollView position, and tapping a tab
 * scrolls to its section. The AR button passes the star name to SubUnityPlayerActivity through
 * ActivityNavigator.
 */
package com.app.starsage.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.starsage.R;
import com.app.starsage.adapter.BaseRVAdapter;
import com.app.starsage.adapter.ParameterAdapter;
import com.app.starsage.databinding.ActivityStarDetailBinding;
import com.app.starsage.databinding.ItemParameterBinding;
import com.app.starsage.entity.StarDetailEntity;
import com.blankj.utilcode.util.NetworkUtils;

import com.blankj.utilcode.util.CollectionUtils;
import app.presenter2.StarDetailView;
import app.camera.support.ActivityNavigator;
import app.camera.support.ImageLoaderUtils;
import app.camera.support.StatusBarUtils;
import app.view.BaseView;

/**
 * 恒星详情
 */
public class StarDetailActivity extends BaseActivity implements BaseView {
    private StarDetailView starDetailPresenter;
    /**
     * Starts false, so the first showFirstTab call in loadData applies the first-tab styling. The
     * guards in both tab methods make repeated calls no-ops, which matters because the scroll
     * listener calls them on every scroll change.
     */
    private boolean isFirstTabSelected;
    private String starName;

    private ActivityStarDetailBinding binding;

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.white, R.color.color_d5d5d5);
        StatusBarUtils.setStatusBarLightMode(this, true);
    }


    @Override
    public boolean isImmersive() {
        return true;
    }


    @Override
    public View createContentView() {
        binding = ActivityStarDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        starDetailPresenter = new StarDetailView();
        starDetailPresenter.attachView(this);
    }


    @Override
    public void loadData() {
        showFirstTab();

        // With an empty name, no request is made, no loading dialog appears and the AR button's
        // visibility is left as laid out.
        starName = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(starName)) {
            return;
        }

        showLoadingDialog();
        //给参数,请求接口,获取数据
        starDetailPresenter.requestStarDetail(starName);

        //判断是否显示AR寻星
        boolean isShowStarSearch = getIntent().getBooleanExtra("is_show_star_search",true);
        if (!isShowStarSearch){
            binding.arSearch.setVisibility(View.GONE);
        }

    }

    @Override
    public void setListeners() {
        //返回
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    public void showNoNetworkIfNeeded() {
        if (isFinishing()){
            return;
        }
        dismissLoadingDialog();
        // Shows the no-network status only when the device is disconnected; otherwise it just
        // closes the loading dialog.
        boolean isNetworkConnected = NetworkUtils.isConnected();
        if (!isNetworkConnected) {
            binding.loadingView.showStatus("type_no_net");
        }
    }

    public void showStarDetail(StarDetailEntity.DataDTO data) {
        if (isFinishing()){
            return;
        }
        dismissLoadingDialog();

        //名字
        binding.nameText.setText(data.getName());
        //类型
        if (!TextUtils.isEmpty(data.getType())){
            // A non-empty type is wrapped in parentheses, so "Giant" becomes "(Giant)". An empty
            // type leaves the view unchanged.
            binding.typeText.setText("("+data.getType()+")");
        }

        //描述
        binding.descText.setText(data.getDesc());

        //图片
        ImageLoaderUtils.loadUrlImage(binding.starImage, data.getImage());

        //配置信息
        if (!CollectionUtils.isEmpty(data.getParam())) {
            // The list gets a layout manager and adapter only when parameters exist; an empty list
            // leaves the RecyclerView without an adapter.
            BaseRVAdapter<ItemParameterBinding, StarDetailEntity.DataDTO.ParamDTO> adapter = new ParameterAdapter();
            adapter.setData(data.getParam());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            binding.parameterList.setLayoutManager(linearLayoutManager);
            binding.parameterList.setAdapter(adapter);
        }

        //---------全文介绍----------
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The second tab is selected once the bottom of the visible area reaches
                // secondSection's Y. For example, scrollY 500 plus a height of 1200 gives 1700,
                // which selects the second tab when that Y is 1600. These listeners are set only
                // after data arrives.
                if (scrollY + binding.scrollView.getHeight() >= binding.secondSection.getY()) {
                    showSecondTab();
                } else {
                    showFirstTab();
                }
            }
        });
        binding.firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolling back to the top keeps the scroll listener in agreement with the first
                // tab.
                binding.scrollView.scrollTo(0, 0);
                showFirstTab();
            }
        });
        binding.secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolling to the section's Y makes scrollY plus the height at least that Y, so
                // the scroll listener also keeps the second tab selected.
                binding.scrollView.scrollTo(0, (int) binding.secondSection.getY());
                showSecondTab();
            }
        });

        //---------AR寻星----------
        binding.arSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StarDetailActivity.this,SubUnityPlayerActivity.class);
                // The star name goes to the Unity screen. If the name was empty, this listener is
                // never set, because showStarDetail is only reached after a request.
                ActivityNavigator.startUnityWithName(StarDetailActivity.this,intent,starName,false);
            }
        });


    }


    /**
     * Highlights the first tab and resets the second tab to its right-rounded plain background.
     * The early return skips redundant redraws.
     */
    private void showFirstTab() {
        if (isFirstTabSelected)
            return;

        isFirstTabSelected = true;
        binding.firstTab.setTextColor(getResources().getColor(R.color.ff9c00));
        binding.firstTab.setBackgroundResource(R.drawable.shape_bg_f2f2f2_radius_6);
        binding.firstTab.getPaint().setFakeBoldText(true);

        binding.secondTab.setTextColor(getResources().getColor(R.color.color666666));
        binding.secondTab.setBackgroundResource(R.drawable.shape_bg_white_radius_6_right);
        binding.secondTab.getPaint().setFakeBoldText(false);

    }

    /**
     * The mirror of showFirstTab, using the left-rounded plain background for the first tab.
     */
    private void showSecondTab() {
        if (!isFirstTabSelected)
            return;
        isFirstTabSelected = false;
        binding.firstTab.setTextColor(getResources().getColor(R.color.color666666));
        binding.firstTab.setBackgroundResource(R.drawable.shape_bg_white_radius_6_left);
        binding.firstTab.getPaint().setFakeBoldText(false);

        binding.secondTab.setTextColor(getResources().getColor(R.color.ff9c00));
        binding.secondTab.setBackgroundResource(R.drawable.shape_bg_f2f2f2_radius_6);
        binding.secondTab.getPaint().setFakeBoldText(true);

    }
}
