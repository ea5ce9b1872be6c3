// Stand-in for the TarsosDSP-like audio library the app was built with; it is not served by any
// registry under these obfuscated names, so this is own code with only the members the app calls.
package f.a.a.e;

import f.a.a.b;

/**
 * Pitch processor: finds the pitch of each buffer with the YIN method (difference function,
 * cumulative mean normalised difference, absolute threshold, parabolic interpolation), the
 * difference function taken through an FFT autocorrelation, and reports it to the handler.
 */
public class i_2 {

    /**
     * The detection method.
     */
    public enum a {
        FFT_YIN
    }

    /**
     * The first dip of the normalised difference below this value is taken as the period.
     */
    private static final double THRESHOLD = 0.20;

    private final float sampleRate;
    private final int bufferSize;
    private final f_2 handler;
    private final int fftSize;
    private final double[] cosTable;
    private final double[] sinTable;
    private final double[] xRe;
    private final double[] xIm;
    private final double[] kRe;
    private final double[] kIm;
    private final double[] difference;
    private final double[] yin;

    public i_2(a algorithm, float sampleRate, int bufferSize, f_2 handler) {
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
        this.handler = handler;
        int size = 1;
        while (size < bufferSize) {
            size <<= 1;
        }
        fftSize = size;
        cosTable = new double[fftSize / 2];
        sinTable = new double[fftSize / 2];
        for (int k = 0; k < fftSize / 2; k++) {
            cosTable[k] = Math.cos(2 * Math.PI * k / fftSize);
            sinTable[k] = Math.sin(2 * Math.PI * k / fftSize);
        }
        xRe = new double[fftSize];
        xIm = new double[fftSize];
        kRe = new double[fftSize];
        kIm = new double[fftSize];
        difference = new double[bufferSize / 2];
        yin = new double[bufferSize / 2];
    }

    /**
     * Detects the pitch of one buffer and hands it to the handler; always lets the buffer go on.
     */
    public boolean a(b event) {
        handler.a(new g_2(getPitch(event.a())), event);
        return true;
    }

    /**
     * The pitch of the buffer in Hz, or -1 when no period passes the threshold.
     */
    private float getPitch(float[] buffer) {
        int w = yin.length;
        // Cross term c(tau) = sum over j < w of x[j] * x[j + tau], as the correlation of the whole
        // buffer with its first half: IFFT(conj(FFT(first half)) * FFT(buffer)). The transform is
        // at least as long as the buffer, so no index wraps around.
        for (int i = 0; i < fftSize; i++) {
            xRe[i] = i < bufferSize ? buffer[i] : 0;
            xIm[i] = 0;
            kRe[i] = i < w ? buffer[i] : 0;
            kIm[i] = 0;
        }
        fft(xRe, xIm, false);
        fft(kRe, kIm, false);
        for (int i = 0; i < fftSize; i++) {
            double re = kRe[i] * xRe[i] + kIm[i] * xIm[i];
            double im = kRe[i] * xIm[i] - kIm[i] * xRe[i];
            xRe[i] = re;
            xIm[i] = im;
        }
        fft(xRe, xIm, true);

        // Difference d(tau) = e(0) + e(tau) - 2 c(tau), where e(tau) is the energy of the w samples
        // from tau on; then the cumulative mean normalised difference d'(tau).
        double energy0 = 0;
        for (int j = 0; j < w; j++) {
            energy0 += buffer[j] * buffer[j];
        }
        double energyTau = energy0;
        double runningSum = 0;
        yin[0] = 1;
        for (int tau = 1; tau < w; tau++) {
            energyTau += buffer[tau + w - 1] * buffer[tau + w - 1] - buffer[tau - 1] * buffer[tau - 1];
            difference[tau] = energy0 + energyTau - 2 * xRe[tau];
            runningSum += difference[tau];
            yin[tau] = runningSum <= 0 ? 1 : difference[tau] * tau / runningSum;
        }

        // Absolute threshold: the first dip below it, followed down to its local minimum.
        int tau = 2;
        while (tau < w && yin[tau] >= THRESHOLD) {
            tau++;
        }
        if (tau >= w) {
            return -1;
        }
        while (tau + 1 < w && yin[tau + 1] < yin[tau]) {
            tau++;
        }

        // Parabolic interpolation through the minimum of the difference function and its two
        // neighbours.
        double period = tau;
        if (tau + 1 < w) {
            double s0 = difference[tau - 1];
            double s1 = difference[tau];
            double s2 = difference[tau + 1];
            double curvature = s0 - 2 * s1 + s2;
            if (curvature > 0) {
                period = tau + (s0 - s2) / (2 * curvature);
            }
        }
        return (float) (sampleRate / period);
    }

    /**
     * In-place radix-2 FFT of length fftSize; the inverse is scaled by 1 / fftSize.
     */
    private void fft(double[] re, double[] im, boolean inverse) {
        int n = fftSize;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
                t = im[i];
                im[i] = im[j];
                im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            int half = len / 2;
            int step = n / len;
            for (int start = 0; start < n; start += len) {
                for (int k = 0; k < half; k++) {
                    double wr = cosTable[k * step];
                    double wi = inverse ? sinTable[k * step] : -sinTable[k * step];
                    int u = start + k;
                    int v = u + half;
                    double tr = re[v] * wr - im[v] * wi;
                    double ti = re[v] * wi + im[v] * wr;
                    re[v] = re[u] - tr;
                    im[v] = im[u] - ti;
                    re[u] += tr;
                    im[u] += ti;
                }
            }
        }
        if (inverse) {
            for (int i = 0; i < n; i++) {
                re[i] /= n;
                im[i] /= n;
            }
        }
    }
}
