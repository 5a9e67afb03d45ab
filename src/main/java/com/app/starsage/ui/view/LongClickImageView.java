/*
 * Image view that keeps calling performClick at a fixed rate for as long as a long press lasts. A
 * background thread polls isPressed and sends messages to a ClickHandler. Because the handler is
 * created with the no-argument Handler constructor, the clicks run on the Looper of the thread
 * that built the view.
 */
package com.app.starsage.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

public class LongClickImageView extends AppCompatImageView {

    private ClickHandler handler;

    /**
     * Milliseconds between repeated clicks; the default is 100.
     */
    private long intervalTime = 100;

    public LongClickImageView(Context context) {
        super(context);
        initLongClick();
    }

    public LongClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLongClick();
    }

    public LongClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLongClick();
    }

    private void initLongClick() {
        handler = new ClickHandler(this);

        setOnLongClickListener(new OnLongClickListener() {
            public final boolean onLongClick(View it) {
                // Returning true consumes the long press. Each long press starts its own polling
                // thread.
                new Thread(new LongPressRunnable()).start();
                return true;
            }
        });
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    // Repeats clicks while the view stays pressed, once per interval.
    public class LongPressRunnable implements Runnable {

        private int pressCount;

        private LongPressRunnable() {

        }

        @Override
        public void run() {
            while (isPressed()) {
                // The thread sleeps intervalTime / 5 per pass and sends a click on every fifth
                // pass. With 100 ms, the press is checked every 20 ms, the first click follows
                // four sleeps (about 80 ms), and later clicks come every 100 ms.
                pressCount++;
                if (pressCount % 5 == 0) {
                    handler.sendEmptyMessage(1);
                }
                SystemClock.sleep(intervalTime / 5);
            }
        }
    }

    public static class ClickHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep the view alive. If the view has been
         * collected, the message is dropped.
         */
        private WeakReference<LongClickImageView> viewRef;

        public ClickHandler(LongClickImageView imageView) {
            viewRef = new WeakReference<>(imageView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LongClickImageView image = viewRef.get();
            if (image != null) {
                image.performClick();
            }
        }
    }
}
