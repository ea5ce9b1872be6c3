// Stand-in for an obfuscated utility library (not served by any registry under these names): holds the
// application for the other i.c.a.a helpers and the ToastUtils/NetworkUtils stand-ins.
package i.c.a.a;

import android.app.Application;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class t {

    private static Application app;

    public static void a(Application application) {
        app = application;
    }

    // Before a(app) runs (App reads d_2 first), the application given to BFYConfig.setApp.
    public static Application b() {
        return app != null ? app : BFYConfig.getApp();
    }
}
