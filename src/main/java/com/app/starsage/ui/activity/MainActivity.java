/*
 * Hosts four tab pages in a ViewPager driven by a TabLayout with custom tab views, and on load
 * also starts push setup, a version check and presenter4's requests. If the session is not
 * activated, an activation dialog appears. Its input is checked locally and throttled through
 * SharedPreferences counters before being passed to presenter4, which answers through
 * showActivationError or showActivationSuccess. LiveEventBus events close the dialog once the
 * updated user info reports activation, and rerun presenter4.requestLogout when posts change.
 * showVersion uses the update type to decide whether to show an update dialog.
 */
package com.app.starsage.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.starsage.R;
import com.app.starsage.databinding.ActivityMainBinding;
import com.app.starsage.entity.CheckVersionEntity;
import com.app.starsage.ui.fragment.HomeFragment;
import com.app.starsage.ui.fragment.StarryFragment;
import com.app.starsage.ui.fragment.TodayVisibleFragment;
import com.app.starsage.ui.fragment.UpdateDialogFragment;
import com.app.starsage.ui.fragment.UserCenterFragment;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.UserSession;
import app.core.ViewActionListener;
import app.presenter2.ConfigPresenter;
import app.presenter2.MainPresenter;
import app.view.BaseView;
import app.view.CheckVersionView;
import app.camera.support.AppDialogs;
import app.camera.support.SdkInitializer;
import app.camera.support.StatusBarUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;

public class MainActivity extends BaseActivity implements BaseView, CheckVersionView {
	
	private ActivityMainBinding binding;
	private ConfigPresenter configPresenter;
	/**
	 * Created in initFragments, which loadData calls before setupViewPager; both the adapter and
	 * the tab count read this array.
	 */
	private Fragment[] fragments;
	/**
	 * Set only when the session is not activated at load time and null otherwise, so every use
	 * checks it first.
	 */
	private Dialog activationDialog;
	
	/**
	 * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
	 * press always shows the hint.
	 */
	private long lastBackPressTime;
	/**
	 * Index-aligned with tabIcons, the fragments array and the iconSizes rows in createTabView;
	 * index 3 is the page that gets the full-screen status bar handling.
	 */
	private String[] tabTitles = {"设备", "今日可见", "星空之城", "我的"};
	private int[] tabIcons = {
			R.drawable.ic_tab_home_selector,
			R.drawable.ic_tab_today_visible_selector,
			R.drawable.ic_tab_starry_selector,
			R.drawable.ic_tab_user_center_selector
	};
	private MainPresenter presenter4;
	
	/**
	 * Status bar view returned by StatusBarUtils in initViews; onPageSelected does nothing while
	 * it is null.
	 */
	private View statusBar;
	
	/**
	 * Builds a launch request for a mini program page whose path carries the current uid as a
	 * query parameter, and sends it through an IWXAPI created for this activity.
	 */
	private void openMiniProgram() {
		IWXAPI wxApi = WXAPIFactory.createWXAPI(MainActivity.this, "YOUR_WECHAT_APP_ID");
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = "YOUR_MINI_PROGRAM_ID";
		req.path = "/pages/activation/activation?uid=" + UserSession.getInstance().getUid();
		req.miniprogramType = 0;
		wxApi.sendReq(req);
	}
	
