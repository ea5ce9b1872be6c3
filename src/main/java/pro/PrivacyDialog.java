/*
 * Runs a two-step privacy consent flow with DialogLayer dialogs and builds clickable links to the
 * user agreement and privacy policy. showPrivacyDialog asks first. Agreeing calls the callback,
 * while refusing closes it and opens showUserConsentDialog, whose answers go to the same callback.
 * Both dialogs cast the context to BaseActivity for button touch effects, so they need an activity
 * of that type. LinkSpan opens the pages only when the context is a SplashActivity, and
 * hasPermissions is a separate runtime-permission check.
 */
package pro;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.brand.studio.app.R;
import com.pellalor.h07y.hhiu.SplashActivity;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.base.BaseActivity;

import app.common.core.base.AppInfo;

import layer.dialog.core.DialogLayer;
import layer.dialog.core.DialogListeners;

public class PrivacyDialog {

    public static void showPrivacyDialog(Context context, ChoiceCallback callback) {
        DialogLayer mDialog = DialogLayer.with(context);
        mDialog.contentView(R.layout.dialog_notice);
        mDialog.backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000));
        // Outside taps and the back key are both disabled, so the user can leave only through one
        // of the two buttons.
        mDialog.cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new DialogListeners.OnBind() {
                    @Override
                    public void onBind(DialogLayer sheet) {
                    }
                })
                .onClick(R.id.tvKnow, new DialogListeners.OnClick() {
                    @Override
                    public void onClick(DialogLayer dialog, View v) {
                        // The dialog is dismissed before the callback runs, so the callback can
                        // show other UI over a cleared screen.
                        dialog.dismiss();
                        callback.onAgree();

                    }
                })
                .onClick(R.id.tvRefuse, new DialogListeners.OnClick() {

                    @Override
                    public void onClick(DialogLayer dialog, View v) {
                        // Refusing here does not call onRefuse directly. The refusal reaches the
                        // caller only if the user also refuses in the second dialog.
                        dialog.dismiss();
                        // The inner callback forwards both answers unchanged to the original
                        // callback.
                        showUserConsentDialog(
                                context,
                                new ChoiceCallback() {
                                    @Override
                                    public void onAgree() {
                                        callback.onAgree();
                                    }

                                    @Override
                                    public void onRefuse() {
                                        callback.onRefuse();
                                    }
                                }
                        );

                    }
                })
                .bindData(new DialogListeners.OnBind() {
                    @Override
                    public void onBind(DialogLayer sheet) {
                        TextView tvKnow = sheet.getView(R.id.tvKnow);
                        TextView tvRefuse = sheet.getView(R.id.tvRefuse);
                        ((BaseActivity) context).addScaleTouch(tvKnow);
                        ((BaseActivity) context).addScaleTouch(tvRefuse);
                        // The message is built from plain text plus two link spans: type 1 for the
                        // agreement and type 2 for the policy, both made by buildLinkText.
                        String appName = AppInfo.getAppName();
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("感谢您使用").append(appName).append("!\n为了更好的保护您的个人信息安全，" +
                                "希望您仔细阅读").append(
                                buildLinkText(context, "《用户协议》", 1)
                        ).append("和").append(
                                buildLinkText(context, "《隐私政策》", 2)
                        ).append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");

                        TextView tvContent = sheet.getView(R.id.tvContent);
                        // LinkMovementMethod is what lets the ClickableSpans in the text receive
                        // taps. Highlight color 0 is transparent, so tapped links get no
                        // background.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        //取消超链接背景的点击
                        tvContent.setHighlightColor(0);
                        tvContent.setText(builder);
                        TextView tv_tips_one = sheet.getView(R.id.tv_tips_one);
                        TextView tv_tips_two = sheet.getView(R.id.tv_tips_two);
                        TextView tv_tips_three = sheet.getView(R.id.tv_tips_three);
                        // The three tips are shown only when showConsentTips is true.
                        if (!App.getSharedInstance().showConsentTips) {
                            // The flag is read from the App singleton each time the dialog binds,
                            // and the three tip views are hidden or kept together.
                            tv_tips_one.setVisibility(View.GONE);
                            tv_tips_two.setVisibility(View.GONE);
                            tv_tips_three.setVisibility(View.GONE);
                        }
                    }
                })
                .show();
    }


    /**
     * Agreeing dismisses this dialog and calls onAgree. Refusing calls onRefuse but leaves the
     * dialog on screen, and outside taps and back are disabled, so the callback decides what
     * happens next.
     */
    public static void showUserConsentDialog(Context context, ChoiceCallback callback) {
        DialogLayer mDialog = DialogLayer.with(context);
        mDialog.contentView(R.layout.dialog_notice_two);
        mDialog.cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .onClick(R.id.tvKnow, new DialogListeners.OnClick() {
                    @Override
                    public void onClick(DialogLayer dialog, View v) {
                        dialog.dismiss();
                        callback.onAgree();
                    }
                })
                .onClick(R.id.tvRefuse, new DialogListeners.OnClick() {

                    @Override
                    public void onClick(DialogLayer dialog, View v) {
                        // The dialog stays visible after this call.
                        callback.onRefuse();
                    }
                })
                .bindData(new DialogListeners.OnBind() {
                    @Override
                    public void onBind(DialogLayer sheet) {
                        TextView tvKnow = sheet.getView(R.id.tvKnow);
                        TextView tvRefuse = sheet.getView(R.id.tvRefuse);
                        ((BaseActivity) context).addScaleTouch(tvKnow);
                        ((BaseActivity) context).addScaleTouch(tvRefuse);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("需同意").append(
                                buildLinkText(context, "《用户协议》", 1)
                        ).append("和").append(
                                buildLinkText(context, "《隐私政策》", 2)
                        ).append("后我们才能继续为您提供服务");

                        TextView tvContent = sheet.getView(R.id.tvContent);
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        //取消超链接背景的点击
                        tvContent.setHighlightColor(0);
                        tvContent.setText(builder);
                    }
                })
                .show();

    }

    /**
     * Returns false at the first permission not granted, and true only if every permission is
     * granted. An empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {

        for (String p : permissions) {
            int res = ContextCompat.checkSelfPermission(context, p);
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The whole string becomes one link span, colored with cl_00A938, and the type is passed
     * through to choose which page the span opens.
     */
    @NonNull
    public static SpannableString buildLinkText(Context context, String s, int type) {
        SpannableString spanStr = new SpannableString(s);
        LinkSpan span = new LinkSpan(context, ContextCompat.getColor(context, R.color.cl_00A938), type);
        spanStr.setSpan(span, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * A tap opens the user agreement for type 1 and the privacy policy for any other type. Taps
     * within 500 ms of the last accepted one are ignored.
     */
    public static class LinkSpan extends ClickableSpan {
        /**
         * Starts at 0, so the first tap always passes the debounce check.
         */
        public long lastClickTime;
        public Context ctx;
        public int color;
        public int type;

        public LinkSpan(Context ctx, int color, int type) {
            this.ctx = ctx;
            this.color = color;
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {

            // 防止快速重复点击
            if (System.currentTimeMillis() - lastClickTime < 500) {
                // Example: an accepted tap at time t makes a tap at t+300 ms return here, while a
                // tap at t+600 ms goes through.
                return;
            }
            // Only accepted taps reset the timestamp, so ignored taps do not extend the window.
            lastClickTime = System.currentTimeMillis();

            // In any other context the tap does nothing, though it still counts for the debounce.
            if (this.ctx instanceof SplashActivity) {
                if (this.type == 1) {
                    BFYMethod.openUrl((SplashActivity) this.ctx, UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl((SplashActivity) this.ctx, UrlType.UrlTypePrivacy);
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The super call applies the default link styling. The lines after it force bold text,
            // the configured color, an underline and no shadow.
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(this.color);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }


}
