package com.app.starsage.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.starsage.databinding.VideoActivityBinding;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import h.r.b.i.a;
import h.r.b.l.b;
import h.r.b.l.d;
import h.r.b.l.g_2;

public class VideoActivity extends BaseActivity {

    private VideoActivityBinding binding;
    private String picturePath;
    private String videoUrl;

    @Override
    public void setListeners() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View createContentView() {
        binding = VideoActivityBinding.c(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        picturePath = getIntent().getStringExtra("picturePath");
        videoUrl = getIntent().getStringExtra("video_url");
        new a()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(TextUtils.isEmpty(videoUrl)?"file://"+picturePath:videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new b() {
                    @Override
                    public void p(String url, Object... objects) {
                        super.p(url,objects);
                    }

                    @Override
                    public void j(String url, Object... objects) {
                        super.j(url, objects);
                    }

                    @Override
                    public void q(String url, Object... objects) {
                        super.q(url, objects);
                    }

                    @Override
                    public void G(String url, Object... objects) {
                        super.G(url, objects);
                    }

                    @Override
                    public void F(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.F(url, objects);
                    }

                }).setLockClickListener(new g_2() {
            @Override
            public void a(View view, boolean lock) {

            }
        })
                .setGSYVideoProgressListener(new d() {
                    @Override
                    public void a(int progress, int secProgress, int currentPosition, int duration) {
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                }).build(binding.b);

        binding.b.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.b.startPlayLogic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.b.release();
    }

}
