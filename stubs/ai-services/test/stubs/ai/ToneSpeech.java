/*
 * Stand-in speech for the AI stand-in (stubs/ai-services): the speech and translation hosts can't
 * be had here, so "speech" is text sent as tones. Each UTF-8 byte of the text is one 40 ms tone
 * (16 kHz, mono, 16-bit PCM, as the app records and plays) at 500 + 20 * byte Hz; a silent frame
 * ends a sentence. say() makes the audio that the TTS stand-in streams and a test plays to the
 * app; hear() finds each tone's pitch again (Goertzel) and gives back the text.
 */
package stubs.ai;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ToneSpeech {

    public static final int RATE = 16000;
    /** Samples of one tone: 40 ms. */
    public static final int FRAME = 640;

    private ToneSpeech() {
    }

    private static double pitch(int b) {
        return 500 + 20 * (b & 0xff);
    }

    /** PCM of the text's sentences, each followed by one silent frame. */
    public static byte[] say(String... sentences) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String sentence : sentences) {
            for (byte b : sentence.getBytes(StandardCharsets.UTF_8)) {
                double f = pitch(b);
                for (int i = 0; i < FRAME; i++) {
                    int s = (int) (12000 * Math.sin(2 * Math.PI * f * i / RATE));
                    out.write(s);
                    out.write(s >> 8);
                }
            }
            out.write(new byte[FRAME * 2], 0, FRAME * 2);
        }
        return out.toByteArray();
    }

    /** Byte of one frame of samples, or -1 for a silent frame. */
    static int frameByte(short[] samples) {
        double energy = 0;
        for (short s : samples) {
            energy += (double) s * s;
        }
        if (energy / samples.length < 1e5) {
            return -1;
        }
        int best = 0;
        double bestPower = -1;
        for (int b = 0; b < 256; b++) {
            double w = 2 * Math.PI * pitch(b) / RATE;
            double c = 2 * Math.cos(w), s1 = 0, s2 = 0;
            for (short x : samples) {
                double s0 = x + c * s1 - s2;
                s2 = s1;
                s1 = s0;
            }
            double power = s1 * s1 + s2 * s2 - c * s1 * s2;
            if (power > bestPower) {
                bestPower = power;
                best = b;
            }
        }
        return best;
    }

    /**
     * Listens to PCM as it comes: whole frames are read, a silent frame closes a sentence; a sentence
     * is heard in step with its first tone, wherever the audio began.
     */
    public static final class Listener {
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private final ByteArrayOutputStream sentence = new ByteArrayOutputStream();

        /** Sentences completed by this audio. */
        public List<String> feed(byte[] pcm) {
            pending.write(pcm, 0, pcm.length);
            byte[] all = pending.toByteArray();
            List<String> done = new ArrayList<>();
            int off = 0;
            while (off + FRAME * 2 <= all.length) {
                short[] samples = new short[FRAME];
                for (int i = 0; i < FRAME; i++) {
                    samples[i] = (short) ((all[off + 2 * i] & 0xff) | (all[off + 2 * i + 1] << 8));
                }
                int b = frameByte(samples);
                int onset = 0;
                while (b >= 0 && sentence.size() == 0 && onset < FRAME - 1 && Math.abs(samples[onset + 1]) < 1000) {
                    onset++;
                }
                if (onset > 0) {
                    // a sentence begins inside this frame: listen in step with its first tone
                    off += onset * 2;
                    continue;
                }
                off += FRAME * 2;
                if (b >= 0) {
                    sentence.write(b);
                } else if (sentence.size() > 0) {
                    done.add(flush());
                }
            }
            pending.reset();
            pending.write(all, off, all.length - off);
            return done;
        }

        /** What has been heard of the sentence not yet closed. */
        public String partial() {
            return new String(sentence.toByteArray(), StandardCharsets.UTF_8);
        }

        public String flush() {
            String s = partial();
            sentence.reset();
            return s;
        }
    }

    public static String hear(byte[] pcm) {
        Listener l = new Listener();
        StringBuilder sb = new StringBuilder();
        for (String s : l.feed(pcm)) {
            sb.append(s);
        }
        return sb.append(l.flush()).toString();
    }
}
