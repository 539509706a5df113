package com.lorbeno.console;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;

/**
 * Stands in for the device's media decoders (its MediaCodecList), which Robolectric leaves empty:
 * an H.264 and an AAC decoder, registered through Robolectric's ShadowMediaCodecList and
 * ShadowMediaCodec (ExoPlayer's own ShadowMediaCodecConfig, of exoplayer-robolectricutils, is not
 * served at 2.14.2). The video decoder hands each access unit on as its frame; the audio decoder
 * gives one AAC frame's worth of silence (1024 samples a channel, 16-bit PCM) for each access unit,
 * so that the sound plays for as long as its timestamps say. Robolectric clears them after each
 * test: the console and the tests call {@link #register()} before a player is made.
 */
public final class DeviceCodecs {

    private static final int AAC_FRAME_SAMPLES = 1024;
    private static final int MAX_CHANNELS = 2;

    private DeviceCodecs() {
    }

    public static void register() {
        add("c2.lorbeno.avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC, new CodecProfileLevel[]{
                level(CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCLevel52),
                level(CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCLevel52),
                level(CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel52)},
                new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible},
                new ShadowMediaCodec.CodecConfig(512 * 1024, 512 * 1024, (in, out) -> out.put(in)));
        add("c2.lorbeno.aac.decoder", MediaFormat.MIMETYPE_AUDIO_AAC, new CodecProfileLevel[]{
                level(CodecProfileLevel.AACObjectLC, 0)}, new int[0],
                new ShadowMediaCodec.CodecConfig(64 * 1024, AAC_FRAME_SAMPLES * MAX_CHANNELS * 2, new Silence()));
    }

    /** One AAC access unit in, one frame of silence out, for the channels of the configured format. */
    private static final class Silence implements ShadowMediaCodec.CodecConfig.Codec {
        private int mChannels = 1;

        @Override
        public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
            mChannels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
        }

        @Override
        public void process(ByteBuffer in, ByteBuffer out) {
            boolean endOfStream = !in.hasRemaining();
            in.position(in.limit());
            if (!endOfStream) {
                out.put(new byte[Math.min(out.remaining(), AAC_FRAME_SAMPLES * 2 * mChannels)]);
            }
        }
    }

    private static CodecProfileLevel level(int profile, int level) {
        CodecProfileLevel pl = new CodecProfileLevel();
        pl.profile = profile;
        pl.level = level;
        return pl;
    }

    private static void add(String name, String mimeType, CodecProfileLevel[] levels, int[] colorFormats,
                            ShadowMediaCodec.CodecConfig config) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mimeType);
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format).setProfileLevels(levels);
        if (colorFormats.length > 0) {
            capabilities.setColorFormats(colorFormats);
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(capabilities.build()).build());
        ShadowMediaCodec.addDecoder(name, config);
    }
}
