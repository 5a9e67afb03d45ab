// Stand-in for GSYVideoPlayer's listener.GSYVideoProgressListener (not served by any registry):
// playback progress as StandardGSYVideoPlayer reports it while playing.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
