/*
 * Caches notification items received as a JSON push payload, then posts them one at a time as a
 * single custom-layout notification. parseAndCache reads the "item" field as a JSON array of
 * NotificationItem and hands a non-empty list to NotificationRepository. tryWakeupPush allows a
 * post only under a per-day count and after a ten-minute gap, both kept in PrefStore.
 * showNextNotification picks cached items in turn through a stored "notifyPos" counter, and
 * showNotification builds the channel, RemoteViews and tap intent. Every post uses notification id
 * 10284, so each one replaces the previous, and the static manager field lets the next call cancel
 * the current one first.
 */
package pro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brand.studio.app.R;
import com.pellalor.h07y.hhiu.SplashActivity;
import com.vendor.toolbox.client.push.activity.BrowserUrlActivity;

import app.common.core.base.PrefStore;
import app.main.core.base.push.NotificationItem;
import app.main.core.base.push.NotificationRepository;

import java.util.List;

import org.json.JSONObject;

public class NotifyHelper {

    /**
     * 解析推送消息并缓存
     */
    public static void parseAndCache(String pushStr) {
        // pushStr must be non-null: a null would throw here, outside the try. An empty string is
        // skipped and leaves the cache as it was.
        if (!pushStr.equals("")) {
            try {
                // 1.直接解析json
                JSONObject jsonObject = new JSONObject(pushStr);
                // "item" holds the array as a JSON string rather than nested JSON. If the key is
                // missing, getString throws and the catch below leaves the cache unchanged.
                String pushDataStr = jsonObject.getString("item");
                // The TypeToken keeps the generic element type, so Gson builds NotificationItem
                // objects instead of raw maps.
                List<NotificationItem> notifyList = new Gson().fromJson(
                        pushDataStr,
                        new TypeToken<List<NotificationItem>>() {
                        }.getType()
                );

                // 2.缓存
                if (notifyList != null && notifyList.size() > 0) {
                    // Only a non-empty list replaces the cache, so a payload with an empty array
                    // keeps the previously cached items.
                    NotificationRepository.saveItems(notifyList);
                }
            } catch (Exception e) {
                // Any parse failure is printed and swallowed, and the caller gets no signal that
                // nothing was cached.
                e.printStackTrace();
            }
        }
    }

    /**
     * 未达到每日次数上限、且离上次推送达到10分钟，才会执行推送
     */
    public static void tryWakeupPush(Context context) {
        // The daily limit comes from the remote config key, defaulting to "5". A value that is not
        // an integer throws NumberFormatException to the caller.
        int pushMaxNum = Integer.parseInt(BFYConfig.getOtherParamsForKey("wakeupPushMaxNum", "5"));//每天推送最大数量，默认5次
        // The counter is stored under the day string from EventLogger.formatDay, so the first call
        // on a new day reads a fresh key and starts at 0.
        int pushNum = PrefStore.getInstance().getInt(EventLogger.formatDay(System.currentTimeMillis()), 0);//当日已推送次数
        long lastPushTime = PrefStore.getInstance().getLong("lastPushTime", 0L);//上次推送通知时间

        Log.e("afwafs", "push1" + (pushNum < pushMaxNum));
        // Both checks must pass. Example: limit 5, count 4, last post 12 minutes ago: it posts and
        // the count becomes 5. A call 3 minutes later fails the 600000 ms gap check anyway.
        // Because lastPushTime defaults to 0, the very first call always passes the gap check.
        if (pushNum < pushMaxNum && System.currentTimeMillis() - lastPushTime >= 10 * 60_000) {
            Log.e("afwafs", "push2");
            showNextNotification(context);
            // The count and the timestamp are updated even when showNextNotification returned
            // early with nothing cached, so an empty cache still uses up attempts.
            PrefStore.getInstance().putInt(EventLogger.formatDay(System.currentTimeMillis()), pushNum + 1);
            PrefStore.getInstance().putLong("lastPushTime", System.currentTimeMillis());
        }
    }

    /**
     * Null until showNotification first runs. It is kept so showNextNotification can cancel the
     * previous notification before posting another.
     */
    public static NotificationManager manager;

    /**
     * 显示下一条通知
     */
    public static void showNextNotification(Context context) {
        if (context == null) {
            return;
        }

        if (manager != null) {
            // The cancel happens before the early returns below, so with an empty cache the old
            // notification disappears and nothing replaces it.
            manager.cancel(10284);
        }

        if (NotificationRepository.getCached() == null) {
            return;
        }

        List<NotificationItem> notificationItemList = NotificationRepository.getCached().getItems();
        if (notificationItemList == null || notificationItemList.size() == 0) {
            return;
        }
        // 轮流显示缓存的通知
        int curPos = PrefStore.getInstance().getInt("notifyPos", 0) % (notificationItemList.size());
        // The index is the raw stored counter modulo the list size. Example: counter 7 with 3
        // items picks index 1. The counter grows without wrapping and is advanced before showing,
        // so a failing item still moves the rotation on.
        PrefStore.getInstance().putInt("notifyPos", PrefStore.getInstance().getInt("notifyPos", 0) + 1);

        NotificationItem item = notificationItemList.get(curPos);
        showNotification(context, item);
    }

