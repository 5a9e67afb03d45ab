// Stand-in for GSYVideoPlayer's video.StandardGSYVideoPlayer (not served by any registry). There is
// no decoder or renderer: the view holds the url and title it is set up with, shows the title and a
// back button, and moves through the player's states. startPlayLogic() goes to PREPAREING, calls
// onPrepared(url, title, player), goes to PLAYING and then reports the elapsed play time to the
// progress listener once a second (duration unknown, so progress and duration stay 0). A tap pauses
// (onClickStop) or resumes (onClickResume); release() stops it.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final ImageView backButton;
    private final TextView titleTextView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            currentPosition += 1000;
            progressListener.onProgress(0, 0, currentPosition, 0);
            handler.postDelayed(this, 1000);
        }
    };
    private String url;
    private String title;
    private GSYSampleCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private int currentState = CURRENT_STATE_NORMAL;
    private int currentPosition;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setOnClickListener(v -> {
            if (currentState == CURRENT_STATE_PLAYING) {
                currentState = CURRENT_STATE_PAUSE;
                handler.removeCallbacks(progressTick);
                videoAllCallBack.onClickStop(url, title, this);
            } else if (currentState == CURRENT_STATE_PAUSE) {
                currentState = CURRENT_STATE_PLAYING;
                handler.postDelayed(progressTick, 1000);
                videoAllCallBack.onClickResume(url, title, this);
            }
        });
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getCurrentPositionWhenPlaying() {
        return currentPosition;
    }

    public void startPlayLogic() {
        handler.removeCallbacks(progressTick);
        currentState = CURRENT_STATE_PREPAREING;
        currentPosition = 0;
        videoAllCallBack.onPrepared(url, title, this);
        currentState = CURRENT_STATE_PLAYING;
        handler.postDelayed(progressTick, 1000);
    }

    public void release() {
        handler.removeCallbacks(progressTick);
        currentState = CURRENT_STATE_NORMAL;
    }
}
