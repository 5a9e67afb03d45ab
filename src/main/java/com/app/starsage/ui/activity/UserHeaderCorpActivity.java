/*
 * Crops an image passed as the launching intent's data URI and returns the cropped picture as a
 * file path. loadData loads the URI into the crop view with a 70% initial frame. The confirm
 * button writes the crop to a timestamped JPEG in the media cache directory and returns its path
 * under AppConstants.PictureKeys.PATH with RESULT_OK. The crop frame and source URI are kept
 * across recreation through the instance-state bundle.
 */
package com.app.starsage.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.starsage.databinding.ActivityUserHeaderCorpBinding;

import app.camera.support.MediaPaths;
import app.constant.AppConstants;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.File;

public class UserHeaderCorpActivity extends BaseActivity {

    private ActivityUserHeaderCorpBinding binding;

    private String frameRectKey = "FrameRect";
    private String sourceUriKey = "SourceUri";

    private Uri sourceUri;
    private RectF frameRect;
    /**
     * When true, the confirm handler compresses down to maxSizeBytes instead of saving at full
     * quality.
     */
    private boolean compressToMaxSize = true;// 是否按最大字节数压缩保存

    /**
     * 30 * 1024 = 30720 bytes, the size ceiling passed to quality compression.
     */
    private long maxSizeBytes = 30 * 1024L;

    private File createImageFile(String path) throws Exception {
        // Millisecond timestamps keep the names of successive saves distinct. A failure in
        // createNewFile surfaces as an exception caught by the confirm handler.
        String imageFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(path, imageFileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    @Override
    public View createContentView() {
        binding = ActivityUserHeaderCorpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        // The intent data replaces any URI restored in onCreate. frameRect is null on a first
        // launch and holds the saved crop rectangle after recreation.
        sourceUri = intent.getData();
        if (sourceUri != null) {
            binding.cropImageView.load(sourceUri)
                    .initialFrameScale(0.7f)
                    .initialFrameRect(frameRect)
                    .useThumbnail(true)
                    .execute(new LoadCallback() {
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public void setListeners() {
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = binding.cropImageView.getCroppedBitmap();
                // When the crop view returns no bitmap, the tap does nothing.
                if (bitmap != null) {
                    try {
                        File file = createImageFile(MediaPaths.getCacheDirectory().getAbsolutePath());
                        boolean saved;
                        if (compressToMaxSize) {
                            // Lowers JPEG quality until the bytes fit maxSizeBytes; the else
                            // branch saves at full quality instead.
                            byte[] data = ImageUtils.compressByQuality(bitmap, maxSizeBytes, true);
                            saved = FileIOUtils.writeFileFromBytesByStream(file, data);

                        } else {
                            saved = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
                        }
                        if (saved) {
                            Intent result = new Intent();
                            result.putExtra(AppConstants.PictureKeys.PATH, file.getAbsolutePath());
                            setResult(RESULT_OK, result);
                        }
                        // finish runs even when writing failed. The caller then gets no path and,
                        // by Android default, RESULT_CANCELED.
                        finish();
                    } catch (Exception e) {
                        // An exception from creating or writing the file leaves the activity open
                        // on the crop screen.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restored before super.onCreate, so the fields already hold the saved values while the
        // base setup runs.
        if (savedInstanceState != null) {
            frameRect = savedInstanceState.getParcelable(frameRectKey);
            sourceUri = savedInstanceState.getParcelable(sourceUriKey);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves what the crop view currently shows rather than the fields, so a frame the user
        // adjusted survives recreation.
        outState.putParcelable(frameRectKey, binding.cropImageView.getActualCropRect());
        outState.putParcelable(sourceUriKey, binding.cropImageView.getSourceUri());
    }

}
