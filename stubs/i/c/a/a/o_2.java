// Stand-in for an obfuscated utility library (not served by any registry under these names): screen
// width in pixels.
package i.c.a.a;

public class o_2 {

    public static int c() {
        return t.b().getResources().getDisplayMetrics().widthPixels;
    }
}
