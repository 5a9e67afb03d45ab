// Stand-in for the vendor WiFi camera SDK's video recorder (not published): encodes the frames it is
// given to an MP4 file with the app's VideoEncoder, and reports to the delegate when the file is done.
package com.example.i4seasoncameralib.cameramanager.recoder;

import android.graphics.Bitmap;

import com.example.i4seasoncameralib.cameramanager.handler.CameraConstant;
import com.example.i4seasoncameralib.cameramanager.util.LibImageUtil;

import java.io.File;

import app.camera.wifi.preview.VideoEncoder;

public class I4seasonRecoderInstanse {
    private static I4seasonRecoderInstanse sInstance;
    private VideoEncoder encoder;
    private boolean circle;

    public static synchronized I4seasonRecoderInstanse getInstance() {
        if (sInstance == null) {
            sInstance = new I4seasonRecoderInstanse();
        }
        return sInstance;
    }

    public void startRecoder(int width, int height, boolean circle, boolean audio, String path, RecoderVideoRunable.RecoderDelegate delegate) {
        this.circle = circle;
        encoder = new VideoEncoder(CameraConstant.RECODER_FRAMERATE, new File(path));
        encoder.encodeAsync(delegate::onRecoderAddFrameFinish, width, height);
    }

    public void addRecoderFrame(Bitmap bitmap) {
        // the timer may tick before the first frame has arrived
        if (bitmap == null) {
            return;
        }
        encoder.addFrame(circle ? LibImageUtil.toRoundBitmap(LibImageUtil.cropBitmap(bitmap)) : bitmap);
    }

    public void stopRecoder() {
        encoder.stop();
    }
}
