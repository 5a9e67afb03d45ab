package app.camera.wifi.preview;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import app.camera.support.YuvConverter;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Encodes queued Bitmaps, oldest first, into an H.264 MP4 file through MediaCodec buffer input and
 * MediaMuxer, on the thread started by encodeAsync.
 */
public class VideoEncoder {
    private MediaCodec codec;
    private MediaMuxer muxer;
    private boolean trackAdded = false;
    private boolean encoding = false;
    private boolean endRequested;
    private int trackIndex = 0;
    private int colorFormat = 0;
    private long timeoutUs = 10000L;
    private File outputFile;
    private List<Bitmap> frames = new ArrayList<>();
    private int frameRate;

    public VideoEncoder(int frameRate, File outputFile) {
        this.frameRate = frameRate;
        this.outputFile = outputFile;
    }

    private void drainOutput(boolean endOfStream, MediaCodec.BufferInfo bufferInfo) {
        ByteBuffer[] outputBuffers = null;
        // API 21 and below use the legacy buffer arrays; newer levels fetch each buffer by index.
        if (Build.VERSION.SDK_INT <= 21) {
            outputBuffers = codec.getOutputBuffers();
        }
        if (endOfStream) {
            // A failure here is only logged, because feedInput has already queued the
            // end-of-stream flag on an input buffer.
            try {
                codec.signalEndOfInputStream();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        while (true) {
            int outIndex = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
            if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Without end of stream, draining stops once no output is ready. With it, the loop
                // waits until the end-of-stream buffer comes out.
                if (!endOfStream) {
                    break;
                }
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track is added and the muxer started only once, on the first output format,
                // before any sample is written.
                if (!trackAdded) {
                    trackIndex = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                    trackAdded = true;
                }
            } else if (outIndex < 0) {
            } else {
                ByteBuffer outBuf = null;
                if (Build.VERSION.SDK_INT <= 21) {
                    outBuf = outputBuffers[outIndex];
                } else {
                    outBuf = codec.getOutputBuffer(outIndex);
                }
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data reaches the muxer through the output format, so it is not
                    // written as a sample.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0) {
                    outBuf.position(bufferInfo.offset);
                    outBuf.limit(bufferInfo.offset + bufferInfo.size);
                    try {
                        muxer.writeSampleData(trackIndex, outBuf, bufferInfo);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Every dequeued buffer is returned to the codec, whether it was written or not.
                codec.releaseOutputBuffer(outIndex, false);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    private void feedInput() {
        encoding = true;
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        long frameIndex = 0L;
        byte[] arr;
        ByteBuffer[] inputBuffers = null;
        if (Build.VERSION.SDK_INT <= 21) {
            inputBuffers = codec.getInputBuffers();
        }
        // Runs until encoding turns false. An empty queue is polled every 5 ms, and a codec with
        // no free input buffer every 50 ms.
        while (true) {
            if (!encoding) {
                break;
            }
            if (frames.size() > 0) {
                int inIndex = codec.dequeueInputBuffer(timeoutUs);
                if (inIndex >= 0) {
                    long pts = computePresentationTime(frameIndex);
                    // end
                    if (endRequested) {
                        codec.queueInputBuffer(inIndex, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        encoding = false;
                        drainOutput(true, bufferInfo);
                    } else {
                        Bitmap b = frames.remove(0);
                        int w = b.getWidth();
                        // Odd sizes are rounded down to even for 4:2:0 chroma, so 641x481 becomes
                        // 640x480, matching setupEncoder.
                        if ((w % 2) != 0)
                            w--;
                        int h = b.getHeight();
                        if ((h % 2) != 0)
                            h--;
                        arr = convertToYuv(w, h, b);

                        ByteBuffer inBuf = null;
                        if (Build.VERSION.SDK_INT <= 21) {
                            inBuf = inputBuffers[inIndex];
                        } else {
                            inBuf = codec.getInputBuffer(inIndex);
                        }

                        inBuf.clear();
                        inBuf.put(arr);
                        codec.queueInputBuffer(inIndex, 0, arr.length, pts, 0);
                        drainOutput(false, bufferInfo);
                    }
                    frameIndex++;
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void releaseResources() {
        encoding = false;
        if (codec != null) {
            codec.stop();
            codec.release();
        }
        if (muxer != null) {
            try {
                // The muxer is stopped and released only if it was started, because stop on an
                // unstarted muxer throws.
                if (trackAdded) {
                    muxer.stop();
                    muxer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private byte[] convertToYuv(int w, int h, Bitmap b) {
        int[] argb = new int[w * h];
        b.getPixels(argb, 0, w, 0, 0, w, h);
        // 4:2:0 needs 1.5 bytes per pixel, so 640x480 takes 460,800 bytes.
        byte[] yuv = new byte[w * h * 3 / 2];

        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            YuvConverter.toNv21(yuv, argb, w, h);
        } else if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
            YuvConverter.toNv12(yuv, argb, w, h);
        }
        return yuv;
    }

    private long computePresentationTime(long frameIndex) {
        // Result is in microseconds: at 30 fps, frame 3 is at 132 + 100,000 = 100,132 µs.
        // frameRate must not be 0.
        return 132 + frameIndex * 1000000L / frameRate;
    }

    private void setupEncoder(int w, int h) throws IOException {
        // 获取编码器中摄像头支持的颜色格式
        colorFormat = selectColorFormat();
        // If no encoder reports a matching format, planar YUV420 is used.
        if (colorFormat <= 0) {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        }

        if ((w % 2) != 0)
            w--;
        if ((h % 2) != 0)
            h--;

        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        // Bit rate equals the pixel count, so 640x480 gives 307,200 bit/s; key frames come every
        // 10 seconds.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, w * h);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);

        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);

        if (!outputFile.exists()) {
            outputFile.createNewFile();
        }

        // The muxer is started later, once the codec reports its output format.
        muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        codec.start();

        // This also clears endRequested, so a stop() made before setup finishes does not carry
        // over.
        encoding = true;
        endRequested = false;
    }

    public void addFrame(Bitmap frame) {
        this.frames.add(frame);
    }

    public void stop() {
        endRequested = true;
        encoding = false;
    }

    /**
     * Returns the first planar or semi-planar YUV420 format listed by the first AVC encoder that
     * offers one, or 0 if none does.
     */
    public final int selectColorFormat() {
        int mediaCodecListLength = MediaCodecList.getCodecCount();
        // 遍历多媒体编解码器列表中的编码器
        for (int i = 0; i < mediaCodecListLength; i++) {
            MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            if (mediaCodecInfo.isEncoder()) {
                // 获取编码器支持的类型
                String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                // 遍历类型，匹配类型
                for (int j = 0; j < supportedTypes.length; j++) {
                    // 如果类型是AVC编码，获取颜色格式
                    if (supportedTypes[j].equalsIgnoreCase("video/avc")) {
                        MediaCodecInfo.CodecCapabilities capabilities = mediaCodecInfo.getCapabilitiesForType("video/avc");
                        for (int colorFormat = 0; colorFormat < capabilities.colorFormats.length; colorFormat++) {
                            if (capabilities.colorFormats[colorFormat] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar || capabilities.colorFormats[colorFormat] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                                return capabilities.colorFormats[colorFormat];
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    public void encodeAsync(final SaveResultListener listener, final int width, final int height) {
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                // Resources are released whether or not encoding failed. The listener runs
                // afterwards on the worker thread and gets true only when no exception was thrown.
                boolean success = false;
                try {
                    VideoEncoder.this.setupEncoder(width, height);
                    VideoEncoder.this.feedInput();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    VideoEncoder.this.releaseResources();
                }
                listener.onResult(success);
            }
        };
        t.start();
    }

}
