/*
 * Abstract base for screens built on BFYBaseActivity. Subclasses supply a layout through
 * getLayoutRes and set up their views in initViews, which initBaseView calls after making the
 * status bar transparent. EventBus MessageEvents are relayed to a per-activity listener list. The
 * activity registers with EventBus on the first addMessageListener call and unregisters in
 * onDestroy, which also unregisters the broadcast receiver. Other helpers cover a shared
 * double-click guard, a press-scale effect and a cached status-bar height.
 */
package com.pellalor.h07y.hhiu.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.SplashActivity;

import common.tuner.app.core.util.event.MessageEvent;
import pro.EventLogger;
import com.blankj.utilcode.util.SizeUtils;
import app.ui.statusbar.StatusBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {

    public abstract @LayoutRes int getLayoutRes();
    public abstract void initViews(Bundle savedInstanceState);
    public void onAction(String action) {
        EventLogger.onEvent(this, action);
    }

    /**
     * Static, so it is shared by every activity: a click on one screen blocks clicks on any other
     * screen within 500 ms. With clicks at 1000, 1300 and 1600 ms, the second returns true without
     * updating the time, and the third passes because 600 ≥ 500.
     */
    public static long lastClickTime;

    // Treats a second click within 500 ms as a repeat
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        if (Math.abs((time - lastClickTime)) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Returning false leaves the touch unconsumed, so click listeners still fire; the view shrinks
     * to 90% on press and springs back on release or cancel.
     */
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * One receiver per activity, created on first use and reused by later registerReceiver calls.
     */
    public ActionReceiver receiver;

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return getLayoutRes();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // The status bar is set up before initViews, so subclasses can adjust views against it.
        StatusBarUtils.applyStatusBarTransparency(getWindow());
        setBarForWhite();
        initViews(savedInstanceState);

        // Message 1 closes every screen except the splash screen
        addMessageListener(new MessageListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                if (event.getMessage() == 1) {
                    if (!(BaseActivity.this instanceof SplashActivity)) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens only in addMessageListener, so screens without listeners are
        // skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (receiver != null) {
            // unregisterReceiver throws when the receiver is not registered; any such exception is
            // swallowed.
            try {
                this.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A null array does nothing; each call registers the same receiver again with a new filter.
     */
    public final void registerReceiver(String[] actions) {
        if (actions == null) {
            return;
        }

        final IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (receiver == null) {
            receiver = new ActionReceiver();
        }
        this.registerReceiver(receiver, filter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // size() is re-read each pass, so a listener added during dispatch also receives the
        // current event.
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).onMessageEvent(message);
        }
    }

    public ArrayList<MessageListener> listeners = new ArrayList<>();

    public interface MessageListener {
        void onMessageEvent(MessageEvent message);
    }

    /**
     * Registers this activity with EventBus only once, however many listeners are added.
     */
    public void addMessageListener(MessageListener listener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listeners.add(listener);
    }

    public void postEvent(int message, Object object) {
        EventBus.getDefault().post(new MessageEvent(message, object));
    }

    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action never reach onReceived.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            onReceived(context, intent);
        }
    }

    /**
     * Empty by default; subclasses override it to handle the actions passed to registerReceiver.
     */
    public void onReceived(Context context, Intent intent) {}

    // Sizes the view to the top inset, cached in preferences after the first lookup
    public void applyStatusBarHeight(View statusHeight) {
        // A positive cached height is applied at once; 0 means it has not been measured yet.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams params = statusHeight.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH", 0);
            statusHeight.setLayoutParams(params);
            return;
        }

        i.l.a.b.b().a(this);
        // Without a cached value, the height is applied later, inside this callback.
        i.l.a.b.b().a(this, obj -> {
            ViewGroup.LayoutParams params = statusHeight.getLayoutParams();
            // Only the bottom of the first reported rect is used. When there is none, the fallback
            // SizeUtils.dp2px(10.0F) is cached too, so the lookup runs only once.
            if (obj.a && obj.b.size() > 0) {
                int height = obj.b.get(0).bottom;
                params.height = height;
                PreferenceUtil.put("screenTopH", params.height);
            } else {
                PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10.0F));
                params.height = SizeUtils.dp2px(10.0F);
            }
            statusHeight.setLayoutParams(params);
        });
    }

}
