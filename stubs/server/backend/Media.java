package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Placeholder media, made by code (the PDFs by {@link CourseExtrasHandlers}). Videos: an MP4 of a few seconds of one solid colour (the colour from
 * the file's name, so that two videos tell apart) with a silent sound track. The picture is H.264
 * Baseline: the first frame an IDR frame whose first macroblock carries its samples (I_PCM) and
 * whose others repeat it by DC prediction, every later frame a P frame of skipped macroblocks; the
 * sound is AAC-LC, mono, 8 kHz, every frame silent. An optional size pads the file with a free box,
 * as a stream of that many bytes.
 */
final class Media {

    static final int FPS = 10;
    static final int SECONDS = 3;
    private static final int AUDIO_RATE = 8000;
    private static final int AUDIO_FRAME = 1024;
    /** AudioSpecificConfig: AAC-LC (2), 8000 Hz (index 11), 1 channel. */
    private static final byte[] AAC_CONFIG = {0x15, (byte) 0x88};
    /** A raw AAC frame of silence: a single channel element with no scale factor bands, then END. */
    private static final byte[] AAC_SILENCE = {0x00, (byte) 0xC8, 0x00, 0x07};

    private Media() {
    }

    /** The made file of that name: a 320 × 180 video for an .mp4, a one-page PDF for a .pdf; else null. */
    static byte[] file(String name) {
        return name.endsWith(".mp4") ? mp4(name, 320, 180, 0)
                : name.endsWith(".pdf") ? CourseExtrasHandlers.pdf(name) : null;
    }

    /** The content type of a file name. */
    static String type(String name) {
        return name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    /** The MP4 for that file name, width (a multiple of 16) × height pixels, at least minSize bytes. */
    static byte[] mp4(String name, int width, int height, int minSize) {
        int[] yuv = colour(name);
        int mbHeight = (height + 15) / 16;
        byte[] sps = sps(width / 16, mbHeight, mbHeight * 16 - height);
        byte[] pps = pps();
        int frames = FPS * SECONDS;
        byte[][] video = new byte[frames][];
        for (int i = 0; i < frames; i++) {
            byte[] nal = i == 0 ? idr(width / 16, mbHeight, yuv) : skipped(width / 16 * mbHeight, i % 16);
            video[i] = Box.concat(Box.u32(nal.length), nal);
        }
        int audioFrames = SECONDS * AUDIO_RATE / AUDIO_FRAME;
        byte[][] audio = new byte[audioFrames][];
        for (int i = 0; i < audioFrames; i++) {
            audio[i] = AAC_SILENCE;
        }
        byte[] ftyp = Box.box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), Box.u32(512),
                "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII));
        // The moov's size does not depend on the chunk offsets, so lay it out once to learn it.
        byte[] moov = moov(width, height, sps, pps, video, audio, 0, 0);
        int videoAt = ftyp.length + moov.length + 8;
        int audioAt = videoAt + Box.length(video);
        moov = moov(width, height, sps, pps, video, audio, videoAt, audioAt);
        byte[] mdat = Box.box("mdat", Box.concat(video), Box.concat(audio));
        byte[] file = Box.concat(ftyp, moov, mdat);
        if (file.length + 8 <= minSize) {
            file = Box.concat(file, Box.box("free", new byte[minSize - file.length - 8]));
        }
        return file;
    }

    /** Y, Cb, Cr of a mid-bright colour whose hue comes from the name. */
    private static int[] colour(String name) {
        double hue = Math.floorMod(name.hashCode(), 360) * Math.PI / 180;
        double r = 150 + 90 * Math.cos(hue);
        double g = 150 + 90 * Math.cos(hue - 2 * Math.PI / 3);
        double b = 150 + 90 * Math.cos(hue + 2 * Math.PI / 3);
        int y = (int) Math.round(16 + (65.481 * r + 128.553 * g + 24.966 * b) / 255);
        int cb = (int) Math.round(128 + (-37.797 * r - 74.203 * g + 112.0 * b) / 255);
        int cr = (int) Math.round(128 + (112.0 * r - 93.786 * g - 18.214 * b) / 255);
        return new int[]{y, cb, cr};
    }

    // ---- H.264 ----

    /** The sequence: macroblocks across and down, the rows below the picture cropped off (even). */
    private static byte[] sps(int mbWidth, int mbHeight, int cropRows) {
        Bits b = new Bits();
        b.u(8, 66).u(8, 0xC0).u(8, 30);                 // Baseline, constraint sets 0 and 1, level 3.0
        b.ue(0);                                        // seq_parameter_set_id
        b.ue(0);                                        // log2_max_frame_num_minus4: frame_num of 4 bits
        b.ue(2);                                        // pic_order_cnt_type 2: output order is decoding order
        b.ue(1);                                        // max_num_ref_frames
        b.u(1, 0);                                      // gaps_in_frame_num_value_allowed_flag
        b.ue(mbWidth - 1).ue(mbHeight - 1);
        b.u(1, 1).u(1, 1);                              // frame_mbs_only, direct_8x8_inference
        b.u(1, cropRows > 0 ? 1 : 0);
        if (cropRows > 0) {
            b.ue(0).ue(0).ue(0).ue(cropRows / 2);       // frame_crop offsets in 2-row units (4:2:0)
        }
        b.u(1, 0);                                      // no VUI
        return nal(0x67, b.trailing());
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0).ue(0);                                  // pic and seq parameter set ids
        b.u(1, 0).u(1, 0);                              // CAVLC, no bottom field POC
        b.ue(0).ue(0).ue(0);                            // one slice group, one reference each list
        b.u(1, 0).u(2, 0);                              // no weighted prediction
        b.se(0).se(0).se(0);                            // QP 26, QS 26, chroma QP offset 0
        b.u(1, 1).u(1, 0).u(1, 0);                      // deblocking control present, no constrained intra, no redundant pictures
        return nal(0x68, b.trailing());
    }

    /** The first frame: macroblock 0 carries the colour, every other one predicts it (I_16x16, DC, no residual). */
    private static byte[] idr(int mbWidth, int mbHeight, int[] yuv) {
        Bits b = new Bits();
        b.ue(0).ue(7).ue(0);                            // first_mb_in_slice, I slice, pps 0
        b.u(4, 0);                                      // frame_num
        b.ue(0);                                        // idr_pic_id
        b.u(1, 0).u(1, 0);                              // dec_ref_pic_marking: no_output_of_prior_pics, short term
        b.se(0);                                        // slice_qp_delta
        b.ue(1);                                        // deblocking off
        for (int mb = 0; mb < mbWidth * mbHeight; mb++) {
            if (mb == 0) {
                b.ue(25);                               // I_PCM
                b.align();
                for (int i = 0; i < 256 + 128; i++) {
                    b.u(8, i < 256 ? yuv[0] : i < 320 ? yuv[1] : yuv[2]);
                }
                continue;
            }
            b.ue(3);                                    // I_16x16_2_0_0: DC prediction, no coded blocks
            b.ue(0);                                    // intra_chroma_pred_mode DC
            b.se(0);                                    // mb_qp_delta
            // Intra16x16DCLevel with no coefficients; nC is 16 beside the I_PCM macroblock, else 0.
            boolean besidePcm = mb == 1 || mb == mbWidth;
            if (besidePcm) {
                b.u(6, 3);
            } else {
                b.u(1, 1);
            }
        }
        return nal(0x65, b.trailing());
    }

    /** A later frame: a P slice whose macroblocks are all skipped, the picture unchanged. */
    private static byte[] skipped(int mbs, int frameNum) {
        Bits b = new Bits();
        b.ue(0).ue(5).ue(0);                            // first_mb_in_slice, P slice, pps 0
        b.u(4, frameNum);
        b.u(1, 0);                                      // num_ref_idx_active_override_flag
        b.u(1, 0);                                      // ref_pic_list_modification_flag_l0
        b.u(1, 0);                                      // adaptive_ref_pic_marking_mode_flag
        b.se(0);                                        // slice_qp_delta
        b.ue(1);                                        // deblocking off
        b.ue(mbs);                                      // mb_skip_run: every macroblock
        return nal(0x41, b.trailing());
    }

    /** A NAL unit: its header byte, then the payload with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte x : rbsp) {
            if (zeros >= 2 && (x & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(x);
            zeros = x == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** A bit writer, most significant bit first, with Exp-Golomb codes. */
    private static final class Bits {
        private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
        private int mByte;
        private int mCount;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                mByte = mByte << 1 | (value >> i & 1);
                if (++mCount == 8) {
                    mOut.write(mByte);
                    mByte = 0;
                    mCount = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (mCount != 0) {
                u(1, 0);
            }
        }

        /** The stop bit, then zeros to the byte's end. */
        byte[] trailing() {
            u(1, 1);
            align();
            return mOut.toByteArray();
        }
    }

    // ---- MP4 ----

    private static byte[] moov(int width, int height, byte[] sps, byte[] pps, byte[][] video, byte[][] audio,
                               int videoAt, int audioAt) {
        int ms = SECONDS * 1000;
        byte[] mvhd = Box.full("mvhd", 0, Box.u32(0), Box.u32(0), Box.u32(1000), Box.u32(ms), Box.u32(0x00010000),
                Box.u16(0x0100), new byte[10], matrix(), new byte[24], Box.u32(3));
        byte[] avcC = Box.box("avcC", new byte[]{1, 66, (byte) 0xC0, 30, (byte) 0xFF, (byte) 0xE1},
                Box.u16(sps.length), sps, new byte[]{1}, Box.u16(pps.length), pps);
        byte[] avc1 = Box.box("avc1", new byte[6], Box.u16(1), new byte[16], Box.u16(width), Box.u16(height),
                Box.u32(0x00480000), Box.u32(0x00480000), Box.u32(0), Box.u16(1), new byte[32], Box.u16(0x18),
                Box.u16(0xFFFF), avcC);
        byte[] videoTrack = track(1, "vide", 1000, 1000 / FPS, ms, width, height, avc1, video, videoAt,
                Box.full("vmhd", 1, new byte[8]), Box.full("stss", 0, Box.u32(1), Box.u32(1)));
        byte[] esds = Box.full("esds", 0,
                descriptor(3, Box.u16(2), new byte[]{0},
                        descriptor(4, new byte[]{0x40, 0x15}, new byte[3], Box.u32(16000), Box.u32(16000),
                                descriptor(5, AAC_CONFIG)),
                        descriptor(6, new byte[]{2})));
        byte[] mp4a = Box.box("mp4a", new byte[6], Box.u16(1), new byte[8], Box.u16(1), Box.u16(16), Box.u16(0),
                Box.u16(0), Box.u32(AUDIO_RATE << 16), esds);
        byte[] audioTrack = track(2, "soun", AUDIO_RATE, AUDIO_FRAME, ms, 0, 0, mp4a, audio, audioAt,
                Box.full("smhd", 0, new byte[4]), new byte[0]);
        return Box.box("moov", mvhd, videoTrack, audioTrack);
    }

    /** One track whose samples lie in one chunk at offset. */
    private static byte[] track(int id, String handler, int timescale, int delta, int ms, int width, int height,
                                byte[] sampleEntry, byte[][] samples, int offset, byte[] mediaHeader, byte[] syncSamples) {
        byte[] tkhd = Box.full("tkhd", 3, Box.u32(0), Box.u32(0), Box.u32(id), Box.u32(0), Box.u32(ms), new byte[8],
                Box.u16(0), Box.u16(0), Box.u16(width == 0 ? 0x0100 : 0), Box.u16(0), matrix(),
                Box.u32(width << 16), Box.u32(height << 16));
        byte[] mdhd = Box.full("mdhd", 0, Box.u32(0), Box.u32(0), Box.u32(timescale), Box.u32(samples.length * delta),
                Box.u16(0x55C4), Box.u16(0));
        byte[] hdlr = Box.full("hdlr", 0, Box.u32(0), handler.getBytes(StandardCharsets.US_ASCII), new byte[12],
                (handler.equals("vide") ? "Video\0" : "Sound\0").getBytes(StandardCharsets.US_ASCII));
        byte[] dinf = Box.box("dinf", Box.full("dref", 0, Box.u32(1), Box.full("url ", 1)));
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        for (byte[] s : samples) {
            sizes.write(Box.u32(s.length), 0, 4);
        }
        byte[] stbl = Box.box("stbl",
                Box.full("stsd", 0, Box.u32(1), sampleEntry),
                Box.full("stts", 0, Box.u32(1), Box.u32(samples.length), Box.u32(delta)),
                syncSamples,
                Box.full("stsc", 0, Box.u32(1), Box.u32(1), Box.u32(samples.length), Box.u32(1)),
                Box.full("stsz", 0, Box.u32(0), Box.u32(samples.length), sizes.toByteArray()),
                Box.full("stco", 0, Box.u32(1), Box.u32(offset)));
        return Box.box("trak", tkhd, Box.box("mdia", mdhd, hdlr, Box.box("minf", mediaHeader, dinf, stbl)));
    }

    private static byte[] matrix() {
        return Box.concat(Box.u32(0x00010000), new byte[12], Box.u32(0x00010000), new byte[12], Box.u32(0x40000000));
    }

    /** An MPEG-4 descriptor with a one-byte length. */
    private static byte[] descriptor(int tag, byte[]... parts) {
        byte[] body = Box.concat(parts);
        return Box.concat(new byte[]{(byte) tag, (byte) body.length}, body);
    }

    /** ISO base media boxes. */
    private static final class Box {
        static byte[] box(String type, byte[]... parts) {
            byte[] body = concat(parts);
            return concat(u32(body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body);
        }

        static byte[] full(String type, int flags, byte[]... parts) {
            return box(type, concat(u32(flags)), concat(parts));
        }

        static byte[] u32(int v) {
            return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
        }

        static byte[] u16(int v) {
            return new byte[]{(byte) (v >>> 8), (byte) v};
        }

        static int length(byte[][] parts) {
            int n = 0;
            for (byte[] p : parts) {
                n += p.length;
            }
            return n;
        }

        static byte[] concat(byte[]... parts) {
            byte[] all = new byte[length(parts)];
            int at = 0;
            for (byte[] p : parts) {
                System.arraycopy(p, 0, all, at, p.length);
                at += p.length;
            }
            return all;
        }
    }
}
