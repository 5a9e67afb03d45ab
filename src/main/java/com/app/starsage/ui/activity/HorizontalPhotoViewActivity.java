/*
 * Pages full screen through a list of Picture objects passed in the intent, with an optional
 * delete action. loadData reads the list, start index and delete flag from the extras, closes the
 * screen if no list came, then builds one PhotoViewFragment per picture and opens the pager at
 * that index. The position field follows the page on display: the page listener updates it and the
 * title, and deletion uses it to pick the file and to post the removed index on the "delPic" bus
 * event.
 */
package com.app.starsage.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.starsage.adapter.PhotoViewAdapter;
import com.app.starsage.databinding.ActPhotoviewHorizontalBinding;
import com.app.starsage.entity.Picture;
import com.app.starsage.ui.fragment.PhotoViewFragment;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.constant.AppConstants;
import app.camera.support.AppDialogs;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPhotoViewActivity extends BaseActivity {

    private ActPhotoviewHorizontalBinding binding;
    private List<Picture> pictureList;
    /**
     * Index of the page on screen. It starts from the "position" extra, defaults to 0, and is
     * rewritten on each page change.
     */
    private int position;
    private List<Fragment> fragments;
    private PhotoViewAdapter photoAdapter;
    /**
     * When false, the delete icon is hidden. It comes from the IS_SHOW_BOTTOM extra and is true if
     * that extra is absent.
     */
    private boolean allowDelete = true;

    @Override
    public View createContentView() {
        binding = ActPhotoviewHorizontalBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("pictureList")) {
                pictureList = (List<Picture>) extras.getSerializable("pictureList");
            }
            position = extras.getInt("position", 0);
            allowDelete = extras.getBoolean(AppConstants.PictureKeys.IS_SHOW_BOTTOM, true);
        }
        // Without a list there is nothing to page through, so the user gets a toast and the
        // activity finishes before any view is set up.
        if (pictureList == null) {
            ToastUtils.showShort("无法查看大图");
            finish();
            return;
        }

        updateTitle();
        binding.ivDel.setVisibility(allowDelete ? View.VISIBLE : View.GONE);

        fragments = createFragments();
        photoAdapter = new PhotoViewAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(photoAdapter);
        binding.viewPager.setCurrentItem(position);

        // The gesture guide appears only once: the preference is stored as true before the overlay
        // is shown, so later visits skip it even if the user never taps it away.
        if (!SPUtils.getInstance().getBoolean("IS_GESTURE_GUIDE_horizontal_SHOWED", false)) {
            SPUtils.getInstance().put("IS_GESTURE_GUIDE_horizontal_SHOWED", true);
            binding.layoutGesture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListeners() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                HorizontalPhotoViewActivity.this.position = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.ivDel.setOnClickListener(HorizontalPhotoViewActivity.this::showDeleteDialog);
        binding.ivGesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutGesture.setVisibility(View.GONE);
            }
        });
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Each fragment gets its own Picture under the "picture" key, in list order, so fragment i
        // matches pictureList index i.
        for (int i = 0; i < pictureList.size(); i++) {
            Fragment fragment = new PhotoViewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("picture", pictureList.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    private void showDeleteDialog(View v) {
        AppDialogs.showOkDialog("是否删除当前图片？", this::deletePicture);
    }

    /**
     * Acts only on the current page. A null entry or an empty path returns without dismissing the
     * dialog. Otherwise the dialog closes first, then the file at originalUrl is deleted, and on
     * success the index is posted on "delPic" before the screen closes.
     */
    private void deletePicture(DialogInterface dialog, int which) {
        Picture picture = pictureList.get(position);
        if (picture == null) return;
        String originalUrl = picture.getOriginalUrl();
        if (StringUtils.isEmpty(originalUrl)) return;
        dialog.dismiss();
        if (FileUtils.delete(originalUrl)) {
            LiveEventBus.get("delPic", Integer.class).post(position);
            finish();
            ToastUtils.showShort("删除成功");
        } else {
            ToastUtils.showShort("删除失败，请检查权限是否正常开启");
        }
    }

    /**
     * Builds "name n/total" with a 1-based n, or just "n/total" when the name is empty. For
     * position 2 of 5 pictures named a.jpg, the title is "a.jpg 3/5".
     */
    private void updateTitle() {
        String photoName = pictureList.get(position).getPhotoName();
        if (StringUtils.isEmpty(photoName)) {
            binding.mCommonTitle.setTitle((position + 1) + "/" + pictureList.size());
        } else {
            binding.mCommonTitle.setTitle(photoName + " " + (position + 1) + "/" + pictureList.size());
        }
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
