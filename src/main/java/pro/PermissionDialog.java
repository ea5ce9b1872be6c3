/*
 * Shows two modal DialogLayer dialogs and opens the system notification settings. showNotifyDialog
 * offers a button that calls openAppSettings. showHomePermissionDialog reports the user's choice
 * through ChoiceCallback and stores its layer in the static dialog field so dismissDialog can
 * close it later. addScaleTouch gives buttons a shrink-on-press animation.
 */
package pro;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.brand.studio.app.R;

import app.common.core.base.AppInfo;

import layer.dialog.core.DialogLayer;
import layer.dialog.core.DialogListeners;

public class PermissionDialog {


    /**
     * Closes only the dialog from showHomePermissionDialog, since only its binder sets the field.
     * Does nothing if that dialog was never shown or is already hidden.
     */
    public static void dismissDialog() {
        if (null != dialog && dialog.isShow()) {
            dialog.dismiss();
        }
    }


    public static void showNotifyDialog(final Context context) {
        DialogLayer layer = DialogLayer.with(context);
        layer.contentView(R.layout.dialog_notify);
        // Outside taps do not close this dialog, but unlike the home dialog the back key is left
        // enabled.
        layer.cancelableOnTouchOutside(false);
        layer.backgroundColorInt(ContextCompat.getColor(context, R.color.color_4d000000));
        layer.bindData(new DialogListeners.OnBind() {
            @Override
            public void onBind(final DialogLayer dialog) {
                addScaleTouch(dialog.getView(R.id.tvOpen));
                addScaleTouch(dialog.getView(R.id.ivDismiss));
            }
        })
                .dismissOnClick(R.id.ivDismiss)
                .onClickToDismiss((sheet, view) -> {
                    // Settings are opened first, then the dialog is dismissed.
                    openAppSettings(context);
                    sheet.dismiss();
                }, R.id.tvOpen)
                .show();
    }

    /**
     * Neither button dismisses the dialog, and outside taps and the back key are disabled. The
     * callback must close it, for example through dismissDialog.
     */
    public static void showHomePermissionDialog(final Context context, final ChoiceCallback callback) {
        DialogLayer layer = DialogLayer.with(context);
        layer.contentView(R.layout.dialog_home_permission);
        layer.cancelableOnTouchOutside(false);
        layer.cancelableOnClickKeyBack(false);
        layer.backgroundColorInt(ContextCompat.getColor(context, R.color.color_4d000000));
        layer
                .onClick(R.id.tvKnow, new DialogListeners.OnClick() {
                    @Override
                    public void onClick(DialogLayer dialog, View v) {
                        callback.onAgree();
                    }
                })
                .onClick(R.id.tvRefuse, new DialogListeners.OnClick() {
                    @Override
                    public void onClick(DialogLayer dialog, View v) {
                        callback.onRefuse();
                    }
                })
                .bindData(new DialogListeners.OnBind() {
                    @Override
                    public void onBind(final DialogLayer sheet) {
                        // Each show overwrites the static reference, so dismissDialog closes only
                        // the most recent home dialog.
                        dialog = sheet;
                        TextView tvKnow = sheet.getView(R.id.tvKnow);
                        TextView tvRefuse = sheet.getView(R.id.tvRefuse);
                        addScaleTouch(tvRefuse);
                        addScaleTouch(tvKnow);
                    }
                })
                .show();
    }

    public static void openAppSettings(Context context) {
        // The "banAd" flag is stored as true before any settings screen is launched, whether or
        // not the launch succeeds.
        PreferenceUtil.put("banAd", true);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // API 21 and up takes this branch, API 19 takes the next one, and anything lower opens
            // the general settings screen. The package and uid are sent both under the Settings
            // extras and under plain string keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + AppInfo.getAppPackageName()));
                context.startActivity(intent);
            } else {
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        } catch (Exception e) {
            // If any launch above throws, for example when no activity handles the action, this
            // falls back to the app details screen. NEW_TASK allows starting it from a
            // non-activity context, and this start is not guarded.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    /**
     * Set only in showHomePermissionDialog's binder. It keeps referencing the layer after
     * dismissal until the next show replaces it.
     */
    public static DialogLayer dialog;

    /**
     * Replaces any touch listener already set on the view.
     */
    public static void addScaleTouch(View view) {
        view
                .setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                view.animate()
                                        .scaleX(0.9f)
                                        .scaleY(0.9f)
                                        .setDuration(50)
                                        .start();
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                view.animate()
                                        .scaleX(1.0f)
                                        .scaleY(1.0f)
                                        .setDuration(50)
                                        .start();
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the view's own click
                        // handling still runs; the scale animation is only visual.
                        return false;
                    }
                });
    }


}
