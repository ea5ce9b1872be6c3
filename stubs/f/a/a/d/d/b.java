// Stand-in for the TarsosDSP-like audio library the app was built with; it is not served by any
// registry under these obfuscated names, so this is own code with only the members the app calls.
package f.a.a.d.d;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import f.a.a.a;

/**
 * Makes dispatchers that read the microphone.
 */
public class b {

    /**
     * A dispatcher over the default microphone: 16-bit mono PCM at sampleRate, in buffers of
     * bufferSize samples that overlap by overlap samples. Throws IllegalStateException when the
     * recorder can't be opened, e.g. without the RECORD_AUDIO permission.
     */
    public static a a(int sampleRate, int bufferSize, int overlap) {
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
        return new a(audioRecord, bufferSize, overlap);
    }
}
