package com.pellalor.h07y.hhiu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.only_watch.OnlyWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScratchScreensRun {

    void show(String name, Activity a) throws Exception {
        Screens.idle();
        System.out.println("== " + name + " " + a.getClass().getSimpleName() + " finishing=" + a.isFinishing());
        System.out.println(String.join(" | ", Screens.texts(a.getWindow().getDecorView())));
        Screens.savePng(a.getWindow().getDecorView(), new File("/tmp/screens-png/" + name + ".png"));
        if (Screens.dialog() != null) System.out.println("  dialog: " + String.join(" | ", Screens.texts(Screens.dialog().getWindow().getDecorView())));
    }

    @Test
    public void refuse() throws Exception {
        Activity splash = Screens.start(Screens.launcherIntent());
        Screens.click(R.id.tvRefuse);
        show("refuse1", splash);
        Screens.click(R.id.tvRefuse);
        System.out.println("onlyWatch=" + App.onlyWatchMode + " finishing=" + splash.isFinishing());
        Activity ow = Screens.follow(splash);
        show("onlywatch", ow);
        ow.findViewById(R.id.cl_function_one).performClick();
        Activity l = Screens.follow(ow); show("long", l);
        Thread.sleep(600);
        ow.findViewById(R.id.cl_function_two).performClick();
        Activity c = Screens.follow(ow); show("content", c);
        Thread.sleep(600);
        ow.findViewById(R.id.tv_base).performClick();
        Activity ab = Screens.follow(ow); show("onlyabout", ab);
        Thread.sleep(600);
        ab.findViewById(R.id.rl_setting_score).performClick();
        show("callus", Screens.follow(ab));
        Thread.sleep(600);
        ab.findViewById(R.id.rl_about_notice).performClick();
        show("precautions", Screens.follow(ab));
        Thread.sleep(600);
        ab.findViewById(R.id.rl_test_google).performClick();
        Intent pi = Screens.nextStarted(ab);
        System.out.println("privacy intent " + pi);
        show("privacy", Robolectric.buildActivity(UrlActivity.class, pi).setup().get());
        Thread.sleep(600);
        ow.findViewById(R.id.tv_connect).performClick();
        Intent i = Screens.nextStarted(ow);
        System.out.println("connect -> " + i.getComponent().getClassName() + " finishing=" + ow.isFinishing());
        Activity s2 = Screens.start(i);
        show("splash2", s2);
        Screens.click(R.id.tvKnow);
        System.out.println("onlyWatch=" + App.onlyWatchMode + " next=" + Screens.nextStarted(s2).getComponent().getClassName());
    }

    @Test
    public void agreedAndUrl() throws Exception {
        PreferenceUtil.put("app_version", i.c.a.a.d_2.d());
        Intent launch = Screens.launcherIntent().putExtra("url", "file:///android_asset/privacy_policy.html");
        Activity splash = Screens.start(launch);
        System.out.println("dialog=" + Screens.dialog() + " adShowCount=" + App.adShowCount);
        Activity main = Screens.follow(splash);
        Intent u = Screens.nextStarted(main);
        System.out.println("main started " + u);
        Activity url = Screens.start(u);
        show("url", url);
        Thread.sleep(600);
        main.findViewById(R.id.img_setting).performClick();
        Screens.idle();
        Intent about = Screens.nextStarted(main);
        System.out.println("setting -> " + about);
        Activity ab = Screens.start(about);
        show("about", ab);
        ab.findViewById(R.id.rl_user_agreement).performClick();
        Activity ua = Robolectric.buildActivity(UrlActivity.class, Screens.nextStarted(ab)).setup().get();
        show("agreement", ua);
        Thread.sleep(600);
        ab.findViewById(R.id.cl_pro).performClick();
        show("about-pay", ab);
        Activity sa = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        Screens.idle();
        System.out.println("splashAd finishing=" + sa.isFinishing());
    }

    @Test
    public void select() throws Exception {
        PreferenceUtil.put("app_version", i.c.a.a.d_2.d());
        PreferenceUtil.put("selectTunerItem", 12);
        TunerSelectActivity a = Robolectric.buildActivity(TunerSelectActivity.class).setup().get();
        Screens.idle();
        show("select", a);
        System.out.println("page=" + a.mViewPager.getCurrentItem() + " sel=" + a.selectedItem + " p3=" + a.fragmentPage3.getSelectedPosition() + " p0=" + a.fragmentPage0.getSelectedPosition());
        a.mViewPager.setCurrentItem(0);
        Screens.idle();
        show("select0", a);
        System.out.println("sel=" + a.selectedItem);
        a.findViewById(R.id.tv_sure).performClick();
        Screens.idle();
        System.out.println("result=" + shadowOf(a).getResultCode() + " " + shadowOf(a).getResultIntent());
    }
}
