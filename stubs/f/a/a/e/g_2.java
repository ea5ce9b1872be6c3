// Stand-in for the TarsosDSP-like audio library the app was built with; it is not served by any
// registry under these obfuscated names, so this is own code with only the members the app calls.
package f.a.a.e;

/**
 * The pitch detected in one buffer.
 */
public class g_2 {

    private final float pitch;

    public g_2(float pitch) {
        this.pitch = pitch;
    }

    /**
     * The pitch in Hz, or -1 when the buffer holds no clear pitch.
     */
    public float a() {
        return pitch;
    }
}
