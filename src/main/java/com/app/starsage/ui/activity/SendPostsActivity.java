/*
 * Runs a compose-post screen where the user writes text, attaches up to nine images, picks a
 * device, and publishes. Images come from the "photo_taken_path" extra or from the EasyPhotos
 * album. Each is compressed into a cache directory and posted to messageHandler, which alone adds
 * it to selectedImages and the thumbnail row; tapping a thumbnail removes it from both. Publishing
 * checks the text, images and device, then on a worker thread gets temporary credentials, uploads
 * each file to OSS, and hands the image URLs to the presenter. The publish callbacks either open
 * the new post or re-enable the button, and onDestroy deletes the cache directory.
 */
package com.app.starsage.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.app.starsage.AppApplication;
import com.app.starsage.R;
import com.app.starsage.adapter.SelectModelAdapter;
import com.app.starsage.databinding.ActivitySendPostsBinding;
import com.app.starsage.entity.HomeEntity;
import com.app.starsage.entity.ImageEntity;
import com.app.starsage.entity.STEntity;
import com.app.starsage.entity.SendImageBean;
import com.app.starsage.entity.SendPostsEntity;
import com.app.starsage.ui.view.PicView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.core.ClickBinder;
import app.core.ViewActionListener;
import app.presenter2.PublishPostView;
import app.view.BaseView;
import app.view.ItemClickListener;
import app.camera.support.AppDialogs;
import app.camera.support.GlideImageLoader;
import app.camera.support.HomeDataLoader;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.huantansheng.easyphotos.EasyPhotos;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements BaseView so that initPresenter can attach this activity to the PublishPostView it
 * creates.
 */
public class SendPostsActivity extends BaseActivity implements BaseView {
    //发布帖子
    private ActivitySendPostsBinding binding;
    /**
     * Limit across all selections: openEasyPhotos asks the album only for the remaining slots, so
     * with 3 images already chosen the album allows 6 more.
     */
    private int maxImageCount = 9;
    private int easyPhotosRequestCode = 101;
    /**
     * Only messageHandler adds entries and only a thumbnail tap removes them, so this list and the
     * thumbnail row stay in step.
     */
    public List<SendImageBean> selectedImages = new ArrayList<>();
    private SelectModelAdapter deviceAdapter;
    /**
     * Null until a popup row is picked; publishing is refused while it is empty.
     */
    private String selectedDeviceTitle;
    private PopupWindow devicePopup;
    /**
     * Kept so a reopened popup highlights the row picked last time.
     */
    private int selectedDevicePosition;
    private String cacheDirName = "cache_pics";
    /**
     * compressImage writes every compressed copy here and onDestroy deletes the whole directory,
     * so no path in selectedImages is valid after the activity is destroyed.
     */
    private String cacheDir = AppApplication.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator + cacheDirName;
    private PublishPostView presenter;
    /**
     * Bounds for portrait images; compressImage swaps them for landscape ones.
     */
    private int targetWidth = 1080, targetHeight = 1920;
    /**
     * Byte target (500 KB) passed to quality compression for each image.
     */
    private long maxFileSize = 500 * 1024;
    /**
     * Message codes: successWhat carries a SendImageBean in obj, failWhat carries nothing.
     */
    private final int successWhat = 1, failWhat = -1;

    /**
     * The package name plus ".fileprovider", passed to the album builder as its file provider
     * authority.
     */
    private String getFileProviderAuthority() {
        return AppApplication.getAppContext().getPackageName() + ".fileprovider";
    }

    /**
     * The album result comes back to onActivityResult under easyPhotosRequestCode.
     */
    private void openEasyPhotos() {
        EasyPhotos.createAlbum(this, true, GlideImageLoader.getInstance())
                .setFileProviderAuthority(getFileProviderAuthority())
                .setCount(maxImageCount - selectedImages.size())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setCameraLocation(0)
                .start(easyPhotosRequestCode);
    }

