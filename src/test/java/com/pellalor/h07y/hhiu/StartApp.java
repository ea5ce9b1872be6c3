package com.pellalor.h07y.hhiu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Starts the app as Android would and walks a user through it: App, SplashActivity from the
 * launcher intent, the consent dialog (agree), the home screen with the tuner, its pay dialog and
 * the About screen. Each screen and dialog it reaches is printed (its texts) and saved as a PNG
 * in target/screens. With -Dwav=FILE the microphone plays that WAV file to the tuner. Not a test
 * (surefire skips it); run it with: mvn -q test -Dtest=StartApp [-Dwav=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    private final File dir = new File("target/screens");
    private int count;

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String wav = System.getProperty("wav", "");
        Screens.microphone(wav.isEmpty() ? new short[0] : readWav(new File(wav)));

        Activity splash = Screens.start(Screens.launcherIntent());
        show("splash", splash);
        System.out.println("> agree (tvKnow)");
        Screens.click(R.id.tvKnow);

        Activity main = Screens.follow(splash);
        show("home", main);
        answerDialogs(main);
        if (!wav.isEmpty()) {
            // The tuner reads the microphone in the background; give it the length of the file.
            Screens.waitFor(() -> false, 3000);
            answerDialogs(main);
        }
        show("home", main);

        System.out.println("> click img_home_pro");
        Screens.click(main.findViewById(R.id.img_home_pro));
        show("pay", main);
        System.out.println("> click iv_pro_centre_back, then img_setting");
        Screens.click(R.id.iv_pro_centre_back);
        Screens.click(main.findViewById(R.id.img_setting));
        show("about", Screens.follow(main));
    }

    /** Answers the dialogs of a first launch: the microphone permission, then the tips. */
    private void answerDialogs(Activity activity) throws IOException {
        Screens.waitFor(() -> false, 200);
        Dialog dialog;
        while ((dialog = Screens.dialog()) != null) {
            View confirm = firstShown(dialog, R.id.tvKnow, R.id.tv_sure, R.id.tvOpen, R.id.ivDismiss, R.id.iv_data_error_close);
            if (confirm == null) break;
            show("home", activity);
            System.out.println("> click " + activity.getResources().getResourceEntryName(confirm.getId()));
            Screens.click(confirm);
            Screens.waitFor(() -> false, 200);
        }
    }

    private static View firstShown(Dialog dialog, int... ids) {
        for (int id : ids) {
            View view = dialog.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    private void show(String name, Activity activity) throws IOException {
        Screens.idle();
        count++;
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + count + " " + name + " (" + activity.getClass().getSimpleName() + ")");
        System.out.println(String.join(" | ", Screens.texts(decor)));
        Screens.savePng(decor, new File(dir, count + "-" + name + ".png"));
        Dialog dialog = Screens.dialog();
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("   dialog: " + String.join(" | ", Screens.texts(dialogDecor)));
            Screens.savePng(dialogDecor, new File(dir, count + "-" + name + "-dialog.png"));
        }
    }

    /** 16-bit PCM WAV at 44.1 kHz; stereo is mixed down to mono. */
    private static short[] readWav(File file) throws IOException {
        ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 1;
        data.position(12);
        while (data.remaining() >= 8) {
            String id = new String(new byte[]{data.get(), data.get(), data.get(), data.get()}, "US-ASCII");
            int size = data.getInt();
            if (id.equals("fmt ")) {
                int start = data.position();
                data.getShort();
                channels = data.getShort();
                data.position(start + size);
            } else if (id.equals("data")) {
                short[] samples = new short[Math.min(size, data.remaining()) / 2 / channels];
                for (int i = 0; i < samples.length; i++) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) sum += data.getShort();
                    samples[i] = (short) (sum / channels);
                }
                return samples;
            } else {
                data.position(data.position() + size + (size & 1));
            }
        }
        throw new IOException("no data chunk in " + file);
    }
}
