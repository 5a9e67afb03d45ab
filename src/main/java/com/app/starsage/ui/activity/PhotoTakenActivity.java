/*
 * Shows a just-taken photo whose path and file name arrive as intent extras, and offers back,
 * send, share and delete actions. Back, from the icon or the system key, inserts the photo into
 * the system gallery through MediaStore. Send checks login, then opens SendPostsActivity with the
 * same path. The two share buttons pass the file to one ShareAction created in loadData. Delete
 * removes the file, posts 0 on the delPic event and closes the screen.
 */
package com.app.starsage.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.starsage.databinding.ActivityPhotoTakenBinding;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.core.UserSession;
import app.constant.AppConstants;
import app.camera.support.ImageLoaderUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class PhotoTakenActivity extends BaseActivity {
	
	
	private ActivityPhotoTakenBinding binding;
	private String photoPath;
	private String fileName;
	/**
	 * Created in loadData only when a photo path is present; the share buttons return early on an
	 * empty path, so they never reach it while it is null.
	 */
	private ShareAction shareAction;
	/**
	 * One listener reused by every share; each outcome only shows a toast.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		/**
		 * 分享开始的回调
		 *
		 * @param platform 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {
			
		}
		
		/**
		 * 分享成功的回调
		 *
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			ToastUtils.showLong("分享成功");
		}
		
		/**
		 * 分享失败的回调
		 *
		 * @param platform 平台类型
		 * @param t        错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtils.showLong("分享失败");
		}
		
		/**
		 * 分享取消的回调
		 *
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtils.showLong("分享取消");
		}
	};
	
	@Override
	public void setListeners() {
		binding.ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The photo is inserted into the gallery before finishing, so leaving with the
				// back icon keeps a copy in the gallery.
				insertIntoGallery();
				finish();
			}
		});
		binding.btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UserSession.getInstance().isLoggedIn()) {
					UserSession.getInstance().navigateToLogin(PhotoTakenActivity.this);
					return;
				}
				Intent intent = new Intent(PhotoTakenActivity.this, SendPostsActivity.class);
				intent.putExtra("photo_taken_path", photoPath);
				startActivity(intent);
			}
		});
		binding.btnShareWechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(photoPath)) {
					return;
				}
				// Sharing needs the app named by AppConstants.WechatConfig.PACKAGE_NAME to be
				// installed; otherwise only a toast is shown.
				if (!AppUtils.isAppInstalled(AppConstants.WechatConfig.PACKAGE_NAME)
				) {
					ToastUtils.showShort("请安装微信");
					return;
				}
				shareToPlatform(SHARE_MEDIA.WEIXIN, new File(photoPath));
			}
		});
		binding.btnShareMoments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(photoPath)) {
					return;
				}
				if (!AppUtils.isAppInstalled(AppConstants.WechatConfig.PACKAGE_NAME)
				) {
					ToastUtils.showShort("请安装微信");
					return;
				}
				shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, new File(photoPath));
			}
		});
		binding.btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(photoPath)) {
					// The file is removed only when a path was given, but the delPic event with 0
					// is posted and the activity closes either way.
					FileUtils.delete(photoPath);
				}
				LiveEventBus.get("delPic", Integer.class).post(0);
				finish();
			}
		});
	}
	
	/**
	 * Copies the image at photoPath into the MediaStore with fileName as its title and an empty
	 * description. Only FileNotFoundException is caught, and in that case the saved toast does not
	 * appear.
	 */
	private void insertIntoGallery() {
		try {
			MediaStore.Images.Media.insertImage(getContentResolver(), photoPath, fileName, "");
			ToastUtils.showShort("照片已保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View createContentView() {
		// requestWindowFeature must run before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		binding = ActivityPhotoTakenBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}
	
	@Override
	public void loadData() {
		// Hides the navigation bar as well, on top of the fullscreen window flag set in
		// createContentView.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		photoPath = getIntent().getStringExtra("photo_taken_path");
		fileName = getIntent().getStringExtra("photo_taken_file_name");
		// Without a path the image is not loaded and shareAction stays null.
		if (TextUtils.isEmpty(photoPath)) {
			return;
		}
		binding.ivPhoto.enable();
		ImageLoaderUtils.loadUrlImage(binding.ivPhoto, photoPath);
		shareAction = new ShareAction(this);
	}
	
	@Override
	public void initPresenter() {
	
	}
	
	/**
	 * The same file serves as both image and thumbnail. Each call replaces the media, platform and
	 * callback on the one shared ShareAction before sharing.
	 */
	private void shareToPlatform(SHARE_MEDIA platform, File photo) {
		UMImage image = new UMImage(this, photo);
		image.setThumb(new UMImage(this,photo));
		shareAction.withMedia(image);
		shareAction.setPlatform(platform)
				.setCallback(shareListener).share();
	}
	
	/**
	 * 返回键事件
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity first; the gallery insert still runs after it.
		super.onBackPressed();
		insertIntoGallery();
	}
	
}
