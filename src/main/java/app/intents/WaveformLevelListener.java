/*
 * Turns Visualizer waveform captures into a loudness level from 0 to 1 and publishes it on the
 * LevelMeter's levelFlow. The level is the RMS of the centred samples divided by 70 and clamped;
 * FFT captures are ignored.
 */
package app.intents;

import app.audio.LevelMeter;

import android.media.audiofx.Visualizer;

import app.privacy.MathUtil;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class WaveformLevelListener implements Visualizer.OnDataCaptureListener {
    public final LevelMeter meter;

    public WaveformLevelListener(LevelMeter meter) {
        this.meter = meter;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        // A null capture leaves the previous level in place.
        if(waveform == null)
            return;
        MutableStateFlow levelFlow = (MutableStateFlow) meter.levelFlow;
        double sumOfSquares = 0.0D;

        // Samples are unsigned 8-bit, centred on 128
        for(byte b : waveform){
            // For example, byte 0x00 gives -128, 0x80 gives 0 and 0xFF gives 127.
            int sample = (b & 255) - 128;
            sumOfSquares += sample * sample;
        }

        // An RMS of 35 gives 0.5, any RMS of 70 or more gives 1, and a silent buffer of all 128s
        // gives 0.
        float level = (float) MathUtil.clamp(Math.sqrt(sumOfSquares / waveform.length) / 70.0, 0.0, 1.0);

        levelFlow.setValue(level);
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
    }

}
