// Stand-in for TarsosDSP's Android part (not served by any registry; TarsosDSP itself is): makes
// dispatchers that read the microphone through AudioRecord.
package be.tarsos.dsp.io.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.TarsosDSPAudioInputStream;

public class AudioDispatcherFactory {

    /**
     * A dispatcher over the default microphone: 16-bit mono PCM at sampleRate, in buffers of
     * bufferSize samples that overlap by overlap samples. Throws IllegalStateException when the
     * recorder can't be opened, e.g. without the RECORD_AUDIO permission.
     */
    public static AudioDispatcher fromDefaultMicrophone(int sampleRate, int bufferSize, int overlap) {
        int minBytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Two bytes per sample; the recorder's own buffer holds at least one of ours.
        int bufferBytes = Math.max(minBytes, bufferSize * 2);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferBytes);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IllegalStateException("AudioRecord could not be initialized");
        }
        audioRecord.startRecording();
        TarsosDSPAudioFormat format = new TarsosDSPAudioFormat(sampleRate, 16, 1, true, false);
        return new AudioDispatcher(new AndroidAudioInputStream(audioRecord, format), bufferSize, overlap);
    }

    /**
     * The recorder as a stream of little-endian bytes; it ends when the recorder stops delivering.
     */
    private static class AndroidAudioInputStream implements TarsosDSPAudioInputStream {

        private final AudioRecord audioRecord;
        private final TarsosDSPAudioFormat format;
        // Reused across reads: the dispatcher asks for the same size every buffer.
        private short[] pcm = new short[0];

        AndroidAudioInputStream(AudioRecord audioRecord, TarsosDSPAudioFormat format) {
            this.audioRecord = audioRecord;
            this.format = format;
        }

        @Override
        public int read(byte[] b, int off, int len) {
            if (pcm.length < len / 2) {
                pcm = new short[len / 2];
            }
            int read = audioRecord.read(pcm, 0, len / 2);
            if (read <= 0) {
                return -1;
            }
            for (int i = 0; i < read; i++) {
                b[off + 2 * i] = (byte) pcm[i];
                b[off + 2 * i + 1] = (byte) (pcm[i] >> 8);
            }
            return read * 2;
        }

        @Override
        public long skip(long bytesToSkip) {
            throw new UnsupportedOperationException();
        }

        // Called by the dispatcher's stop().
        @Override
        public void close() {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // Never started or already released.
            }
            audioRecord.release();
        }

        @Override
        public TarsosDSPAudioFormat getFormat() {
            return format;
        }

        @Override
        public long getFrameLength() {
            return -1;
        }
    }
}
