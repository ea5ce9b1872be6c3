/*
 * Pairs each setup with its teardown: the view binding made in onCreateView is undone in
 * onDestroyView, and the one shared ActionReceiver is unregistered in onDestroy. initView runs
 * after binding, so bound fields are usable there, but before the view is returned and attached.
 * Every helper that reaches the host casts it to BaseActivity, so the fragment must be attached to
 * one, or requireActivity or the cast throws.
 */
package lib.tuner.app.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellalor.h07y.hhiu.base.BaseActivity;

import pro.EventLogger;

/**
 * Base of the app's fragments (TunerFragment, OnlyWatchFragment, SelectTunerFragment): inflates
 * getLayoutId(), binds Butter Knife and hands over to initView. The press animation and the
 * status bar spacer are the host BaseActivity's own.
 */
public abstract class BaseFragment extends Fragment {

    public abstract @LayoutRes int getLayoutId();
    public abstract void initView(Bundle savedInstanceState);

    public Unbinder unbinder;
    public ActionReceiver receiver;
    public long lastClickTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bindings; binding first is what
        // makes the annotated fields non-null inside initView.
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        return view;
    }

    // Treats a second click within time ms as a repeat
    public boolean isFastClick(int time) {
        long now = System.currentTimeMillis();
        // With time 500, clicks at 1000 and 1300 give false then true, and lastClickTime stays
        // 1000, so a third click at 1600 passes again. Only accepted clicks move the timestamp.
        if (Math.abs(now - lastClickTime) < time) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void addScaleTouch(View view) {
        ((BaseActivity) requireActivity()).addScaleTouch(view);
    }

    // The cards of the only-watch screen use the same press animation
    public void addScaleTouch2(View view) {
        ((BaseActivity) requireActivity()).addScaleTouch(view);
    }

    public void setStatusHeight(View statusHeight) {
        ((BaseActivity) requireActivity()).applyStatusBarHeight(statusHeight);
    }

    public void logEvent(String event) {
        EventLogger.onEvent(requireContext(), event);
    }

    public final void registerReceiver(String[] actions) {
        if (actions == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // The receiver is created once and reused, so each call registers the same object again
        // with the new filter, and handleReceiver gets the actions of every list passed so far.
        if (receiver == null) {
            receiver = new ActionReceiver();
        }
        requireContext().registerReceiver(receiver, filter);
    }

    public void handleReceiver(Context context, Intent intent) {
    }

    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action stop here, so handleReceiver overrides can read getAction
            // without their own null check.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            handleReceiver(context, intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field makes a second onDestroyView do nothing instead of unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors are swallowed because the receiver may exist without ever having been registered.
        if (receiver != null) {
            try {
                requireContext().unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }
    }
}
