// Stand-in for an obfuscated utility library (not served by any registry under these names): gives
// the other i.c.a.a helpers and the ToastUtils/NetworkUtils stand-ins the application, the one App
// hands BFYConfig.setApp first thing.
package i.c.a.a;

import android.app.Application;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class t {

    public static void a(Application application) {
        BFYConfig.setApp(application);
    }

    public static Application b() {
        return BFYConfig.getApp();
    }
}
