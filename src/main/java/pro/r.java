package pro;

import android.content.Context;

/**
 * Analytics under its short name; see EventLogger.
 */
public class r {
    public static void b(Context context, String eventId) {
        EventLogger.onEvent(context, eventId);
    }
}
