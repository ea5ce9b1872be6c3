// Stand-in for the launcher of the push/keep-alive service (that service is not part of this build):
// there is nothing to start.
package common.tuner.app.core.service;

import android.content.Context;

public class ServiceLauncher {

    public static void launch(Context context, String action) {
    }
}
