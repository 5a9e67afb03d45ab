/*
 * Settings screen that shows the signed-in user's name, avatar and image-cache size, and lets the
 * user log out, clear the cache, open the nickname editor, replace the avatar or check for an app
 * update. An avatar change runs in stages: a bottom dialog picks camera or album, a permission
 * check opens that source, the picked photo goes to a crop screen, and the cropped file path is
 * uploaded through profilePresenter. A successful upload stores the new avatar in UserSession and
 * posts "update_user_info" on LiveEventBus, which this screen also observes to redraw its header.
 * A version check shows a loading dialog that showVersion or onCheckFinished later dismisses.
 */
package com.app.starsage.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.app.starsage.R;
import com.app.starsage.databinding.ActivitySettingBinding;
import com.app.starsage.entity.CheckVersionEntity;
import com.app.starsage.entity.ReviseUserInfoEntity;
import com.app.starsage.ui.fragment.UpdateDialogFragment;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import app.core.UserSession;
import app.core.ViewActionListener;
import app.constant.AppConstants;
import app.presenter2.ConfigPresenter;
import app.presenter2.ProfileView;
import app.camera.support.AppDialogs;
import app.camera.support.CacheUtils;
import app.camera.support.FileProviderUtils;
import app.camera.support.GlideImageLoader;
import app.camera.support.ImageLoaderUtils;
import app.view.CheckVersionView;
import app.view.UserInfoView;
import app.view.UserInfoViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements UserInfoView, CheckVersionView{

    /**
     * Bottom sheet for choosing the avatar source; built on the first showHeadDialog call and
     * reused after that, so its views and listeners are set up once.
     */
    private Dialog dialog;
    /**
     * Tags passed to checkPermissionAndOpen to choose camera or album; they are compared with
     * equals, so any other string opens nothing.
     */
    private String cameraType = "type_start_camera";//启动相机
    private String photosType = "type_open_photos";//打开相册

    private ActivitySettingBinding binding;

    /**
     * Both presenters take this activity as their view: profilePresenter reports avatar and
     * nickname results through the UserInfoView callbacks, and settingPresenter reports version
     * results through the CheckVersionView callbacks.
     */
    private ProfileView profilePresenter;
    private ConfigPresenter settingPresenter;

    @Override
    public View createContentView() {
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        profilePresenter = new ProfileView();
        profilePresenter.attachView(this);

        settingPresenter = new ConfigPresenter();
        settingPresenter.attachView(this);
    }

    @Override
    public void loadData() {
        // Fills the name and avatar from the current session before the other rows are set up.
        refreshInfo();

        //---------是否显示退出登录----------
        binding.logout.setVisibility(UserSession.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);

        //---------缓存清理----------
        double cacheUsage = CacheUtils.getCacheUsage(1048576);
        // The usage is shown with two decimals plus an MB suffix, so 3.456 is displayed as
        // "3.46MB".
        binding.cacheSize.setText(String.format("%.2f",cacheUsage)+"MB");

        //---------修改用户信息通知----------
        LiveEventBus.get("update_user_info",Boolean.class).observe(SettingActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true payload triggers a redraw. onAvatarUploaded posts true on this same
                // key, so a successful upload from this screen refreshes its own header. The
                // observer is tied to this activity's lifecycle.
                if (aBoolean){
                    refreshInfo();
                }
            }
        });


    }

    /**
     * Reads both values from UserSession at call time, so it always shows whatever the session
     * holds at that moment.
     */
    private void refreshInfo() {
        binding.userName.setText(UserSession.getInstance().getUserName());
        ImageLoaderUtils.loadCircleUrlImage(binding.avatar,UserSession.getInstance().getAvatar());

    }

    @Override
    public void setListeners() {
        //----------退出登录----------
        binding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The session is cleared and every open activity is finished before the login
                // entry screen starts, so that screen is not closed by finishAllActivities and
                // Back cannot return to a signed-in screen.
                UserSession.getInstance().clear2();
                ActivityUtils.finishAllActivities();
                startActivity(new Intent(SettingActivity.this,LoginPreActivity.class));
                finish();
            }
        });

        //----------清理缓存----------
        binding.clearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CacheUtils.clearImageCache();
                // The label is reset to the zero text directly instead of being measured again
                // after the clear.
                binding.cacheSize.setText("0.00MB");
                ToastUtils.showLong("缓存已全部清除");
            }
        });

        //----------修改昵称----------
        binding.changeNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this,EditNicknameActivity.class);
                startActivity(intent);
            }
        });

        //----------修改头像----------
        binding.changeAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHeadDialog();
            }
        });

        //----------版本更新----------
        binding.checkVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog stays up until showVersion or onCheckFinished dismisses it.
                showLoadingDialog();
                settingPresenter.requestVersionCheck();
            }
        });

    }

    /**
     * 弹出修改头像的选择弹窗
     */
    private void showHeadDialog() {
        // Builds the dialog only once. Bottom gravity together with the custom style makes it
        // appear as a bottom sheet that closes on an outside touch.
        if (dialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_head1, null);
            TextView top = view.findViewById(R.id.tv_top);
            TextView bottom = view.findViewById(R.id.tv_bottom);
            TextView cancel = view.findViewById(R.id.tv_cancel);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == null) {
                        return;
                    }
                    // Each option dismisses the sheet first, so the camera or album opens with the
                    // sheet already closed. Cancel only dismisses it.
                    switch (v.getId()) {
                        case R.id.tv_top:
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            //获取相机权限
                            checkPermissionAndOpen(cameraType);
                            break;
                        case R.id.tv_bottom:
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            //获取相册权限
                            checkPermissionAndOpen(photosType);
                            break;
                        case R.id.tv_cancel:
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            break;
                    }

                }
            };


            top.setOnClickListener(listener);
            bottom.setOnClickListener(listener);
            cancel.setOnClickListener(listener);
            dialog = new Dialog(this, R.style.CustomDialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
        }
        // Showing a dialog on a finishing activity can throw, so that case is skipped, and any
        // remaining show failure is caught and logged.
        if (!isFinishing()){
            try {
                dialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that comes back without data, such as a picker closed with nothing selected, is
        // ignored in both stages.
        if (data == null)
            return;
        // Stage one is the camera or album result. Only the first photo is used, because the album
        // allows one selection. Its uri is handed to the crop screen, whose answer returns under
        // REQUEST_CODE_SECOND.
        if (requestCode == AppConstants.RequestCodes.REQUEST_CODE_FIRST){
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (CollectionUtils.isNotEmpty(resultPhotos)){
                Photo photo = resultPhotos.get(0);
                Intent intent = new Intent(this, UserHeaderCorpActivity.class);
                intent.setData(photo.uri);
                startActivityForResult(intent,AppConstants.RequestCodes.REQUEST_CODE_SECOND);
            }

        }else if (requestCode == AppConstants.RequestCodes.REQUEST_CODE_SECOND){
            // Stage two is the crop result. An empty or missing path means there is nothing to
            // upload.
            String cropPath = data.getStringExtra(AppConstants.PictureKeys.PATH);
            if (TextUtils.isEmpty(cropPath))
                return;

            // The loading dialog shown here is dismissed by onAvatarUploaded or
            // onAvatarUploadFailed.
            showLoadingDialog();
            //头像更新接口
            profilePresenter.requestAvatarUpload(cropPath);

        }

    }

    /**
     * 启动相册
     */
    private void openPhotoPicker() {
        // Hides the keyboard, then opens an album that allows a single pick, with the puzzle and
        // clean menus turned off. The pick returns to onActivityResult under REQUEST_CODE_FIRST.
        KeyboardUtils.hideSoftInput(this);
        EasyPhotos.createAlbum(this, false, GlideImageLoader.getInstance())
                .setFileProviderAuthority(FileProviderUtils.getFileProviderAuthority())
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(AppConstants.RequestCodes.REQUEST_CODE_FIRST);
    }

    /**
     * 授权并执行--头像修改
     */
    private void checkPermissionAndOpen(String triggerSource) {
        // When both permissions are already held, the chosen source opens at once and no dialog
        // appears.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA) && PermissionUtils.isGranted("STORAGE")) {
            if (cameraType.equals(triggerSource)) {//相机
                EasyPhotos.createCamera(this).setFileProviderAuthority(FileProviderUtils.getFileProviderAuthority()).start(AppConstants.RequestCodes.REQUEST_CODE_FIRST);

            } else if (photosType.equals(triggerSource)) {//相册
                openPhotoPicker();
            }

        } else {

            // Chooses the explanation text: camera granted means only storage is missing, storage
            // granted means only the camera is missing, and neither granted asks for both.
            boolean isCameraGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA);
            boolean isStorageGranted = PermissionUtils.isGranted("STORAGE");

            String authorizationTxt = "授权";
            String tips;
            if (isCameraGranted) {//没有存储权限提示
                tips = getString(R.string.storage_permission_apply);
            } else if (isStorageGranted) {//没有相机权限提示
                tips = getString(R.string.camera_permission_apply);
            } else {
                tips = getString(R.string.camera_and_storage_permission_apply);
            }

            // The confirm action requests both permissions, then opens the same source as the granted
            // path, with the same request code 102. The cancel action does nothing.
            AppDialogs.showPermissionDialog(this, tips, authorizationTxt, new ViewActionListener() {
                @Override
                public boolean onClick(View v) {
                    PermissionUtils.permission("CAMERA", "STORAGE").callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            if (cameraType.equals(triggerSource)) {//相机
                                EasyPhotos.createCamera(SettingActivity.this).setFileProviderAuthority(FileProviderUtils.getFileProviderAuthority()).start(AppConstants.RequestCodes.REQUEST_CODE_FIRST);
                            } else if (photosType.equals(triggerSource)) {//相册
                                openPhotoPicker();
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            // Shown when either permission is refused, whether once or
                            // permanently; in that case no picker opens.
                            ToastUtils.showShort("请检查相机和存储权限是否正常开启");
                        }
                    }).request();
                    return false;
                }
            }, new ViewActionListener() {
                @Override
                public boolean onClick(View v) {
                    return false;
                }
            });
        }
    }

    /**
     * Closes the loading dialog and shows the server's message, or a default failure text when the
     * message is empty.
     */
    @Override
    public void onAvatarUploadFailed(String msg) {
        dismissLoadingDialog();
        if(TextUtils.isEmpty(msg)){
            ToastUtils.showShort("头像修改失败");
        }else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * The nickname callbacks are handed to UserInfoViewUtils; this screen changes the nickname
     * through EditNicknameActivity, not through its own presenter calls.
     */
    @Override
    public void onNicknameChangeFailed(String msg) {
        UserInfoViewUtils.notifyNameError(this,msg);
    }

    @Override
    public void onNicknameChanged(ReviseUserInfoEntity info) {
        UserInfoViewUtils.notifyInfoUpdated(this,info);
    }

    @Override
    public void onAvatarUploaded(ReviseUserInfoEntity info) {
        // On a response with data, the new avatar is saved in the session before the event is
        // posted, so refreshInfo in any observer reads the new value. A response without data only
        // closes the loading dialog.
        dismissLoadingDialog();
        if (info != null && info.getData() != null){
            UserSession.getInstance().setAvatar(info.getData().getAvatar());
            LiveEventBus.get("update_user_info").post(true);
            ToastUtils.showShort("头像修改成功");
        }
    }

    @Override
    public void showVersion(CheckVersionEntity info) {
        // A finishing activity is left untouched. Missing data shows the failure toast, updateType
        // 0 means the app is already current, and any other updateType, for example 1, opens
        // UpdateDialogFragment.
        if (isFinishing())
            return;
        dismissLoadingDialog();
        if (info.getData() == null){
            ToastUtils.showLong("检测版本失败,请重试");
            return;
        }

        if (info.getData().getUpdateType() == 0){
            ToastUtils.showLong("当前已经是最新版本");
            return;
        }

        UpdateDialogFragment updateDialog = new UpdateDialogFragment(info.getData());
        try {
            // Showing a fragment after the activity state is saved can throw, so the failure is
            // caught and logged.
            updateDialog.show(getSupportFragmentManager(), updateDialog.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCheckFinished() {
        // The failure toast appears even when the activity is finishing; the loading dialog is
        // closed only while the activity is still active.
        ToastUtils.showLong("检测版本失败,请重试");
        if (isFinishing())
            return;
        dismissLoadingDialog();
    }
}
