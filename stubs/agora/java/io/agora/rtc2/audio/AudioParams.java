/* Stand-in for Agora RTC (see stubs/agora/README.md): an audio frame format. */
package io.agora.rtc2.audio;

public class AudioParams {
    public int sample_rate;
    public int channels;
    public int mode;
    public int samples_per_call;
}
