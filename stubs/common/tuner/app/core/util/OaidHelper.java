// Stand-in for the OAID (device advertising id) helper: there is no OAID provider here, so fetch
// reports onFailure on the main looper.
package common.tuner.app.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class OaidHelper {

    public interface Callback {
        void onSuccess(@NonNull String id);

        void onFailure(@NonNull String id);
    }

    private final Callback callback;

    public OaidHelper(Callback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("no OAID provider"));
    }
}
