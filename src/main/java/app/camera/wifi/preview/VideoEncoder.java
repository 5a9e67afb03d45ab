package app.camera.wifi.preview;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.os.Build;

import app.camera.support.YuvConverter;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encodes queued Bitmaps, oldest first, into an H.264 MP4 file through MediaCodec buffer input and
 * MediaMuxer, on the thread started by encodeAsync. With sound enabled, the same thread also
 * records the microphone (16-bit mono, 44.1 kHz) through AudioRecord into an AAC track of the file.
 */
public class VideoEncoder {
    private MediaCodec codec;
    private MediaMuxer muxer;
    private boolean muxerStarted = false;
    private volatile boolean encoding = false;
    private volatile boolean endRequested;
    private int trackIndex = -1;
    private int colorFormat = 0;
    private long timeoutUs = 10000L;
    private File outputFile;
    private List<Bitmap> frames = Collections.synchronizedList(new ArrayList<>());
    private int frameRate;
    private static final int SAMPLE_RATE = 44100;
    private boolean audioEnabled;
    private MediaCodec audioCodec;
    private AudioRecord audioRecord;
    private int audioTrackIndex = -1;
    private long audioBytes;

    public VideoEncoder(int frameRate, File outputFile) {
        this.frameRate = frameRate;
        this.outputFile = outputFile;
    }

    private void drainOutput(MediaCodec codec, boolean endOfStream, MediaCodec.BufferInfo bufferInfo) {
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
                // Each codec's track is added on its first output format; the muxer is started only
                // once, when the video track and, with sound, the sound track are in. Samples that
                // come out before that are dropped.
                if (codec == audioCodec) {
                    audioTrackIndex = muxer.addTrack(codec.getOutputFormat());
                } else if (trackIndex < 0) {
                    trackIndex = muxer.addTrack(codec.getOutputFormat());
                }
                if (!muxerStarted && trackIndex >= 0 && (audioCodec == null || audioTrackIndex >= 0)) {
                    muxer.start();
                    muxerStarted = true;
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
                if (bufferInfo.size != 0 && muxerStarted) {
                    outBuf.position(bufferInfo.offset);
                    outBuf.limit(bufferInfo.offset + bufferInfo.size);
                    // A failed write ends the encoding as a failure.
                    muxer.writeSampleData(codec == audioCodec ? audioTrackIndex : trackIndex, outBuf, bufferInfo);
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
        byte[] yuv;
        ByteBuffer[] inputBuffers = null;
        if (Build.VERSION.SDK_INT <= 21) {
            inputBuffers = codec.getInputBuffers();
        }
        // Runs until the end of stream is queued, once stop() was asked for and every queued frame
        // is in. An empty queue is polled every 5 ms, and a codec with no free input buffer every
        // 50 ms.
        while (true) {
            if (!encoding) {
                break;
            }
            if (audioCodec != null) {
                feedAudio(bufferInfo);
            }
            if (frames.size() > 0 || endRequested) {
                int inIndex = codec.dequeueInputBuffer(timeoutUs);
                if (inIndex >= 0) {
                    long pts = computePresentationTime(frameIndex);
                    // end
                    if (endRequested && frames.isEmpty()) {
                        codec.queueInputBuffer(inIndex, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        encoding = false;
                        drainOutput(codec, true, bufferInfo);
                    } else {
                        Bitmap frame = frames.remove(0);
                        int w = frame.getWidth();
                        // Odd sizes are rounded down to even for 4:2:0 chroma, so 641x481 becomes
                        // 640x480, matching setupEncoder.
                        if ((w % 2) != 0)
                            w--;
                        int h = frame.getHeight();
                        if ((h % 2) != 0)
                            h--;
                        yuv = convertToYuv(w, h, frame);

                        ByteBuffer inBuf = null;
                        if (Build.VERSION.SDK_INT <= 21) {
                            inBuf = inputBuffers[inIndex];
                        } else {
                            inBuf = codec.getInputBuffer(inIndex);
                        }

                        inBuf.clear();
                        inBuf.put(yuv);
                        codec.queueInputBuffer(inIndex, 0, yuv.length, pts, 0);
                        drainOutput(codec, false, bufferInfo);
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

    /** Queues what the microphone has recorded since the last call to the AAC codec and drains it. */
    private void feedAudio(MediaCodec.BufferInfo bufferInfo) {
        int inIndex = audioCodec.dequeueInputBuffer(timeoutUs);
        if (inIndex >= 0) {
            byte[] pcm = new byte[2048];
            int read = Math.max(audioRecord.read(pcm, 0, pcm.length), 0);
            ByteBuffer inBuf = audioCodec.getInputBuffer(inIndex);
            inBuf.clear();
            inBuf.put(pcm, 0, read);
            // Stamped by the samples recorded before it: 2 bytes a sample.
            audioCodec.queueInputBuffer(inIndex, 0, read, audioBytes / 2 * 1000000L / SAMPLE_RATE, 0);
            audioBytes += read;
        }
        drainOutput(audioCodec, false, bufferInfo);
    }

    private void releaseResources() {
        encoding = false;
        if (codec != null) {
            codec.stop();
            codec.release();
        }
        if (audioRecord != null) {
            audioRecord.release();
        }
        if (audioCodec != null) {
            audioCodec.stop();
            audioCodec.release();
        }
        if (muxer != null) {
            try {
                // The muxer is stopped only if it was started, because stop on an unstarted muxer
                // throws; it is released either way.
                if (muxerStarted) {
                    muxer.stop();
                }
                muxer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private byte[] convertToYuv(int w, int h, Bitmap frame) {
        int[] argb = new int[w * h];
        frame.getPixels(argb, 0, w, 0, 0, w, h);
        // 4:2:0 needs 1.5 bytes per pixel, so 640x480 takes 460,800 bytes.
        byte[] yuv = new byte[w * h * 3 / 2];

        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            YuvConverter.toI420(yuv, argb, w, h);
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

        if (audioEnabled) {
            MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
            audioCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            audioCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioCodec.start();
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2);
            audioRecord.startRecording();
        }

        // endRequested is left as it is, so a stop() made before setup finishes still ends the
        // recording.
        encoding = true;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void addFrame(Bitmap frame) {
        this.frames.add(frame);
    }

    /** Ends the recording once the frames already added are encoded. */
    public void stop() {
        endRequested = true;
    }

    /**
     * Returns the first planar or semi-planar YUV420 format listed by the first AVC encoder that
     * offers one, or 0 if none does.
     */
    public final int selectColorFormat() {
        int codecCount = MediaCodecList.getCodecCount();
        // 遍历多媒体编解码器列表中的编码器
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            if (mediaCodecInfo.isEncoder()) {
                // 获取编码器支持的类型
                String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                // 遍历类型，匹配类型
                for (int j = 0; j < supportedTypes.length; j++) {
                    // 如果类型是AVC编码，获取颜色格式
                    if (supportedTypes[j].equalsIgnoreCase("video/avc")) {
                        MediaCodecInfo.CodecCapabilities capabilities = mediaCodecInfo.getCapabilitiesForType("video/avc");
                        for (int k = 0; k < capabilities.colorFormats.length; k++) {
                            if (capabilities.colorFormats[k] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar || capabilities.colorFormats[k] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                                return capabilities.colorFormats[k];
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
