// Stand-in for an obfuscated utility library (not served by any registry under these names): dp to
// pixels.
package i.c.a.a;

import android.content.res.Resources;

public class p_2 {

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
