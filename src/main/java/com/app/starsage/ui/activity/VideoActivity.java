/*
 * Plays a single video with the GSY video player. It takes a remote address from the video_url
 * extra or, when that is empty, a local file from picturePath. loadData configures the player
 * through a builder, wires the player's back button to normal back handling and starts playback;
 * onDestroy releases the player. The callbacks only log or defer to the library's defaults.
 */
package com.app.starsage.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.starsage.databinding.VideoActivityBinding;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class VideoActivity extends BaseActivity {

    private VideoActivityBinding binding;
    private String videoFilePath;
    private String videoUrl;

    @Override
    public void setListeners() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View createContentView() {
        binding = VideoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        videoFilePath = getIntent().getStringExtra("picturePath");
        videoUrl = getIntent().getStringExtra("video_url");
        // Touch gestures are on, with no automatic rotation, no forced landscape, no full-screen
        // size switching or animation, and the lock control is needed in full screen.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(TextUtils.isEmpty(videoUrl)?"file://"+videoFilePath:videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url,objects);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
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
                    public void onPrepared(String url, Object... objects) {
                        // Logs the first two extra values the library passes with the prepared
                        // event. Because it indexes them directly, it expects at least two.
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                    }

                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {

            }
        })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // Logs every progress tick: buffer and secondary progress, position and
                        // total duration.
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                }).build(binding.videoPlayer);

        binding.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own back button behaves like the system back key.
                onBackPressed();
            }
        });
        binding.videoPlayer.startPlayLogic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player once the activity is being destroyed, so playback and its resources
        // do not outlive the screen.
        binding.videoPlayer.release();
    }

}
