// Stand-in for the TarsosDSP-like audio library the app was built with; it is not served by any
// registry under these obfuscated names, so this is own code with only the members the app calls.
package f.a.a;

import android.media.AudioRecord;

import f.a.a.e.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Audio dispatcher: reads 16-bit mono PCM from an AudioRecord in buffers of bufferSize samples,
 * each buffer advancing bufferSize - overlap samples past the previous one, and hands each buffer
 * to its processors. run() blocks until d() stops it or the recorder stops delivering audio.
 */
public class a implements Runnable {

    private final AudioRecord audioRecord;
    private final int bufferSize;
    private final int overlap;
    private final List<i_2> processors = new ArrayList<>();
    private volatile boolean stopped;

    public a(AudioRecord audioRecord, int bufferSize, int overlap) {
        this.audioRecord = audioRecord;
        this.bufferSize = bufferSize;
        this.overlap = overlap;
    }

    /**
     * Adds a processor; each gets every buffer in the order added.
     */
    public void a(i_2 processor) {
        processors.add(processor);
    }

    /**
     * Whether the dispatcher has been stopped.
     */
    public boolean a() {
        return stopped;
    }

    /**
     * Stops the dispatcher: the recorder stops, and run() returns after the current buffer.
     */
    public void d() {
        stopped = true;
        try {
            audioRecord.stop();
        } catch (IllegalStateException ignored) {
            // Never started or already released.
        }
    }

    @Override
    public void run() {
        short[] pcm = new short[bufferSize];
        float[] buffer = new float[bufferSize];
        int step = bufferSize - overlap;
        try {
            audioRecord.startRecording();
            // The first buffer is read whole; after that only the step is read and the rest of the
            // buffer is the tail of the previous one.
            int toRead = bufferSize;
            while (!stopped) {
                int offset = bufferSize - toRead;
                while (offset < bufferSize && !stopped) {
                    int read = audioRecord.read(pcm, offset, bufferSize - offset);
                    if (read <= 0) {
                        stopped = true;
                        break;
                    }
                    offset += read;
                }
                if (stopped) {
                    break;
                }
                for (int i = 0; i < bufferSize; i++) {
                    buffer[i] = pcm[i] / 32768f;
                }
                b event = new b(buffer);
                for (i_2 processor : processors) {
                    processor.a(event);
                }
                System.arraycopy(pcm, step, pcm, 0, overlap);
                toRead = step;
            }
        } finally {
            stopped = true;
            audioRecord.release();
        }
    }
}
