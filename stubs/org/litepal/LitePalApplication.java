// Stand-in for LitePal's application base class (LitePal is not served by the registry): a plain
// Application; the app keeps no LitePal database.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