    /**
     * Created during field initialisation, so it binds to the thread that constructs the activity;
     * the worker threads post here so that the list and the views are only changed on that thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case successWhat:
                    SendImageBean sendImageBean = (SendImageBean) msg.obj;
                    selectedImages.add(sendImageBean);
                    // The bean is stored as the view's tag so that a tap removes exactly the entry
                    // this thumbnail shows.
                    PicView view = new PicView(SendPostsActivity.this, sendImageBean.getPath());
                    view.setTag(sendImageBean);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SendImageBean tappedImage = (SendImageBean) v.getTag();
                            binding.llPics.removeView(v);
                            selectedImages.remove(tappedImage);
                        }
                    });
                    binding.llPics.addView(view);
                    break;
                // One toast per failed image, so several failures in one batch show several
                // toasts.
                case failWhat:
                    ToastUtils.showShort("图片添加失败,请重试");
                    break;
            }
        }
    };

    /**
     * Builds the popup lazily on the first call; later calls reuse it and only restore the
     * highlighted row.
     */
    private void showDevicePopup() {
        if (devicePopup != null) {
            deviceAdapter.setSelectedPosition(selectedDevicePosition);
            deviceAdapter.notifyDataSetChanged();
            devicePopup.showAsDropDown(binding.llSelectModel);
        } else {
            List<HomeEntity.DataDTO.DeviceListDTO> homeDevices = HomeDataLoader.getInstance().getHomeData().getDeviceList();
            // With no device list nothing is shown and devicePopup stays null, so the next tap
            // tries again.
            if (homeDevices == null) return;
            List<HomeEntity.DataDTO.DeviceListDTO> devices = new ArrayList<>(homeDevices);
            HomeEntity.DataDTO.DeviceListDTO otherDevice = new HomeEntity.DataDTO.DeviceListDTO();
            otherDevice.setTitle("其他设备");
            // The extra "其他设备" row is appended to this popup's own copy of the list, so the
            // shared home data keeps only its devices.
            devices.add(otherDevice);
            int itemHeight = SizeUtils.dp2px(40);
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.pop_select_model, null);
            int popHeight = devices.size() * itemHeight;
            int width = binding.llSelectModel.getWidth();
            // Height is capped at three and a half rows: 5 devices plus the extra row gives 6 ×
            // 40dp = 240dp, cut to 140dp, with the half row showing that the list scrolls; 2
            // devices plus the extra row give 120dp, under the cap.
            int height = Math.min(popHeight, (int) (itemHeight * 3.5f));
            devicePopup = new PopupWindow(view, width, height);
            devicePopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            deviceAdapter = new SelectModelAdapter();
            deviceAdapter.setData(devices);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            RecyclerView recyclerView = view.findViewById(R.id.rv_pop);
            recyclerView.setLayoutManager(linearLayoutManager);
            // No row is highlighted the first time the popup opens.
            deviceAdapter.setSelectedPosition(-1);
            deviceAdapter.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    devicePopup.dismiss();
                    // Reads from the same copied list the adapter shows, so position matches the
                    // tapped row, including the extra last row.
                    selectedDeviceTitle = devices.get(position).getTitle();
                    binding.tvModel.setText(devices.get(position).getTitle());
                    binding.tvModel.setTextColor(getResources().getColor(R.color.text_color_unselect));
                    selectedDevicePosition = position;
                }
            });
            recyclerView.setAdapter(deviceAdapter);
            devicePopup.setFocusable(true);
            devicePopup.setOutsideTouchable(true);
            devicePopup.showAsDropDown(binding.llSelectModel);
        }
    }

    /**
     * Blocking network work (OkHttp execute and OSS putObject), so it must run off the main
     * thread. It adds one ImageEntity per path to list; if the credential request fails or any
     * step throws, list ends up empty, which the caller reads as failure.
     */
    private void uploadImages(List<String> filePaths, List<ImageEntity> list) {
        if (CollectionUtils.isEmpty(filePaths)) return;
        OkHttpClient httpClient = new OkHttpClient();
        Request getSTRequest = new Request.Builder()
                .url(System.getProperty("starsage.sts.url", "https://api.example/oss/sts"))
                .build();
        try {
            Response httpResponse = httpClient.newCall(getSTRequest)
                    .execute();
            // On an unsuccessful or bodiless response the body is closed and the method returns
            // with list untouched and therefore empty.
            if (httpResponse == null || !httpResponse.isSuccessful() || httpResponse.body() == null) {
                if (httpResponse != null && httpResponse.body() != null) httpResponse.body().close();
                return;
            }
            String responseJson = httpResponse.body()
                    .string();
            STEntity stEntity = new Gson()
                    .fromJson(responseJson, STEntity.class);
            // A missing data object throws here and is caught by the outer catch, again leaving
            // list empty.
            STEntity.DataDTO data = stEntity.getData();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider
                    (data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            clientConfiguration.setConnectionTimeout(15 * 1000);
            clientConfiguration.setSocketTimeout(15 * 1000);
            clientConfiguration.setMaxConcurrentRequest(5);
            clientConfiguration.setMaxErrorRetry(2);
            OSS oss = new OSSClient(getApplicationContext(), data.getEndPoint(), credentialProvider, clientConfiguration);
            // A file whose upload throws empties list, so the caller treats the publish as failed.
            // Entries keep the order of filePaths.
            for (int i = 0; i < filePaths.size(); i++) {
                String filePath = filePaths.get(i);
                // Key is upload dir, then the current year and month, then the MD5 of the file's
                // contents, so identical image content uploaded in the same month gets the same
                // key.
                String objectKey = data.getUpTopicDir() + "/" + TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMM") + "/" + EncryptUtils.encryptMD5File2String(filePath);
                PutObjectRequest putObjectRequest = new PutObjectRequest(data.getBucket(), objectKey, filePath);//文件上传oss
                try {

                    oss.putObject(putObjectRequest);//上传文件oss服务器
                    // Width and height come from decoding the local file after its upload
                    // succeeds.
                    Bitmap bitmap = ImageUtils.getBitmap(filePath);
                    list.add(new ImageEntity(data.getImgDomain() + "/" + objectKey, bitmap.getWidth(), bitmap.getHeight()));

                } catch (Exception e) {
                    e.printStackTrace();
                    list.clear();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the file, downsamples it by sample size to fit the target bounds, then
     * quality-compresses it toward maxFileSize and writes the bytes to cacheDir under the current
     * time in milliseconds. Returns null when decoding or writing fails.
     */
    private String compressImage(String filePath) {
        Bitmap bitmap = ImageUtils.getBitmap(filePath);
        if (bitmap == null) return null;
        int width = targetWidth;
        int height = targetHeight;
        // For example a 4000×3000 photo is fitted into 1920×1080 instead of 1080×1920, so it is
        // not shrunk more than its shape requires.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            // landscape images use the swapped target size for this image only
            width = targetHeight;
            height = targetWidth;
        }
        Bitmap compressBitmap = ImageUtils.compressBySampleSize(bitmap, width, height, true);
        byte[] compressBytes = ImageUtils.compressByQuality(compressBitmap, maxFileSize, true);
        String filePathName = cacheDir + File.separator + System.currentTimeMillis() + ".jpg";
        boolean bitmapSaveSuccess = FileIOUtils.writeFileFromBytesByStream(filePathName, compressBytes);
        return bitmapSaveSuccess ? filePathName : null;
    }

    @Override
    public View createContentView() {
        binding = ActivitySendPostsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new PublishPostView();
        presenter.attachView(this);
    }

    @Override
    public void loadData() {
        // A photo taken before this screen opened is compressed and added through messageHandler,
        // the same path album results take.
        String filePath = getIntent().getStringExtra("photo_taken_path");
        if (!TextUtils.isEmpty(filePath)){
            String resultPhotoPath=compressImage(filePath);
            if (!TextUtils.isEmpty(resultPhotoPath)){
                SendImageBean sendImageBean = new SendImageBean(resultPhotoPath);
                Message msg = new Message();
                msg.what = successWhat;
                msg.obj = sendImageBean;
                messageHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void setListeners() {
        binding.ivAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts only images already added; photos still being compressed are not
                // included.
                if (selectedImages.size() >= maxImageCount) {
                    ToastUtils.showShort("最多支持上传" + maxImageCount + "张图片");
                    return;
                }
                KeyboardUtils.hideSoftInput(SendPostsActivity.this);
                // With both permissions granted the album opens at once; "STORAGE" is the
                // permission group name PermissionUtils checks.
                if (PermissionUtils.isGranted(Manifest.permission.CAMERA)
                        && PermissionUtils.isGranted("STORAGE")) {
                    openEasyPhotos();
                    return;
                }
                // Picks the dialog text by what is missing: camera granted asks for storage,
                // storage granted asks for the camera, neither asks for both.
                String desText = PermissionUtils.isGranted(Manifest.permission.CAMERA)
                        ? getString(R.string.storage_permission_apply) : PermissionUtils.isGranted("STORAGE")
                        ? getString(R.string.camera_permission_apply) : getString(R.string.camera_and_storage_permission_apply);
                AppDialogs.showPermissionDialog(SendPostsActivity.this, desText, "授权", new ViewActionListener() {
                    @Override
                    public boolean onClick(View view) {
                        // Confirming the dialog opens the album; the second listener, for the
                        // other button, does nothing.
                        openEasyPhotos();
                        return false;
                    }

                    @Override
                    public void onItemAction(View view, String params) {
                        ClickBinder.bindClick(this, view, params);
                    }
                }, new ViewActionListener() {
                    @Override
                    public boolean onClick(View view) {
                        return false;
                    }

                    @Override
                    public void onItemAction(View view, String params) {
                        ClickBinder.bindClick(this, view, params);
                    }
                });
            }
        });
        binding.tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order of text, images, device; the first failure shows its toast
                // and stops the publish.
                String content = binding.etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                if (CollectionUtils.isEmpty(selectedImages)) {
                    ToastUtils.showShort("请选择图片");
                    return;
                }
                if (TextUtils.isEmpty(selectedDeviceTitle)) {
                    ToastUtils.showShort("请选择设备信息");
                    return;
                }
                // Paths are copied on the main thread, so removing a thumbnail during the upload
                // does not change what is uploaded.
                List<String> selectedFilePaths = new ArrayList<>();
                for (SendImageBean sendImageBean : selectedImages) {
                    selectedFilePaths.add(sendImageBean.getPath());
                }
                // Button disabled and loading shown so the publish cannot start twice; this method
                // re-enables it only when the upload fails.
                binding.tvPublish.setEnabled(false);
                showLoadingDialog();
                List<ImageEntity> list = new LinkedList<>();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        uploadImages(selectedFilePaths, list);
                        // An empty list means the upload failed; the UI is restored through
                        // runOnUiThread because this code runs on the worker thread.
                        if (CollectionUtils.isEmpty(list)) {
                            ToastUtils.showLong("发布失败，请重试");
                            if (isFinishing()) return;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    binding.tvPublish.setEnabled(true);
                                }
                            });
                            return;
                        }
                        // Called from the worker thread with the text, the uploaded image entries
                        // in path order and the device title.
                        presenter.requestSendPost(content, list, selectedDeviceTitle);
                    }
                }.start();
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter as "length/300" on each change; the 300 is only displayed
                // here, not enforced.
                binding.tvCount.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.llSelectModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDevicePopup();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for other requests and cancelled selections.
        if (requestCode == easyPhotosRequestCode && resultCode == RESULT_OK) {
            List<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (CollectionUtils.isEmpty(photos)) {
                messageHandler.sendEmptyMessage(failWhat);
                return;
            }
            // Compression runs on a worker thread; each photo posts its own success or failure
            // message, so a partly failed batch still adds the images that succeeded.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    for (int i = 0; i < photos.size(); i++) {
                        Photo photo = photos.get(i);
                        String photoPath = compressImage(photo.path);
                        if (TextUtils.isEmpty(photoPath)) {
                            messageHandler.sendEmptyMessage(failWhat);
                        } else {
                            SendImageBean sendImageBean = new SendImageBean(photoPath);
                            Message msg = new Message();
                            msg.what = successWhat;
                            msg.obj = sendImageBean;
                            messageHandler.sendMessage(msg);
                        }
                    }
                }
            }.start();
        }
    }

    public void onPublishSuccess(SendPostsEntity sendPostsEntity) {
        // Broadcasts that the user's post count changed, for any screen observing
        // "posts_num_changed".
        LiveEventBus.get("posts_num_changed")
                .post(Boolean.TRUE);
        // Uses the server's message when present, otherwise a default saying the post awaits
        // review.
        String message = sendPostsEntity.getMsg();
        if (TextUtils.isEmpty(message)) {
            message = "发布成功，等待审核";
        }
        ToastUtils.showLong(message);
        // A finishing activity only shows the toast and skips dialog and navigation.
        if (isFinishing()) return;
        dismissLoadingDialog();
        Intent intent = new Intent(this, DetailActivity.class);
        // Opens the new post's detail page by id and closes this screen.
        intent.putExtra("id", sendPostsEntity.getData().getId());
        startActivity(intent);
        finish();
    }

    public void onPublishFailed() {
        ToastUtils.showLong("发布失败，请重试");
        // Restores the publish button so the user can retry with the same content.
        if (isFinishing()) return;
        dismissLoadingDialog();
        binding.tvPublish.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes every compressed copy written by compressImage.
        FileUtils.delete(cacheDir);
    }
}
