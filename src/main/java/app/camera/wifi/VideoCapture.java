/*
 * Carries the output file from the caller to the engine in an options object that cannot change,
 * and back to the listener in a result once encoding ends.
 */
package app.camera.wifi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Recording types of CameraEngine.startRecording: where to save, the listener, and the result.
 */
public class VideoCapture {
    /**
     * The error type sent to onError when the encoder reports a failure.
     */
    public static final int ERROR_ENCODER = 1;

    /**
     * Options are built only through the builder, and the file cannot change afterwards.
     */
    public static class VideoCaptureOptions {
        /**
         * Package-private so the engine can read the output file directly.
         */
        final File file;

        private VideoCaptureOptions(File file) {
            this.file = file;
        }

        public static class VideoCaptureOptionsBuilder {
            private final File file;

            public VideoCaptureOptionsBuilder(File file) {
                this.file = file;
            }

            public VideoCaptureOptions build() {
                return new VideoCaptureOptions(file);
            }
        }
    }

    public interface VideoCaptureListener {
        void onStart();

        void onVideoSaved(@NonNull VideoCaptureResult result);

        void onError(int errorType, @NonNull String message, @Nullable Throwable cause);
    }

    public static class VideoCaptureResult {
        private final File savedFile;

        /**
         * Package-private, so only code in this package creates results.
         */
        VideoCaptureResult(File savedFile) {
            this.savedFile = savedFile;
        }

        public File getSavedFile() {
            return savedFile;
        }
    }
}
