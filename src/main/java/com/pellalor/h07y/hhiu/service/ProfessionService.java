/*
 * Runs a metronome as an Android service. The service plays one of ten click sound sets on a
 * repeating Handler tick and reports each tick to a bound listener. Intents drive it:
 * onStartCommand calls setBpm, then stop, then start, and start posts run, which schedules itself
 * again every beatIntervalMs while running is true. Tempo and per-beat choices are read from
 * PreferenceUtil on every tick, so changes there take effect on the next beat without a restart.
 * beatTypes marks each tick: 2 plays the stress click, 1 the normal click, and any other value is
 * silent.
 */
package com.pellalor.h07y.hhiu.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.R;
import com.pellalor.h07y.hhiu.bean.HistoryInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfessionService extends Service implements Runnable {

    /**
     * Callbacks run on the handler's thread. onBeat's first argument is a note tone on the first
     * tick of a group and 999 on the other ticks.
     */
    public interface MetronomeListener {
        void onBeat(int beat, int beatInBar, int beatType);

        void onBpmChanged(int bpm);

        void onStart();

        void onStop();
    }

    /**
     * Declares no members, so a client that binds gets this binder back but no methods on it.
     */
    public class LocalBinder extends Binder {}

    /**
     * The same binder instance is returned to every client from onBind.
     */
    public final IBinder binder = new ProfessionService.LocalBinder();

    /**
     * Created in onCreate on the main thread, so run always executes on the main looper.
     */
    public Handler handler;

    /**
     * Beats per minute as last set or derived from the stored interval.
     */
    public int bpm;
    /**
     * Milliseconds between ticks. Each beat is split into rhythmMode ticks, so this is a
     * subdivision of a beat, not a full beat.
     */
    public long beatIntervalMs;

    /**
     * Gates the tick loop. run stops rescheduling itself once this is false.
     */
    public boolean running;

    /**
     * Cleared in onUnbind, so ticks after the last unbind still play sound but notify no one.
     */
    public MetronomeListener listener;

    /**
     * Position in beatTypes of the next tick. It is reset to 0 by start and wraps in run when it
     * reaches the list's size.
     */
    public int beatIndex;


    /**
     * IDs returned by SoundPool.load. They stay -1 until onCreate loads them, and run treats
     * normalSound0 == -1 as "nothing loaded".
     */
    public SoundPool soundPool;
    public int normalSound0 = -1;
    public int stressSound0 = -1;

    public int normalSound1 = -1;
    public int stressSound1 = -1;

    public int normalSound2 = -1;
    public int stressSound2 = -1;

    public int normalSound3 = -1;
    public int stressSound3 = -1;

    public int normalSound4 = -1;
    public int stressSound4 = -1;

    public int normalSound5 = -1;
    public int stressSound5 = -1;

    public int normalSound6 = -1;
    public int stressSound6 = -1;

    public int normalSound7 = -1;
    public int stressSound7 = -1;

    public int normalSound8 = -1;
    public int stressSound8 = -1;

    public int normalSound9 = -1;
    public int stressSound9 = -1;

    /**
     * Read in run at index beatIndex / section, so it needs one entry per group of ticks in
     * beatTypes.
     */
    public List<HistoryInfo> notes = new ArrayList<>();
    /**
     * One value per tick, indexed by beatIndex. run does nothing while this is empty.
     */
    public List<Integer> beatTypes = new ArrayList<>();
    /**
     * Filled by registerPatterns with the 32 lists below, in declaration order. run reads
     * beatTypes, not this list.
     */
    public List<List<Integer>> patterns = new ArrayList<>();

    /**
     * Each pattern lists beat types in the same 1/2/3 coding that run uses for beatTypes.
     */
    public List<Integer> pattern2333 = new ArrayList<>(Arrays.asList(2,3,3,3));

    public List<Integer> pattern2313 = new ArrayList<>(Arrays.asList(2,3,1,3));

    public List<Integer> pattern3323 = new ArrayList<>(Arrays.asList(3,3,2,3));

    public List<Integer> pattern211 = new ArrayList<>(Arrays.asList(2,1,1));

    public List<Integer> pattern321 = new ArrayList<>(Arrays.asList(3,2,1));

    public List<Integer> pattern231 = new ArrayList<>(Arrays.asList(2,3,1));

    public List<Integer> pattern213 = new ArrayList<>(Arrays.asList(2,1,3));

    public List<Integer> pattern323 = new ArrayList<>(Arrays.asList(3, 2, 3));

    public List<Integer> pattern2111 = new ArrayList<>(Arrays.asList(2,1,1,1));

    public List<Integer> pattern3231 = new ArrayList<>(Arrays.asList(3,2,3,1));

    public List<Integer> pattern2113 = new ArrayList<>(Arrays.asList(2,1,1,3));

    public List<Integer> pattern2311 = new ArrayList<>(Arrays.asList(2,3,1,1));

    public List<Integer> pattern2331 = new ArrayList<>(Arrays.asList(2,3,3,1));

    public List<Integer> pattern2131 = new ArrayList<>(Arrays.asList(2,1,3,1));

    public List<Integer> pattern3213 = new ArrayList<>(Arrays.asList(3,2,1,3));

    public List<Integer> pattern1333 = new ArrayList<>(Arrays.asList(1,3,3,3));

    public List<Integer> pattern1313 = new ArrayList<>(Arrays.asList(1,3,1,3));

    public List<Integer> pattern3313 = new ArrayList<>(Arrays.asList(3,3,1,3));

    public List<Integer> pattern111 = new ArrayList<>(Arrays.asList(1,1,1));

    public List<Integer> pattern311 = new ArrayList<>(Arrays.asList(3,1,1));

    public List<Integer> pattern131 = new ArrayList<>(Arrays.asList(1,3,1));

    public List<Integer> pattern113 = new ArrayList<>(Arrays.asList(1,1,3));

    public List<Integer> pattern313 = new ArrayList<>(Arrays.asList(3,1,3));

    public List<Integer> pattern1111 = new ArrayList<>(Arrays.asList(1,1,1,1));

    public List<Integer> pattern3131 = new ArrayList<>(Arrays.asList(3,1,3,1));

    public List<Integer> pattern1113 = new ArrayList<>(Arrays.asList(1,1,1,3));

    public List<Integer> pattern1311 = new ArrayList<>(Arrays.asList(1,3,1,1));

    public List<Integer> pattern1331 = new ArrayList<>(Arrays.asList(1,3,3,1));

    public List<Integer> pattern1131 = new ArrayList<>(Arrays.asList(1,1,3,1));

    public List<Integer> pattern3113 = new ArrayList<>(Arrays.asList(3,1,1,3));

    public List<Integer> pattern333 = new ArrayList<>(Arrays.asList(3,3,3));

    public List<Integer> pattern3333 = new ArrayList<>(Arrays.asList(3,3,3,3));


    /**
     * Always returns the same binder, whatever the intent.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returning the superclass result keeps the default rebind behaviour.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        listener = null;
        return super.onUnbind(intent);
    }

    /**
     * Sets up audio, the pattern table and the tempo before any tick can run. The Handler is
     * created last, so onDestroy and start depend on onCreate having finished.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        /* Create SoundPool for audio playback */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // With only one stream, starting a new click can cut off a click that is still
            // sounding.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(attributes)
                    .build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        /* Load normal & stress sounds */
        normalSound0 = soundPool.load(this, getNormalSoundRes(), 1);
        stressSound0 = soundPool.load(this, getStressSoundRes(), 1);

        // Sound sets 1 to 9 are loaded at priority 1. The play calls use their index as the
        // soundPosition preference.
        normalSound1 = soundPool.load(this, R.raw.two_zero_one, 1);
        stressSound1 = soundPool.load(this, R.raw.two_zero_three, 1);

        normalSound2 = soundPool.load(this, R.raw.test_three, 1);
        stressSound2 = soundPool.load(this, R.raw.test_three_stress, 1);

        normalSound3 = soundPool.load(this, R.raw.test_four, 1);
        stressSound3 = soundPool.load(this, R.raw.test_four_stress, 1);

        normalSound4 = soundPool.load(this, R.raw.test_five, 1);
        stressSound4 = soundPool.load(this, R.raw.test_five_stress, 1);

        normalSound5 = soundPool.load(this, R.raw.test_six, 1);
        stressSound5 = soundPool.load(this, R.raw.test_six_stress, 1);

        normalSound6 = soundPool.load(this, R.raw.test_seven, 1);
        stressSound6 = soundPool.load(this, R.raw.test_seven_stress, 1);

        normalSound7 = soundPool.load(this, R.raw.test_ele, 1);
        stressSound7 = soundPool.load(this, R.raw.test_ele_stress, 1);

        normalSound8 = soundPool.load(this, R.raw.test_nine, 1);
        stressSound8 = soundPool.load(this, R.raw.test_nine_stress, 1);

        normalSound9 = soundPool.load(this, R.raw.test_ten, 1);
        stressSound9 = soundPool.load(this, R.raw.test_ten_stress, 1);

        // registerPatterns appends without clearing, so it must run only once per service
        // instance.
        registerPatterns();
        intervalFromBpm(PreferenceUtil.getInt("professionDegree",30));
        // The stored interval wins over the degree preference. For example, the default 1000 ms
        // with rhythmMode 4 gives 60000 / 4 / 1000 = 15 bpm.
        beatIntervalMs = PreferenceUtil.getLong("professionInterval",1000);
        bpm = bpmFromInterval(beatIntervalMs);
        handler = new Handler();
    }

    /**
     * Resource for sound set 0, kept separate from the other sets loaded inline in onCreate.
     */
    public final int getNormalSoundRes() {
        return R.raw.test_one;
    }

    public final int getStressSoundRes() {
        return R.raw.test_one_stress;
    }

    /**
     * Order matters to any code that selects a pattern by index, since add appends in this exact
     * sequence.
     */
    public final void registerPatterns() {
        patterns.add(pattern2333);
        patterns.add(pattern2313);
        patterns.add(pattern3323);
        patterns.add(pattern211);
        patterns.add(pattern321);
        patterns.add(pattern231);
        patterns.add(pattern213);
        patterns.add(pattern323);
        patterns.add(pattern2111);
        patterns.add(pattern3231);
        patterns.add(pattern2113);
        patterns.add(pattern2311);
        patterns.add(pattern2331);
        patterns.add(pattern2131);
        patterns.add(pattern3213);
        patterns.add(pattern1333);
        patterns.add(pattern1313);
        patterns.add(pattern3313);
        patterns.add(pattern111);
        patterns.add(pattern311);
        patterns.add(pattern131);
        patterns.add(pattern113);
        patterns.add(pattern313);
        patterns.add(pattern1111);
        patterns.add(pattern3131);
        patterns.add(pattern1113);
        patterns.add(pattern1311);
        patterns.add(pattern1331);
        patterns.add(pattern1131);
        patterns.add(pattern3113);
        patterns.add(pattern333);
        patterns.add(pattern3333);
    }

    /**
     * Cancels the pending tick before releasing the pool, so run cannot call play on a released
     * SoundPool.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        soundPool.release();
        super.onDestroy();
    }

    /**
     * START applies the tempo and restarts from beat 0. PAUSE cancels the pending tick. Any other
     * action is ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After START_STICKY restarts the service, the intent can be null, so the null check is
        // needed.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "example.metronome.ACTION_START":
                    // With no extra, the current bpm is reused, so START alone just restarts the
                    // beat.
                    int bpm = intent.getIntExtra("example.metronome.EXTRA_BPM", this.bpm);
                    setBpm(bpm);
                    // Removing callbacks before posting again prevents two tick loops from running
                    // at once.
                    stop();
                    start();
                    break;
                case "example.metronome.ACTION_PAUSE":
                    stop();
                    break;
            }
        }
        return START_STICKY;
    }

    /**
     * Works in integer division. A 125 ms interval with rhythmMode 4 gives 60000 / 4 / 125 = 120.
     * The interval and rhythmMode must both be nonzero.
     */
    public static int bpmFromInterval(long beatIntervalMs) {
        return (int)(60000 / PreferenceUtil.getInt("rhythmMode", 4) / beatIntervalMs);
    }

    /**
     * Divides a minute by bpm and then by ticks per beat. For 120 bpm and rhythmMode 4: 60000 /
     * 120 / 4 = 125 ms. bpm must be nonzero.
     */
    public static long intervalFromBpm(int bpm) {
        int rhythmMode = PreferenceUtil.getInt("rhythmMode", 4);
        return (60000L / bpm / rhythmMode);
    }

    public void start() {
        // post only queues run. When start is called on the handler's thread, as onStartCommand
        // is, the running and beatIndex values set below are in place before the first tick.
        handler.post(this);
        running = true;
        beatIndex = 0;
        Intent actionIntent = new Intent(this, ProfessionService.class)
                .setAction("example.metronome.ACTION_PAUSE");
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Removing the pending callback ends the loop at once, rather than waiting for run to see
     * running == false.
     */
    public void stop() {
        handler.removeCallbacks(this);
        // The true argument also removes any foreground notification.
        stopForeground(true);
        running = false;
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Writes two values to preferences. professionInterval is the tick interval that onCreate
     * reads back, and professionInterval2 is a full beat in milliseconds without the rhythmMode
     * split. For 120 bpm and rhythmMode 4 these are 125 and 500.
     */
    public void setBpm(int bpm) {
        this.bpm = bpm;
        beatIntervalMs = intervalFromBpm(bpm);
        PreferenceUtil.putLong("professionInterval",beatIntervalMs);
        PreferenceUtil.putLong("professionInterval2",60000 / bpm);
        if (listener != null) {
            listener.onBpmChanged(bpm);
        }
    }

    /**
     * Runs one tick: it schedules the next tick, notifies the listener, plays a click, then
     * advances beatIndex.
     */
    @Override
    public void run() {
        // With no beat types set there is nothing to play, and the tick loop does not start.
        if (running && !beatTypes.isEmpty()) {
            Log.e("1908","========: "+beatIndex);
            // The next tick is scheduled before this tick does its work, so the time spent
            // notifying and playing does not stretch the interval.
            handler.postDelayed(this, beatIntervalMs);
            // Wrapping here, rather than after the increment, also handles a beatTypes list that
            // shrank while the loop ran.
            if(beatIndex>= beatTypes.size()){
                beatIndex = 0;
            }
            if (listener != null) {
                // A notePosition from 3 to 7 groups ticks in threes, and any other value groups
                // them in fours.
                int notePosition = PreferenceUtil.getInt("notePosition", 0);
                int section = 4;
                if (notePosition >= 3 && notePosition <= 7) {
                    section = 3;
                }
                // This is true on the first tick of each group. With section 4, ticks 0, 4 and 8
                // send notes 0, 1 and 2, and ticks 1 to 3 send 999 with group 0.
                if((beatIndex+section)%section==0){
                    listener.onBeat(notes.get(beatIndex/section).getTone(), beatIndex / section, beatTypes.get(beatIndex));
                }else{
                    listener.onBeat(999, beatIndex / section, beatTypes.get(beatIndex));
                }
            }
            // The soundPosition preference is read on each tick, so switching sound sets takes
            // effect on the next click.
            if (normalSound0 != -1) {
                int soundPosition = PreferenceUtil.getInt("soundPosition",0);
                // Type 2 plays the stress click and type 1 the normal click. Type 3 and any other
                // value play nothing, but still take their place in the timing.
                if(beatTypes.get(beatIndex) == 2){
                    playStressSound(soundPosition);
                }else if(beatTypes.get(beatIndex) == 1){
                    playNormalSound(soundPosition);
                }
            }
            // beatIndex advances even when the tick is silent or no listener is bound, so the
            // position stays in step with time.
            beatIndex = beatIndex + 1;
        }
    }

    /* Plays the normal sound of the selected sound set. */
    public final void playNormalSound(int index) {
        // Each call plays at full left and right volume, priority 0, with no loop and normal rate.
        // An index outside 0 to 9 plays nothing.
        switch (index){
            case 0:
                soundPool.play(normalSound0, 1, 1, 0, 0, 1);
                break;
            case 1:
                soundPool.play(normalSound1, 1, 1, 0, 0, 1);
                break;
            case 2:
                soundPool.play(normalSound2, 1, 1, 0, 0, 1);
                break;
            case 3:
                soundPool.play(normalSound3, 1, 1, 0, 0, 1);
                break;
            case 4:
                soundPool.play(normalSound4, 1, 1, 0, 0, 1);
                break;
            case 5:
                soundPool.play(normalSound5, 1, 1, 0, 0, 1);
                break;
            case 6:
                soundPool.play(normalSound6, 1, 1, 0, 0, 1);
                break;
            case 7:
                soundPool.play(normalSound7, 1, 1, 0, 0, 1);
                break;
            case 8:
                soundPool.play(normalSound8, 1, 1, 0, 0, 1);
                break;
            case 9:
                soundPool.play(normalSound9, 1, 1, 0, 0, 1);
                break;
        }
    }

    /* Plays the stress sound of the selected sound set. */
    public final void playStressSound(int index) {
        // Mirrors playNormalSound with the stress IDs. The same 0 to 9 range applies, and any
        // other index is silent.
        switch (index){
            case 0:
                soundPool.play(stressSound0, 1, 1, 0, 0, 1);
                break;
            case 1:
                soundPool.play(stressSound1, 1, 1, 0, 0, 1);
                break;
            case 2:
                soundPool.play(stressSound2, 1, 1, 0, 0, 1);
                break;
            case 3:
                soundPool.play(stressSound3, 1, 1, 0, 0, 1);
                break;
            case 4:
                soundPool.play(stressSound4, 1, 1, 0, 0, 1);
                break;
            case 5:
                soundPool.play(stressSound5, 1, 1, 0, 0, 1);
                break;
            case 6:
                soundPool.play(stressSound6, 1, 1, 0, 0, 1);
                break;
            case 7:
                soundPool.play(stressSound7, 1, 1, 0, 0, 1);
                break;
            case 8:
                soundPool.play(stressSound8, 1, 1, 0, 0, 1);
                break;
            case 9:
                soundPool.play(stressSound9, 1, 1, 0, 0, 1);
                break;
        }
    }
}
