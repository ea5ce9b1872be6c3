/*
 * Application subclass that, at process start, stores itself as the static instance and sets up
 * BFYConfig with a device identifier. The identifier is either read from cache or fetched
 * asynchronously. Collection, analytics, push, ads and crash reporting start only when the stored
 * version matches the running one. Lifecycle callbacks count started activities to detect
 * background and foreground switches. The stop callback writes lastCheckTime when the app goes to
 * the background, and isRateLimited reads it on return. initReady, set by initOaidConfig, gates
 * the splash ad shown on that return.
 */
package com.pellalor.h07y.hhiu.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.pellalor.h07y.hhiu.SplashActivity;
import com.pellalor.h07y.hhiu.SplashAdActivity;
import com.pellalor.h07y.hhiu.base.BaseActivity;
import com.pellalor.h07y.hhiu.UrlActivity;

import common.tuner.app.core.service.ServiceLauncher;
import pro.EventLogger;
import common.tuner.app.core.util.OaidHelper;
import pro.RewardAdLoader;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {

    public static final String TAG = "MyApplication";

    /**
     * Null until onCreate runs; getInstance and getSharedInstance both return this same field.
     */
    public static App instance;

    public static boolean billingStarted;
    public static boolean updateTipShown;
    // Set when the user refuses consent; OnlyWatchFragment reads it to pick its top bar.
    public static boolean onlyWatchMode = false;

    public String tagline = "专业调音工具，简单易用";
    public String subtitle = "又快又准，训练你的音准敏感度";

    /**
     * Only read here: the return-to-foreground splash ad is shown only while this is 0.
     */
    public static int adShowCount = 0;

    public static App getInstance() {
        return instance;
    }

    public static synchronized App getSharedInstance() {
        return instance;
    }

    /**
     * Number of activities started but not yet stopped; moving from 0 to 1 marks a return to the
     * foreground.
     */
    public int activeCount = 0;
    /**
     * Starts false, so the first activity start after launch is not treated as a return from the
     * background.
     */
    public boolean inBackground = false;

    /**
     * False until BFYConfig has been given an identifier; on a first run this happens later, on
     * the main thread.
     */
    public boolean initReady = false;
    public boolean showConsentTips = false;

    /**
     * Empty until a fetch finishes, then the fetched identifier or "error".
     */
    public String oaid = "";
    public boolean versionMatched;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before BFYConfig.setApp and initOaidConfig, whose callbacks use
        // App.getInstance().
        instance = this;
        BFYConfig.setApp(instance);

        String config = PreferenceUtil.getString("app_version", "");
        // Collection and the SDKs in initSdks start only when the stored "app_version" equals
        // AppUtils.getAppVersionName(). Otherwise JCollectionAuth stays off for this launch.
        versionMatched = config.equals(AppUtils.getAppVersionName());

        if (!versionMatched) {
            JCollectionAuth.setAuth(instance, false);
        }

        // Runs before initOaidConfig because the SPUtils and AppUtils calls there rely on it.
        Utils.init(this);
        initOaidConfig();

        if (versionMatched) {
            initSdks();
        }

        registerLifecycleCallbacks();
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                activeCount++;
                if (activeCount == 1) {
                    if (inBackground) {
                        Log.e(TAG, "onActivityStarted: 应用进入前台");
                        inBackground = false;
                        // Runs on every return from the background, before any of the ad checks
                        // below can return early.
                        ServiceLauncher.launch(activity, "intoApp");
                        // Returning from the background shows the splash ad again, unless suppressed
                        if (!initReady) return;
                        // lastCheckTime holds the moment the app went to the background. Leaving
                        // at 10000 ms and returning at 10500 gives 500 < 700, so no ad is shown;
                        // returning at 12000 passes and resets lastCheckTime to 12000.
                        if (isRateLimited(700)) return;
                        if (adShowCount != 0) return;
                        // banAd is a one-shot suppression: it skips a single ad and is cleared at
                        // once.
                        if (PreferenceUtil.getBoolean("banAd", false)) {
                            PreferenceUtil.put("banAd", false);
                            return;
                        }
                        // No splash ad over the splash and URL screens or over the ad screen
                        // itself.
                        if (activity instanceof SplashActivity ||
                            activity instanceof UrlActivity ||
                            activity instanceof SplashAdActivity) return;
                        if (EventLogger.isAdBlocked()) return;
                        if (activity instanceof BaseActivity) {
                            // The ad opens after 100 ms, and only if the activity is not finishing
                            // by then; activities outside BaseActivity never get it.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (!activity.isFinishing()) {
                                        Intent intent = new Intent(activity, SplashAdActivity.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            }, 100);
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activeCount--;
                if (activeCount <= 0) {
                    // Guards against logging and launching the service twice for one background
                    // switch.
                    if (inBackground) return;
                    Log.e(TAG, "onActivityStarted: 应用进入后台");
                    inBackground = true;
                    // Records the time of going to the background for the isRateLimited check on
                    // return.
                    lastCheckTime = System.currentTimeMillis();
                    // banService suppresses the background service launch for one switch; it is
                    // reset below every time.
                    if (!PreferenceUtil.getBoolean("banService", false)) {
                        ServiceLauncher.launch(activity, "start");
                    }
                    PreferenceUtil.put("banService", false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public final void initOaidConfig() {
        // An empty value means no fetch has ever finished; after a failure "error" is stored, so
        // later launches take the cached branch and do not fetch again.
        String oaidCache = SPUtils.getInstance().getString("oaid_", "");
        if (oaidCache.equals("")) {
            // Configures without an identifier first, so BFYConfig is usable while the
            // asynchronous fetch is still running.
            BFYConfig.init(
                    AppUtils.getAppPackageName(),
                    AppUtils.getAppName(),
                    "YOUR_APP_ID",
                    "YOUR_APP_SECRET",
                    AppUtils.getAppVersionName(),
                    String.valueOf(AppUtils.getAppVersionCode()),
                    "yingyongbao",
                    instance
            );
            new OaidHelper(new OaidHelper.Callback() {
                @Override
                public void onSuccess(@NonNull String id) {
                    SPUtils.getInstance().put("oaid_", id);
                    oaid = id;
                    // Posting to the main looper keeps the re-init and the initReady write on the
                    // main thread, where onActivityStarted reads initReady.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        BFYConfig.init(
                                AppUtils.getAppPackageName(),
                                AppUtils.getAppName(),
                                "YOUR_APP_ID",
                                "YOUR_APP_SECRET",
                                AppUtils.getAppVersionName(),
                                String.valueOf(AppUtils.getAppVersionCode()),
                                "yingyongbao",
                                oaid,
                                App.getInstance()
                        );
                        initReady = true;
                    });
                }

                @Override
                public void onFailure(@NonNull String id) {
                    // A failure still completes setup, with "error" as the identifier, so
                    // initReady still becomes true.
                    oaid = "error";
                    SPUtils.getInstance().put("oaid_", oaid);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        BFYConfig.init(
                                AppUtils.getAppPackageName(),
                                AppUtils.getAppName(),
                                "YOUR_APP_ID",
                                "YOUR_APP_SECRET",
                                AppUtils.getAppVersionName(),
                                String.valueOf(AppUtils.getAppVersionCode()),
                                "yingyongbao",
                                oaid,
                                App.getInstance()
                        );
                        initReady = true;
                    });
                }
            }).fetch(this);
        } else {
            BFYConfig.init(
                    AppUtils.getAppPackageName(),
                    AppUtils.getAppName(),
                    "YOUR_APP_ID",
                    "YOUR_APP_SECRET",
                    AppUtils.getAppVersionName(),
                    String.valueOf(AppUtils.getAppVersionCode()),
                    "yingyongbao",
                    oaidCache,
                    instance
            );
            // The cached path is synchronous, so initReady is true before any activity starts.
            initReady = true;
        }
    }

    public void initSdks() {
        // Reverses the setAuth(false) that onCreate applies when the version does not match.
        JCollectionAuth.setAuth(instance, true);
        JAnalyticsInterface.init(instance);
        JPushInterface.init(instance);

        BFYAdMethod.initAd(
                instance,
                AppUtils.getAppPackageName() + "_android",
                true,
                RewardAdLoader.getAdConfig(),
                false
        );

        CrashReport.initCrashReport(
                instance,
                "YOUR_BUGLY_APP_ID",
                false
        );
    }

    /**
     * Shared by the background callback and isRateLimited; 0 means neither has run yet.
     */
    public long lastCheckTime = 0;

    // Returns true when called again within the given interval in milliseconds
    public final boolean isRateLimited(int interval) {
        long now = System.currentTimeMillis();
        if (now - lastCheckTime < interval) {
            return true;
        }
        lastCheckTime = now;
        return false;
    }

    /**
     * Grants access in review state, when ads are off, or when either pro flag is stored; only
     * when all four checks fail does it return false.
     */
    public boolean hasProAccess() {
        if (BFYMethod.isReviewState()) return true;
        if (!BFYMethod.isShowAdState()) return true;
        if (PreferenceUtil.getBoolean("isSevenPro", false)) return true;
        if (PreferenceUtil.getBoolean("isPro", false)) return true;
        return false;
    }

}
