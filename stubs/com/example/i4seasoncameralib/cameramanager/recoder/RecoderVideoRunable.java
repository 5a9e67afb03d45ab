// Stand-in for the vendor WiFi camera SDK's recorder task (not published): only its callback is used.
package com.example.i4seasoncameralib.cameramanager.recoder;

public class RecoderVideoRunable {
    public interface RecoderDelegate {
        void onRecoderAddFrameFinish(boolean isFinish);
    }
}
