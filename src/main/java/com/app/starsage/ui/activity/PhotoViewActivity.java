/*
 * Shows a serializable list of Picture objects passed as an extra, one PhotoViewFragment per
 * picture in a ViewPager that opens at the given position. The title shows the picture name and
 * its 1-based index. Delete first tries to remove the file directly. If that fails and a content
 * URI string exists on API 30 or above, it asks the system through MediaStore.createDeleteRequest
 * and finishes in onActivityResult. Either success posts the deleted position on delPic and closes
 * the screen. The page listener keeps currentPosition in sync for the title and delete code.
 */
package com.app.starsage.ui.activity;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.starsage.adapter.PhotoViewAdapter;
import com.app.starsage.databinding.ActPhotoviewBinding;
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

public class PhotoViewActivity extends BaseActivity {
    
    private ActPhotoviewBinding binding;
    private List<Fragment> fragments;
    private PhotoViewAdapter adapter;
    private List<Picture> pictures;
    
    private int currentPosition;
    
    /**
     * Controls the bottom action bar; when the extra is absent the bar is shown.
     */
    private boolean showActions = true;
    
    /**
     * Request code matched in onActivityResult to recognise the result of the system delete
     * confirmation.
     */
    private int deleteRequestCode = 100;
    
    /**
     * Builds one fragment per picture in list order, each carrying its Picture as the picture
     * argument, so a page index is also the index into pictures.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            Fragment fragment = new PhotoViewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("picture", pictures.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        return fragments;
    }
    
    @Override
    public void initPresenter() {
    
    }
    
    @Override
    public View createContentView() {
        binding = ActPhotoviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    public void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("pictureList")) {
                pictures = (List<Picture>) bundle.getSerializable("pictureList");
            }
            // position defaults to 0 and must be a valid index into pictures, because updateTitle
            // and deletePicture read that element directly.
            currentPosition = bundle.getInt("position", 0);
            showActions = bundle.getBoolean(AppConstants.PictureKeys.IS_SHOW_BOTTOM, true);
            if (pictures == null) {
                ToastUtils.showShort("无法查看大图");
                finish();
                return;
            }
        }
        updateTitle();
        //使用ViewPager加载适配器并进行相关设置
        fragments = createFragments();
        adapter = new PhotoViewAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(currentPosition);
        binding.rlBottom.setVisibility(showActions ? View.VISIBLE : View.GONE);
        // The gesture guide appears once: the flag is saved as true at the moment the guide
        // becomes visible, so later openings skip it even if it was never dismissed.
        if (!SPUtils.getInstance().getBoolean("IS_GESTURE_GUIDE_Vertical_SHOWED", false)) {
            SPUtils.getInstance().put("IS_GESTURE_GUIDE_Vertical_SHOWED", true);
            binding.layoutGesture.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void setListeners() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition equal to the visible page, so delete acts on the picture
                // the user is looking at.
                currentPosition = position;
                updateTitle();
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            
            }
        });
        binding.ivDel.setOnClickListener(this::showDeleteConfirm);
        binding.ivGesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutGesture.setVisibility(View.GONE);
            }
        });
    }
    
    private void showDeleteConfirm(View v) {
        // Deletion runs only from the dialog's confirm callback, which receives the dialog so
        // deletePicture can close it.
        AppDialogs.showOkDialog("是否删除当前图片？", (dialog, which) -> deletePicture(dialog, which));
    }
    
    /**
     * Direct file deletion is tried first. If FileUtils.delete succeeds, the screen closes. If it
     * fails on API 30 or above and the picture has a URI string, the system delete dialog is
     * requested instead. Below API 30, or without a URI, a permission hint is shown.
     */
    private void deletePicture(DialogInterface dialog, int which) {
        Picture picture = pictures.get(currentPosition);
        if (picture == null) {
            return;
        }
        String filePath = picture.getOriginalUrl();
        // If StringUtils.isEmpty rejects the path, the method returns with the confirm dialog still open.
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        dialog.dismiss();
        if (FileUtils.delete(filePath)) {
            onDeleteSuccess();
        } else if (!TextUtils.isEmpty(picture.getUriString()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestSystemDelete(Uri.parse(picture.getUriString()));
        } else {
            ToastUtils.showShort("删除失败，请检查权限是否正常开启");
        }
    }
    
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void requestSystemDelete(Uri removeUri) {
        ArrayList<Uri> deleteUris = new ArrayList<>();
        deleteUris.add(removeUri);
        PendingIntent pendingIntent = MediaStore.createDeleteRequest(getContentResolver(), deleteUris);
        try {
            startIntentSenderForResult(pendingIntent.getIntentSender(), deleteRequestCode, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            ToastUtils.showLong("删除失败");
        }
    }
    
    private void onDeleteSuccess() {
        // Posts the index of the deleted picture so listeners can drop that item. The list here is
        // left unchanged because the screen closes right away.
        LiveEventBus.get("delPic", Integer.class).post(currentPosition);
        finish();
        ToastUtils.showShort("删除成功");
    }
    
    private void updateTitle() {
        // The title is the picture name followed by the 1-based position and the total, or just
        // the position when the name is empty. For the third of five pictures named M42 it reads
        // "M42 3/5"; without a name it reads "3/5".
        String title = pictures.get(currentPosition).getPhotoName();
        if (StringUtils.isEmpty(title)) {
            binding.mCommonTitle.setTitle((currentPosition + 1) + "/" + pictures.size());
        } else {
            binding.mCommonTitle.setTitle(title + " " + (currentPosition + 1) + "/" + pictures.size());
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted system delete, RESULT_OK with this request code, counts as success; a
        // cancel leaves the picture in place with no message.
        if (requestCode == deleteRequestCode && resultCode == RESULT_OK) {
            onDeleteSuccess();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
}