    /**
     * 显示通知
     */
    public static void showNotification(Context context, NotificationItem item) {
        if (item == null) {
            return;
        }
        String url = item.getUrl();
        String title = item.getTitle();
        String go = item.getGo();
        String text = item.getText();
        // The type arrives as a string. A non-numeric value throws NumberFormatException here,
        // uncaught, before anything is posted. It selects both the layout and the icon.
        int type = Integer.parseInt(item.getType());
        Log.e("afwafs", "title="+title);

        // Stored in the static field so later calls can cancel this notification.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Notification channels exist only from Android 8.0. The channel is created on every call
        // with the same id "10284", silent and without vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("10284", "notification channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("notification description");
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null); // 无声音
            manager.createNotificationChannel(channel);
        }
        // Cancel and notify share id 10284, so at most one notification from this helper is
        // visible at a time.
        manager.cancel(10284);

        int layoutId = R.layout.customer_notitfication_layout;
        // Layout choice: types 111–115 use layout2, 121–124 use layout2_small, and every other
        // value uses the default layout. Example: 113 gives layout2, while 3 or 120 gives the
        // default.
        if (type >= 111 && type < 116) {
            layoutId = R.layout.customer_notitfication_layout2;
        } else if (type >= 121 && type < 125) {
            layoutId = R.layout.customer_notitfication_layout2_small;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);

        // The same view ids are filled whatever layout was chosen, so all three layouts must
        // contain title, text and icon views.
        remoteViews.setTextViewText(butterknife.R.id.title, title);
        remoteViews.setTextViewText(butterknife.R.id.text, text);
        int iconRes = getIconRes(type);
        remoteViews.setImageViewResource(butterknife.R.id.icon, iconRes);

        Intent intent;
        // url must be non-null, and an empty url opens SplashActivity. With a url, "appBrowser"
        // opens SplashActivity and every other go value opens BrowserUrlActivity. go must be
        // non-null here, or equals throws.
        if (!url.equals("")) {
            if (go.equals("appBrowser")) {
                intent = new Intent(context, SplashActivity.class);
            } else if (go.equals("systemBrowser")) {
                intent = new Intent(context, BrowserUrlActivity.class);
            } else if (go.equals("alipay")) {
                intent = new Intent(context, BrowserUrlActivity.class);
            } else if (go.equals("weChat")) {
                intent = new Intent(context, BrowserUrlActivity.class);
            } else {
                intent = new Intent(context, BrowserUrlActivity.class);
            }
        } else {
            intent = new Intent(context, SplashActivity.class);
        }

        // The target activity receives the item's url, title and go through these extras.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("go", go);
        // NEW_TASK is needed to start an activity from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap always delivers the latest item's data.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "10284");
        builder.setAutoCancel(true)
                .setContent(remoteViews)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(text)
                .setVibrate(new long[]{0})
                .setDefaults(16)
                .setSound(null)
                .setGroup("group")
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setChannelId("10284");

        Notification notification = builder.build();
        manager.notify(10284, notification);
    }

    /**
     * Types 1–19, 111–115 and 121–124 each have their own icon. Any other value, including 19
     * itself, falls through to icon_notify_19. For example, 120 gets icon 19.
     */
    public static int getIconRes(int icon) {
        switch (icon) {
            case 1:
                return R.mipmap.icon_notify_1;
            case 2:
                return R.mipmap.icon_notify_2;
            case 3:
                return R.mipmap.icon_notify_3;
            case 4:
                return R.mipmap.icon_notify_4;
            case 5:
                return R.mipmap.icon_notify_5;
            case 6:
                return R.mipmap.icon_notify_6;
            case 7:
                return R.mipmap.icon_notify_7;
            case 8:
                return R.mipmap.icon_notify_8;
            case 9:
                return R.mipmap.icon_notify_9;
            case 10:
                return R.mipmap.icon_notify_10;
            case 11:
                return R.mipmap.icon_notify_11;
            case 12:
                return R.mipmap.icon_notify_12;
            case 13:
                return R.mipmap.icon_notify_13;
            case 14:
                return R.mipmap.icon_notify_14;
            case 15:
                return R.mipmap.icon_notify_15;
            case 16:
                return R.mipmap.icon_notify_16;
            case 17:
                return R.mipmap.icon_notify_17;
            case 18:
                return R.mipmap.icon_notify_18;
            case 111:
                return R.mipmap.icon_notify_111;
            case 112:
                return R.mipmap.icon_notify_112;
            case 113:
                return R.mipmap.icon_notify_113;
            case 114:
                return R.mipmap.icon_notify_114;
            case 115:
                return R.mipmap.icon_notify_115;
            case 121:
                return R.mipmap.icon_notify_121;
            case 122:
                return R.mipmap.icon_notify_122;
            case 123:
                return R.mipmap.icon_notify_123;
            case 124:
                return R.mipmap.icon_notify_124;
            case 19:
            default:
                return R.mipmap.icon_notify_19;
        }
    }
}