	/**
	 * Inflates one custom tab view, sizes its icon from the per-position table and colours the
	 * title; position must be 0 to 3 because iconSizes has four rows. Only position 0 starts in
	 * the selected colour, matching the pager's first page. Example at density 2.0: 18.67dp
	 * becomes 37px, times 1.05 is 38.85, stored as 38.
	 */
	private View createTabView(int drawableRes, String title, int position) {
		float[][] iconSizes = new float[][]{{18.67f, 20.67f}, {20, 20}, {19.33f, 19.33f}, {19.33f, 20.67f}};
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_main_tab, null);
		ImageView iv = view.findViewById(R.id.iv_main_tab);
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		// Each size is enlarged by 5% after SizeUtils.dp2px. The int cast truncates toward zero.
		lp.width = (int) (SizeUtils.dp2px(iconSizes[position][0]) * 1.05f);
		lp.height = (int) (SizeUtils.dp2px(iconSizes[position][1]) * 1.05f);
		iv.setLayoutParams(lp);
		TextView tv = view.findViewById(R.id.tv_main_tab);
		tv.setTextColor(getResources().getColor(position == 0 ? R.color.main_tab_title_selected : R.color.main_tab_title_unselected));
		iv.setBackgroundResource(drawableRes);
		tv.setText(title);
		return view;
	}
	
	/**
	 * Adds one tab per fragment, then attaches the adapter, the touch blocker and the page and tab
	 * listeners, and sets the custom tab views last.
	 */
	private void setupViewPager() {
		for (int i = 0; i < fragments.length; i++) {
			binding.tabLayout.addTab(binding.tabLayout.newTab());
		}
		binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.length;
			}
			
			@NonNull
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}
			
			@Nullable
			@Override
			public CharSequence getPageTitle(int position) {
				return tabTitles[position];
			}
			
			// Left empty so FragmentPagerAdapter never detaches a page's fragment when it leaves
			// the offscreen window, and all four fragments keep their views.
			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				
			}
		});
		// Swiping between pages is disabled; pages change only through the tabs
		binding.viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			}
			
			@Override
			public void onPageSelected(int position) {
				// On API 23 and above, page 3 draws behind the status bar: the root content child
				// stops fitting system windows, the status bar view is hidden and the layout goes
				// full-screen with dark status icons. Every other page restores fitting, the bar
				// view and light mode.
				if (statusBar != null) {
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
						ViewGroup contentView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
						if (contentView != null) {
							if (position == 3) {
								contentView.setFitsSystemWindows(false);
								statusBar.setVisibility(View.GONE);
								getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
							} else {
								contentView.setFitsSystemWindows(true);
								statusBar.setVisibility(View.VISIBLE);
								StatusBarUtils.setStatusBarLightMode(MainActivity.this, true);
							}
						}
					}
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			
			}
		});
		binding.tabLayout.setupWithViewPager(binding.viewPager, false);
		binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			
			}
			
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// getCustomView is non-null here only because the loop at the end of
				// setupViewPager sets it on each tab; these colours mirror the initial ones from
				// createTabView.
				TextView tv = tab.getCustomView().findViewById(R.id.tv_main_tab);
				tv.setTextColor(getResources().getColor(R.color.main_tab_title_selected));
			}
			
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				TextView tv = tab.getCustomView().findViewById(R.id.tv_main_tab);
				tv.setTextColor(getResources().getColor(R.color.main_tab_title_unselected));
			}
		});
		// Custom views are set only after setupWithViewPager, which rebuilds the tabs from the
		// adapter and would drop views set earlier; getTabAt returns null if tabTitles is longer
		// than the tab count.
		for (int i = 0; i < tabTitles.length; i++) {
			binding.tabLayout.getTabAt(i).setCustomView(createTabView(tabIcons[i], tabTitles[i], i));
		}
	}
	
	@Override
	public void setListeners() {
	
	}
	
	@Override
	public View createContentView() {
		binding = ActivityMainBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}
	
	@Override
	public void initPresenter() {
		// Both presenters are attached to this view here, before loadData calls them.
		presenter4 = new MainPresenter();
		presenter4.attachView(this);
		configPresenter = new ConfigPresenter();
		configPresenter.attachView(this);
	}
	
	/**
	 * 初始化Fragment
	 */
	private void initFragments() {
		fragments = new Fragment[]{new HomeFragment(), new TodayVisibleFragment(), new StarryFragment(), new UserCenterFragment()};
	}
	
	@Override
	public void loadData() {
		// setupViewPager reads the fragments array, so initFragments has to run first.
		initFragments();
		setupViewPager();
		SdkInitializer.initPush();
		configPresenter.requestVersionCheck();
		presenter4.requestLogout();
		if (!UserSession.getInstance().isActivated()) {
			activationDialog = AppDialogs.showActivationDialog(this, new ViewActionListener() {
				@Override
				public boolean onClick(View v) {
					openMiniProgram();
					return false;
				}
				
				@Override
				public void onItemAction(View v, String msg) {
					// Empty input only shows a toast. A code whose length is not 4 goes to
					// showActivationError with an empty message, which shows the default error
					// text. Neither case counts as an attempt.
					if (TextUtils.isEmpty(msg)) {
						ToastUtils.showLong("请输入激活码");
						return;
					}
					if (msg.length() != 4) {
						showActivationError("");
						return;
					}
					// After 5 attempts further requests are blocked until 10 minutes have passed
					long time = SPUtils.getInstance().getLong("invalid_req_act_time", 0L);
					if (time != 0 && System.currentTimeMillis() - time >= 10 * 60 * 1000) {
						SPUtils.getInstance().put("invalid_req_act_time", 0L);
						SPUtils.getInstance().put("req_act_count", 0);
					}
					int count = SPUtils.getInstance().getInt("req_act_count", 0);
					if (count >= 5) {
						// The lock timestamp is written on the first blocked tap, not on the fifth
						// request. Five requests raise the count to 5; a sixth tap stamps time T;
						// from T plus 10 minutes the reset above clears both keys, so the next tap
						// is allowed.
						if (time == 0) {
							SPUtils.getInstance().put("invalid_req_act_time", System.currentTimeMillis());
						}
						ToastUtils.showLong("失败次数过多，请10分钟后重试");
						return;
					}
					showLoadingDialog();
					// The count rises before the result is known, so successful requests are
					// counted too; this class never resets it on success.
					count++;
					SPUtils.getInstance().put("req_act_count", count);
					presenter4.requestTabSwitch(msg);
				}
			});
		}
		// Dismisses the dialog only when the event value is true, the session now reports
		// activated and the dialog is showing.
		LiveEventBus.get("update_user_info", Boolean.class).observe(this, empty -> {
			if (empty && UserSession.getInstance().isActivated() && activationDialog != null && activationDialog.isShowing()) {
				activationDialog.dismiss();
			}
		});
		LiveEventBus.get("posts_num_changed", Boolean.class).observe(this, event -> {
				presenter4.requestLogout();
			
		});
	}
	
	@Override
	public boolean isImmersive() {
		return true;
	}
	
	@Override
	public void initViews() {
		statusBar = StatusBarUtils.setStatusBarColor(MainActivity.this,
				R.color.white, R.color.color_d5d5d5);
		StatusBarUtils.setStatusBarLightMode(this, true);
	}
	
	/**
	 * 返回键事件
	 */
	@Override
	public void onBackPressed() {
		// Two presses within 2500 ms exit. The first press, or a press after a longer gap, shows
		// the hint and records its time. A press at 10000 ms followed by one at 11500 ms is 1500
		// apart, so the second finishes every activity.
		if (System.currentTimeMillis() - lastBackPressTime > 2500) {
			ToastUtils.showShort("再按一次退出程序");
			lastBackPressTime = System.currentTimeMillis();
		} else {
			ActivityUtils.finishAllActivities();
		}
	}
	
	/**
	 * Receives the presenter's message, or an empty one from the local length check, which is
	 * replaced by the default text. Does nothing if the activity is finishing. The tip view must
	 * exist in the activation dialog's layout; it is shown, filled and shaken vertically from -10
	 * to +10 px for 200 ms, played once and then repeated 3 more times.
	 */
	public void showActivationError(String msg) {
		if (isFinishing()) {
			return;
		}
		dismissLoadingDialog();
		if (TextUtils.isEmpty(msg)) {
			msg = "激活码错误";
		}
		if (activationDialog != null && activationDialog.isShowing()) {
			TextView tvTip = (TextView) activationDialog.findViewById(R.id.tv_error_tip);
			tvTip.setVisibility(View.VISIBLE);
			tvTip.setText(msg);
			TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, -10, 10);
			mTranslateAnimation.setDuration(200);
			mTranslateAnimation.setRepeatCount(3);
			tvTip.setAnimation(mTranslateAnimation);
			tvTip.startAnimation(mTranslateAnimation);
		}
	}
	
	/**
	 * Closes the loading dialog, shows the message (default text when empty) and dismisses the
	 * activation dialog if one was created.
	 */
	public void showActivationSuccess(String msg) {
		if (isFinishing()) {
			return;
		}
		dismissLoadingDialog();
		if (TextUtils.isEmpty(msg)) {
			msg = "激活成功";
		}
		ToastUtils.showLong(msg);
		if (activationDialog != null) {
			activationDialog.dismiss();
		}
	}
	
	@Override
	public void showVersion(CheckVersionEntity versionEntity) {
		if (versionEntity.getData() == null) return;
		int updateType = versionEntity.getData().getUpdateType();
		// updateType 0 never shows a dialog. Type 1 is skipped when TimeUtils.isToday accepts the last shown
		// time (-1 if never shown). Any other type always shows.
		if (updateType == 0) return;
		if (updateType == 1 && TimeUtils.isToday(SPUtils.getInstance().getLong("show_update_time", -1L))) {
			return;
		}
		// show can throw if the activity state is already saved. The shown time is stored only
		// after show returns, so a failed show leaves type 1 eligible again the same day.
		UpdateDialogFragment dialog = new UpdateDialogFragment(versionEntity.getData());
		try {
			dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
			SPUtils.getInstance().put("show_update_time", System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCheckFinished() {
	
	}
}
