// Stand-in for GSYVideoPlayer's listener.LockClickListener (not served by any registry): the
// full-screen lock button's listener.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
