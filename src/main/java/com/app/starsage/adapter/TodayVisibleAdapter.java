/*
 * Turns the day's visible-object list into RecyclerView rows, where each entry's type picks the
 * row: type 1 is a section title and every other type uses one content layout that is reshaped per
 * type. Type 2 rows show a count and a nested list of all their text entries. Other content rows
 * show a description and the first text entry as a one-line preview. Tapping a content row opens a
 * certificate image dialog for type 3 or StarDetailActivity for any other type, and the search
 * icon opens the Unity player screen by name.
 */
package com.app.starsage.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.databinding.ItemTodayVisibleBinding;
import com.app.starsage.databinding.ItemTodayVisibleHeaderBinding;
import com.app.starsage.databinding.ItemTodayVisibleSpaceStationBinding;
import com.app.starsage.databinding.ItemTodayVisibleTitleBinding;
import com.app.starsage.entity.TodayVisibleEntity;
import com.app.starsage.ui.activity.StarDetailActivity;
import com.app.starsage.ui.activity.SubUnityPlayerActivity;

import app.camera.support.ActivityNavigator;
import app.camera.support.AppDialogs;
import app.camera.support.ImageLoaderUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

public class TodayVisibleAdapter extends BaseHeaderAndFooterRVAdapter<ItemTodayVisibleHeaderBinding, TodayVisibleEntity.DataDTO.ViewStarDTO> {

    /**
     * Type value 1 marks a title row; getItemType, createItemViewBinding and onBindItem all
     * compare against it, so the layout chosen and the cast in onBindItem stay in step.
     */
    private final int viewTypeTitle = 1;

    private final int viewTypeItem = 2;

    public TodayVisibleAdapter(ItemTodayVisibleHeaderBinding headerBinding) {
        super(headerBinding);
    }

    @Override
    public int getItemType(int position) {
        // The view type is the entry's own type field, so types 2 and 3 and any other value share
        // the content layout.
        return data.get(position).getType();
    }

    @Override
    public ViewBinding createItemViewBinding(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent, int viewType) {
        if (viewType == viewTypeTitle) {    //标题类型
            return ItemTodayVisibleTitleBinding.inflate(inflater, parent, attachToParent);
        }

        //内容类型
        return ItemTodayVisibleBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindItem(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        // The entry is read at the same position getItemType used, which is why the casts of
        // holder.binding below match the layout inflated for that type.
        TodayVisibleEntity.DataDTO.ViewStarDTO viewStar = data.get(position);

        if (viewStar.getType() == viewTypeTitle) {
            ItemTodayVisibleTitleBinding binding = (ItemTodayVisibleTitleBinding) holder.binding;
            binding.tvTitle.setText(viewStar.getTitle());
        } else {
            ItemTodayVisibleBinding binding = (ItemTodayVisibleBinding) holder.binding;

            ImageLoaderUtils.loadUrlImage(binding.ivStar, viewStar.getImage());

            binding.tvName.setText(viewStar.getNameCn());

            List<String> text = viewStar.getText();

            // Example: a text list with 4 entries shows "4", and a null list shows "0". An empty
            // list also shows "0", through size().
            if (viewStar.getType() == 2) {  //空间站 不展示检索星官
                binding.ivStartSearch.setVisibility(View.GONE);
                binding.layoutTip.setVisibility(View.VISIBLE);
                binding.tvDesc.setVisibility(View.GONE);
                binding.tvCount.setText(text == null ? "0" : text.size() + "");

                // The one-line preview is hidden because this row lists every entry in the nested
                // list instead.
                binding.tvSingFall.setVisibility(View.GONE);

                if (CollectionUtils.isEmpty(text)) {  //为空时隐藏
                    binding.rvSingFall.setVisibility(View.GONE);
                } else {
                    binding.rvSingFall.setVisibility(View.VISIBLE);

                    // A new nested adapter and layout manager are built on every bind because rows
                    // are recycled and each row carries its own list.
                    BaseRVAdapter<ItemTodayVisibleSpaceStationBinding, String> spaceStationAdapter = new SpaceStationTodayVisibleAdapter();
                    spaceStationAdapter.setData(text);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(
                            holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);

                    binding.rvSingFall.setLayoutManager(layoutManager);
                    binding.rvSingFall.setAdapter(spaceStationAdapter);

                    //触摸事件交给 item 处理
                    binding.rvSingFall.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // The row view's result is returned as this listener's result, so when
                            // the row consumes the touch the nested RecyclerView does not go on to
                            // handle it.
                            return holder.itemView.onTouchEvent(motionEvent);
                        }
                    });
                }
            } else {
                // Example: a text list of ["a", "b"] shows "a" in the preview line, and a null or
                // empty list hides that line.
                binding.ivStartSearch.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(viewStar.getDesc())) {
                    binding.tvDesc.setVisibility(View.GONE);
                } else {
                    binding.tvDesc.setVisibility(View.VISIBLE);
                }
                // The text is set even when the view is hidden, so a recycled row does not keep an
                // earlier entry's description.
                binding.tvDesc.setText(viewStar.getDesc());

                binding.layoutTip.setVisibility(View.GONE);
                binding.rvSingFall.setVisibility(View.GONE);

                if (CollectionUtils.isEmpty(text)) {
                    binding.tvSingFall.setVisibility(View.GONE);
                } else {
                    binding.tvSingFall.setVisibility(View.VISIBLE);
                    binding.tvSingFall.setText(text.get(0));
                }
            }

            //item 点击事件
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 3 rows open an image dialog with the entry's certUrl instead of the
                    // detail screen.
                    if (viewStar.getType() == 3) {  //证书
                        AppDialogs.showStarImageDialog(binding.getRoot().getContext(), viewStar.getCertUrl());
                    } else {
                        Intent intent = new Intent(binding.getRoot().getContext(), StarDetailActivity.class);
                        intent.putExtra("name", viewStar.getNameCn());
                        //空间站
                        if (viewStar.getType() == 2) {
                            // Only type 2 adds this flag, and every other content row passes just
                            // the name.
                            intent.putExtra("is_show_star_search", false);
                        }
                        binding.getRoot().getContext().startActivity(intent);
                    }
                }
            });

            // This listener is attached to every content row, including type 2 rows where the icon
            // is hidden. It passes the row's getNameCn value and false to ActivityNavigator along
            // with an intent aimed at SubUnityPlayerActivity.
            binding.ivStartSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(holder.itemView.getContext(), SubUnityPlayerActivity.class);
                    ActivityNavigator.startUnityWithName(
                            holder.itemView.getContext(),
                            intent,
                            viewStar.getNameCn(),
                            false
                    );
                }
            });
        }
    }

}
