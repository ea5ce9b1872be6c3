package pro;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.pellalor.h07y.hhiu.fragment.TunerFragment;

/**
 * A granted microphone permission is not trusted alone on old systems, so recording is tried for
 * real: true only when the microphone actually starts.
 */
public class PermissionUtil {

    public static boolean canRecordAudio(Context context) {
        int bufferSize = AudioRecord.getMinBufferSize(TunerFragment.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, TunerFragment.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
            boolean recording = record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            record.stop();
            return recording;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) record.release();
        }
    }
}
