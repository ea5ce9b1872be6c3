// Stand-in for the TarsosDSP-like audio library the app was built with; it is not served by any
// registry under these obfuscated names, so this is own code with only the members the app calls.
package f.a.a;

/**
 * One buffer of audio as floats in -1..1, handed to the processors by the dispatcher.
 */
public class b {

    private final float[] buffer;

    public b(float[] buffer) {
        this.buffer = buffer;
    }

    public float[] a() {
        return buffer;
    }
}
