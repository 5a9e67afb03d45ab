// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served by the
// registry). The phone camera is a device: each bindToLifecycle opens a fresh camera stand-in (1x
// zoom, exposure index 0) whose max zoom ratio is the system property starsage.camerax.maxZoom
// (default 8) and whose exposure compensation range is -N..N with N the system property
// starsage.camerax.maxExposure (default 12).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

public class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, Preview... useCases) {
        return new Camera(Float.parseFloat(System.getProperty("starsage.camerax.maxZoom", "8")),
                Integer.parseInt(System.getProperty("starsage.camerax.maxExposure", "12")));
    }
}
