package com.pellalor.h07y.hhiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a user and Android would: starts the activities the app asks for, finds the
 * dialog layer on top, clicks, lets time pass, and feeds the microphone.
 */
public final class Screens {

    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void newProcess() {
        pro.VipManager.instance = null;
        pro.PermissionDialog.dialog = null;
        com.pellalor.h07y.hhiu.app.App.onlyWatchMode = false;
        com.pellalor.h07y.hhiu.app.App.adShowCount = 0;
        com.pellalor.h07y.hhiu.fragment.TunerFragment.IS_RECORDING = false;
        com.pellalor.h07y.hhiu.fragment.TunerFragment.tuningPosition = 0;
        com.pellalor.h07y.hhiu.fragment.TunerFragment.pitchDifferences.clear();
        com.pellalor.h07y.hhiu.fragment.TunerFragment.singleTuning = null;
        com.pellalor.h07y.hhiu.fragment.TunerFragment.isAuto = true;
        com.pellalor.h07y.hhiu.fragment.TunerFragment.isRecord = true;
    }

    /** Idles the main looper until the condition holds, while background work goes on. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * The home screen of a user who agreed earlier, allowed the microphone, saw the tips and has
     * five free uses left; the microphone is silent.
     */
    public static MainActivity home() {
        return home(5);
    }

    /** The same home screen with the given free uses left. */
    public static MainActivity home(int freeUses) {
        microphone(new short[0]);
        return listeningHome(freeUses);
    }

    /** The same home screen, listening to the microphone as the test set it. */
    public static MainActivity listeningHome(int freeUses) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("app_version", "1.0");
        com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("asfasf1a", true);
        com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("zxc13", true);
        com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("freeUseTimes", freeUses);
        MainActivity main = follow(start(launcherIntent()));
        clearStarted();
        return main;
    }

    /**
     * The launcher intent, as the home screen sends it. Each test is a new process, so the app's
     * static state starts as in a new process.
     */
    public static Intent launcherIntent() {
        newProcess();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    /** The controller of the activity that start made last, to pause or destroy it. */
    public static ActivityController<? extends Activity> controller;

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : RuntimeEnvironment.getApplication().getPackageManager()
                            .resolveActivity(intent, 0).activityInfo.name;
            Class<T> type = (Class<T>) Class.forName(name);
            controller = Robolectric.buildActivity(type, intent).setup();
            T activity = (T) controller.get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that {@code from} started, or null. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that {@code from} asked for. */
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = nextStarted(from);
        if (intent == null) throw new AssertionError("no activity was started from " + from);
        return start(intent);
    }

    /** The dialog layer on top, or null when none is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static View view(int id) {
        Dialog dialog = dialog();
        if (dialog == null) throw new AssertionError("no dialog is showing");
        View view = dialog.findViewById(id);
        if (view == null) throw new AssertionError("the dialog has no view " + id);
        return view;
    }

    /** Clicks a view of the dialog on top and lets the app react. */
    public static void click(int id) {
        click(view(id));
    }

    private static long lastClick;

    /** Clicks at a person's pace: the app drops taps that follow another within 500 ms. */
    public static void click(View view) {
        long wait = lastClick + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastClick = System.currentTimeMillis();
        enableButterKnifeClicks();
        view.performClick();
        idle();
    }

    /**
     * Butter Knife ignores a click until its handler on the main looper has run after the last
     * one; a test's looper is gone by the next test, so the flag is turned back on here.
     */
    private static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the activities started so far. */
    public static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws the view (a window's decor view) into a PNG file. */
    public static void savePng(View view, File file) throws IOException {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The microphone plays these 16-bit samples once, then goes silent. */
    public static void microphone(short[] samples) {
        CountDownLatch now = new CountDownLatch(0);
        microphone(samples, now);
    }

    /** The same, once the latch opens: until then a read waits, as for a string not yet plucked. */
    public static void microphone(short[] samples, CountDownLatch pluck) {
        ShadowAudioRecord.AudioRecordSource source = new ShadowAudioRecord.AudioRecordSource() {
            private int position;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    if (!pluck.await(10, TimeUnit.SECONDS)) return 0;
                } catch (InterruptedException e) {
                    return 0;
                }
                int count = Math.min(size, samples.length - position);
                if (count <= 0) return 0;
                System.arraycopy(samples, position, data, offset, count);
                position += count;
                return count;
            }
        };
        microphone(source);
    }

    /**
     * Recorders keep the microphone that was set when they first read: Robolectric asks for the
     * source on every read, so a recorder left running by an earlier test would take this test's
     * samples.
     */
    private static final Map<Object, ShadowAudioRecord.AudioRecordSource> recorders =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** The microphone reads from this source. */
    public static void microphone(ShadowAudioRecord.AudioRecordSource source) {
        ShadowAudioRecord.setSourceProvider(record -> recorders.computeIfAbsent(record, r -> source));
    }

    /** How many reward ads the ad stand-in has played since the log was last cleared. */
    public static long rewardAds() {
        return ShadowLog.getLogsForTag("BFYAdMethod").stream().filter(l -> l.msg.contains("reward")).count();
    }

    /** A sine of the given frequency at 44.1 kHz. */
    public static short[] sine(double hz, double seconds) {
        short[] samples = new short[(int) (44100 * seconds)];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (12000 * Math.sin(2 * Math.PI * hz * i / 44100));
        }
        return samples;
    }
}
