// Stand-in for the TarsosDSP-like audio library the app was built with; it is not served by any
// registry under these obfuscated names, so this is own code with only the members the app calls.
package f.a.a.e;

import f.a.a.b;

/**
 * Receives the pitch the processor found in each buffer.
 */
public interface f_2 {

    void a(g_2 result, b event);
}
