/*
 * Robolectric tests that feed synthetic tones to the microphone and read the tuner dial's note,
 * verdict and cent offset back from the dashboard views of MainActivity's TunerFragment. Every
 * test sets the audio source through Screens.microphone before starting the activity. Tests that
 * expect a reading first wait through reading, which polls the arrow's visibility, and only then
 * check the dial. Preferences such as freeUseTimes, the chosen tuning and the reference pitch are
 * set beforehand or checked afterwards, to follow the free-use count, manual mode and the pitch
 * standard.
 */
package com.pellalor.h07y.hhiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import be.tarsos.dsp.AudioDispatcher;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.fragment.TunerFragment;
import com.pellalor.h07y.hhiu.widget.DashBoardRelativeLayout;
import com.pellalor.h07y.hhiu.widget.WaterWave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.CountDownLatch;

/** Jobs 2 and 3: the microphone through pitch detection to the dial, auto and manual. */
@RunWith(RobolectricTestRunner.class)
public class TunerTest {

    private static final double A2 = 110.0;

    /**
     * Scales hz by 2^(cents/1200), with 1200 cents to the octave: cents(110, 1200) gives 220, and
     * cents(110, 30) gives about 111.92 Hz.
     */
    private static double cents(double hz, double cents) {
        return hz * Math.pow(2, cents / 1200);
    }

    /** Waits for the dial's first reading and returns its note. */
    private static String reading(MainActivity main) {
        DashBoardRelativeLayout dial = main.tunerFragment.rlDashBoard;
        // Polls for up to 5000 ms for the arrow to appear and fails with "no reading" if it
        // doesn't, so the note text is only read once the dial has shown something.
        assertTrue("no reading", Screens.waitFor(() -> dial.ll_arrow.getVisibility() == View.VISIBLE, 5000));
        return dial.tv_arrow_value.getText().toString();
    }

    private static double offset(MainActivity main) {
        DashBoardRelativeLayout dial = main.tunerFragment.rlDashBoard;
        // Reads whichever offset label is visible and falls back to the left one when the right is
        // hidden; the manual-mode test expects this to parse as a negative number.
        String text = (dial.tvRightOffset.getVisibility() == View.VISIBLE ? dial.tvRightOffset : dial.tvLeftOffset)
                .getText().toString();
        // Strips the cent sign before parsing, so a label of 30 with the sign parses as 30.0.
        return Double.parseDouble(text.replace("￠", ""));
    }

    private static String verdict(MainActivity main) {
        return main.tunerFragment.rlDashBoard.tv_arrow.getText().toString();
    }

    @Test
    public void anA2IsShownInTune() {
        Screens.microphone(Screens.sine(A2, 1));
        MainActivity main = Screens.listeningHome(5);
        assertEquals("A2", reading(main));
        assertEquals("准确!", verdict(main));
        assertEquals(0.0, offset(main), 0.5);
        // After listeningHome(5) a reading leaves freeUseTimes at 4, and the silence test expects
        // 5 when nothing is read.
        assertEquals(4, PreferenceUtil.getInt("freeUseTimes", 0));
    }

    @Test
    public void aSharpA2ShowsTheHighTipAndItsCents() {
        // About 111.92 Hz, 30 cents above A2, so the dial should name A2 and show the high tip
        // with the offset on the right.
        Screens.microphone(Screens.sine(cents(A2, 30), 1));
        MainActivity main = Screens.listeningHome(5);
        assertEquals("A2", reading(main));
        assertEquals(main.getString(R.string.tip_high), verdict(main));
        assertEquals(View.VISIBLE, main.tunerFragment.rlDashBoard.tvRightOffset.getVisibility());
        assertEquals(30.0, offset(main), 1.0);
        // 100 cents would fill half the dial's width with the wave.
        WaterWave wave = main.tunerFragment.rlDashBoard.waterWave;
        Screens.idleFor(400);
        assertTrue(wave.viewWidth > 0);
        // With a viewWidth of 1000 the expected shift is 1000 / 2 * 30 / 100 = 150, within a
        // tolerance of 1000 / 100 + 1 = 11.
        assertEquals(wave.viewWidth / 2 * 30 / 100, wave.displacement, wave.viewWidth / 100 + 1);
    }

    @Test
    public void theFirstListeningShowsTheTipsAndTunes() {
        Screens.microphone(Screens.sine(A2, 1));
        // Grants RECORD_AUDIO and sets these preferences before launch, so the launcher intent
        // reaches the tuner with the permission held and five uses left.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        PreferenceUtil.put("app_version", "1.0");
        PreferenceUtil.put("asfasf1a", true);
        PreferenceUtil.put("freeUseTimes", 5);
        MainActivity main = Screens.follow(Screens.start(Screens.launcherIntent()));
        assertEquals("A2", reading(main));
        assertTrue(PreferenceUtil.getBoolean("zxc13", false));
        Screens.view(R.id.tvOpen);
    }

