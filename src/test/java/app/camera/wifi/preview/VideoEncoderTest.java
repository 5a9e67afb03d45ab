/*
 * Checks that frames added before VideoEncoder.stop still reach the file. A pass-through AVC
 * encoder is registered, three 64x48 bitmaps are added, encoding starts, stop is called at once,
 * and the test waits for the save callback before checking the file length.
 */
package app.camera.wifi.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.app.starsage.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** J50 and J52 recordings end through VideoEncoder.stop(). */
@RunWith(RobolectricTestRunner.class)
public class VideoEncoderTest {

    @Test
    public void stopEndsTheFileOnlyAfterTheFramesAddedBeforeIt() {
        // the encoder passes each frame through: the file holds a YUV 4:2:0 picture for each frame
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(4 << 20, 4 << 20, (in, out) -> out.put(in)));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "recording.mp4");
        VideoEncoder encoder = new VideoEncoder(8, file);
        for (int i = 0; i < 3; i++) {
            encoder.addFrame(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        }
        AtomicReference<Boolean> saved = new AtomicReference<>();
        encoder.encodeAsync(saved::set, 64, 48);
        encoder.stop();
        AppTestSupport.waitFor(() -> saved.get() != null);
        assertTrue(saved.get());
        // Each pass-through frame is a YUV 4:2:0 picture of 64*48*3/2 = 4608 bytes, so dividing
        // the file length by that counts the frames, and 3 means none of them were dropped.
        assertEquals(3, file.length() / (64 * 48 * 3 / 2));
    }
}
