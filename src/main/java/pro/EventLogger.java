package pro;

import android.content.Context;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.BFYMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The app's analytics: events are written to the log only.
 */
public class EventLogger {

    public static final String TAG = "EventLogger";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    public static void logEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    /**
     * True when the remote ad switch is off; then no launch or splash ad is shown.
     */
    public static boolean isAdBlocked() {
        return !BFYMethod.isShowAdState();
    }

    /**
     * Adds days to a yyyy-MM-dd date. An unreadable date comes back unchanged.
     */
    public static String addDays(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }
}
