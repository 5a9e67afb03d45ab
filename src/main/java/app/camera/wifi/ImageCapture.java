/*
 * Carries the target file from the caller to the engine in an options object that cannot change,
 * and back to the listener in a result.
 */
package app.camera.wifi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Photo types of CameraEngine.takePicture: where to save, the listener, and the result.
 */
public class ImageCapture {
    /**
     * The error type the engine passes to onError when the JPEG cannot be written.
     */
    public static final int ERROR_FILE_IO = 1;

    /**
     * Options can only be made through the builder, and the file is fixed once they are built.
     */
    public static class ImageCaptureOptions {
        /**
         * Package-private so the engine can read the target file directly.
         */
        final File file;

        private ImageCaptureOptions(File file) {
            this.file = file;
        }

        public static class ImageCaptureOptionsBuilder {
            private final File file;

            public ImageCaptureOptionsBuilder(File file) {
                this.file = file;
            }

            public ImageCaptureOptions build() {
                return new ImageCaptureOptions(file);
            }
        }
    }

    public interface ImageCaptureListener {
        void onImageSaved(@NonNull ImageCaptureResult result);

        void onError(int errorType, @NonNull String message, @Nullable Throwable cause);
    }

    public static class ImageCaptureResult {
        private final File savedFile;

        /**
         * Package-private, so only code in this package creates results.
         */
        ImageCaptureResult(File savedFile) {
            this.savedFile = savedFile;
        }

        public File getSavedFile() {
            return savedFile;
        }
    }
}
