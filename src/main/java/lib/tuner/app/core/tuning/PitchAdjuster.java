package lib.tuner.app.core.tuning;

/**
 * Maps a detected pitch from the user's reference pitch onto the A4 = 440 Hz scale the tunings
 * are written in. With a reference of 442, a 442 Hz tone reads as 440 Hz, an exact A4.
 */
public class PitchAdjuster {

    public static final float STANDARD_PITCH = 440f;

    private final float referencePitch;

    public PitchAdjuster(float referencePitch) {
        this.referencePitch = referencePitch;
    }

    public float adjust(float pitchInHz) {
        return pitchInHz * STANDARD_PITCH / referencePitch;
    }
}
