/*
 * Plays one video full screen with the GSY player, from a remote URL when one is given and
 * otherwise from a local file path. createContentView sets the window to no title and full screen
 * before the layout is inflated. loadData hides the navigation bar, configures the player through
 * GSYVideoOptionBuilder, routes the player's back button to normal back handling and starts
 * playback. onDestroy releases the player.
 */
package com.app.starsage.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.starsage.databinding.VideoActivityBinding;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class HorizontalVideoActivity extends BaseActivity {

    private VideoActivityBinding binding;
    private String videoUrl;
    private String videoFilePath;

    @Override
    public View createContentView() {
        // requestWindowFeature has to be called before the content view is installed, so the
        // window setup happens here rather than in loadData.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = VideoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        // Hides the navigation bar; with only this flag, the bar comes back on the next user
        // interaction.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        videoFilePath = getIntent().getStringExtra("picturePath");
        videoUrl = getIntent().getStringExtra("video_url");
        // The builder only collects options. build applies them to the player view, and playback
        // begins only at startPlayLogic below.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(TextUtils.isEmpty(videoUrl)?"file://" + videoFilePath:videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);

                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                    }
                })

                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {

                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // Logs each progress tick with the progress, buffered progress, position
                        // and duration values the player reports.
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                })
                .build(binding.videoPlayer);
        binding.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.videoPlayer.startPlayLogic();
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing after super ensures the player gives up its media resources once the screen
        // closes.
        binding.videoPlayer.release();
    }

}
