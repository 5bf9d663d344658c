/*
 * Re-encodes a video to a smaller H.264 MP4. compress picks a temporary file in workDir, lets
 * transcode fill it and renames it to dst, then reports 0. On any exception it passes the
 * exception text to onOutput, deletes the temporary file and reports 1. transcode runs a decoder
 * and an encoder in one polling loop, with the decoder rendering onto the encoder's input surface,
 * and then appends the audio samples unchanged.
 */
package com.pelmevex.app101945.util;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Shrinks a video to a given size with the platform codecs: the video track is decoded onto the
 * input surface of an H.264 encoder of that size, the audio track is copied as it is. The output
 * is written in workDir first and moved to its place when complete. Runs on the caller's thread.
 */
public class VideoCompressor {
    /**
     * Each dequeue waits at most 10 ms, so the loop keeps turning between decoder input, decoder
     * output and encoder output instead of blocking on one of them.
     */
    private static final long TIMEOUT_US = 10000;
    private final File workDir;

    public interface Callback {
        void onOutput(String line);

        /** exitValue 0: the output file is complete. */
        void onComplete(int exitValue);
    }

    public VideoCompressor(Context context, File workDir) {
        this.workDir = workDir;
    }

    /**
     * onComplete is called exactly once; after a failure, onOutput comes first.
     */
    public void compress(String src, String dst, int width, int height, Callback callback) {
        File temp = new File(workDir, "compress_" + System.currentTimeMillis() + ".mp4");
        int exitValue = 0;
        try {
            // Sizes are rounded down to even numbers (641x361 becomes 640x360), since the 4:2:0
            // pictures an H.264 encoder works on need even dimensions.
            transcode(src, temp.getPath(), width & ~1, height & ~1);
            // Only a finished file is moved to dst, so dst never holds a half-written video.
            if (!temp.renameTo(new File(dst))) {
                throw new IllegalStateException("cannot move the output to " + dst);
            }
        } catch (Exception e) {
            callback.onOutput(String.valueOf(e));
            temp.delete();
            exitValue = 1;
        }
        callback.onComplete(exitValue);
    }

    /**
     * Returns the first track whose MIME type starts with the prefix, or -1 when none does.
     */
    private static int findTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    private static void transcode(String src, String dst, int width, int height) throws Exception {
        MediaExtractor video = new MediaExtractor();
        MediaCodec encoder = null, decoder = null;
        Surface surface = null;
        MediaExtractor audio = null;
        MediaMuxer muxer = null;
        try {
        video.setDataSource(src);
        int videoTrack = findTrack(video, "video/");
        if (videoTrack < 0) {
            throw new IllegalArgumentException("no video track in " + src);
        }
        video.selectTrack(videoTrack);
        MediaFormat inputFormat = video.getTrackFormat(videoTrack);

        MediaFormat outputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // Surface color format, because frames arrive through createInputSurface rather than
        // through byte buffers.
        outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The bit rate is four times the pixel count, so 640x360 asks for 921,600 bit/s.
        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
        outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface must be created after configure and before start; the decoder then
        // renders onto it.
        surface = encoder.createInputSurface();
        encoder.start();
        decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
        decoder.configure(inputFormat, surface, null, 0);
        // SCALE_TO_FIT stretches each decoded frame to the encoder's surface size, which is how
        // the resolution is reduced.
        decoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        decoder.start();

        audio = new MediaExtractor();
        audio.setDataSource(src);
        int audioTrack = findTrack(audio, "audio/");
        muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        if (inputFormat.containsKey("rotation-degrees")) {
            muxer.setOrientationHint(inputFormat.getInteger("rotation-degrees"));
        }
        int muxerAudio = -1;
        // The audio track has to be added before muxer.start, which happens only when the encoder
        // reports its output format.
        if (audioTrack >= 0) {
            audio.selectTrack(audioTrack);
            muxerAudio = muxer.addTrack(audio.getTrackFormat(audioTrack));
        }
        int muxerVideo = -1;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false, decoderDone = false, encoderDone = false;
            while (!encoderDone) {
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        int size = video.readSampleData(decoder.getInputBuffer(in), 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, video.getSampleTime(), 0);
                            video.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int out = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (out >= 0) {
                        // Passing true sends the frame to the encoder's surface; empty buffers,
                        // such as an end-of-stream one, are dropped.
                        decoder.releaseOutputBuffer(out, info.size > 0);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // Surface input has no buffers to flag, so the end of the stream is
                            // signalled to the encoder this way.
                            encoder.signalEndOfInputStream();
                            decoderDone = true;
                        }
                    }
                }
                int out = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                // Comes once, before the first encoded frame, and carries the codec-specific data;
                // this is why config buffers are not written as samples below.
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxerVideo = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                } else if (out >= 0) {
                    ByteBuffer data = encoder.getOutputBuffer(out);
                    if (info.size > 0 && muxerVideo >= 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        muxer.writeSampleData(muxerVideo, data, info);
                    }
                    encoder.releaseOutputBuffer(out, false);
                    // The loop ends only when the encoder's end-of-stream buffer comes out, after
                    // all frames are drained.
                    encoderDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            if (muxerAudio >= 0) {
                // Audio is copied after all the video, one sample at a time through a 1 MiB
                // buffer, with time and flags taken from the extractor.
                ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
                while ((info.size = audio.readSampleData(buffer, 0)) >= 0) {
                    info.offset = 0;
                    info.presentationTimeUs = audio.getSampleTime();
                    info.flags = audio.getSampleFlags();
                    muxer.writeSampleData(muxerAudio, buffer, info);
                    audio.advance();
                }
            }
            muxer.stop();
        } finally {
            if (decoder != null) decoder.release();
            if (encoder != null) encoder.release();
            if (surface != null) surface.release();
            if (muxer != null) muxer.release();
            video.release();
            if (audio != null) audio.release();
        }
    }
}