    @Test
    public void leavingTheTunerWithNoUseLeftStopsTheMicrophone() {
        short[] a2 = Screens.sine(A2, 1);
        // Loops the one-second sine by position modulo its length and always returns the full size
        // asked for, so the microphone keeps delivering for as long as the test runs.
        Screens.microphone(new ShadowAudioRecord.AudioRecordSource() {
            private int position;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = a2[position++ % a2.length];
                }
                return size;
            }
        });
        MainActivity main = Screens.listeningHome(1);
        reading(main);
        // A tap on a string with no use left stops the readings and offers the video dialog.
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (10, 10), inside the slider, is delivered as a tap on the D3 string.
        main.tunerFragment.blDashBoard.db_3.rlSlider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.idle();
        assertFalse(TunerFragment.isRecord);
        // The dispatcher is taken before the pause, so the wait checks the same dispatcher the
        // listener held while reading.
        AudioDispatcher dispatcher = main.tunerFragment.pitchListener.dispatcher;
        Screens.controller.pause();
        assertTrue(Screens.waitFor(dispatcher::isStopped, 2000));
    }

    @Test
    public void inManualModeTheTappedStringIsTheTarget() {
        CountDownLatch pluck = new CountDownLatch(1);
        // The latch given to the microphone is counted down only after the D3 tap has turned auto
        // mode off.
        Screens.microphone(Screens.sine(A2, 1), pluck);
        MainActivity main = Screens.listeningHome(5);
        View d3 = main.tunerFragment.blDashBoard.db_3.rlSlider;
        long now = SystemClock.uptimeMillis();
        d3.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.idle();
        assertFalse(TunerFragment.isAuto);
        pluck.countDown();

        // An A2 against the D3 string is five semitones low.
        assertEquals("D3", reading(main));
        assertEquals(main.getString(R.string.tip_low), verdict(main));
        // D3 is five semitones above A2, so the A2 tone reads 5 × 100 = −500 cents against it.
        assertEquals(-500.0, offset(main), 1.0);
    }

    @Test
    public void aStoredReferencePitchMovesTheReading() {
        // Written with commit, which stores the value synchronously, so 442 is in place before the
        // activity is built.
        App().getSharedPreferences(TunerFragment.PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putInt(TunerFragment.REFERENCE_PITCH, 442).commit();
        // 111 Hz is 15.6 cents above A2 at A4 = 440, and 7.8 cents above it at A4 = 442.
        Screens.microphone(Screens.sine(111, 1));
        MainActivity main = Screens.listeningHome(5);
        assertEquals("A2", reading(main));
        // The sharp test expects the high tip at 30 cents, while this one stays in tune at 7.8, so
        // between them they pin the in-tune band between those two values.
        assertEquals(7.8, offset(main), 0.5);
        assertEquals("准确!", verdict(main));
    }

    @Test
    public void aSharpNoteOfTheTuningShowsItsSign() {
        PreferenceUtil.put("selectTunerItem", 17);   // Open E: E2 B2 E3 G#3 B3 E4
        Screens.microphone(Screens.sine(207.65, 1));
        MainActivity main = Screens.listeningHome(5);
        // 207.65 Hz is G#3 at A4 = 440, and the dial is expected to name it by its flat spelling,
        // Ab3.
        assertEquals("Ab3", reading(main));
    }

    @Test
    public void silenceGivesNoReading() {
        // All-zero samples are silence, with no pitch to detect.
        Screens.microphone(new short[44100]);
        MainActivity main = Screens.listeningHome(5);
        // The condition is never true, so this only waits the full 1000 ms before checking that no
        // reading appeared.
        Screens.waitFor(() -> false, 1000);
        assertEquals(View.INVISIBLE, main.tunerFragment.rlDashBoard.ll_arrow.getVisibility());
        // No reading, so no free use was spent.
        assertEquals(5, PreferenceUtil.getInt("freeUseTimes", 0));
    }

    @Test
    public void refusingTheMicrophoneExplanationLeavesTheTunerOff() {
        Screens.microphone(Screens.sine(A2, 1));
        PreferenceUtil.put("app_version", "1.0");
        MainActivity main = Screens.follow(Screens.start(Screens.launcherIntent()));
        Screens.click(R.id.tvRefuse);
        // Used as a 500 ms pause, since the condition never becomes true.
        Screens.waitFor(() -> false, 500);

        assertEquals("调音功能无法使用，需开启录音权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, main.tunerFragment.pitchListener);
    }

    /**
     * The application instance, used to open TunerFragment's own preference file.
     */
    private static Context App() {
        return com.pellalor.h07y.hhiu.app.App.getInstance();
    }
}
