package com.pellalor.h07y.hhiu.tuner;

import app.music.Tuning;

/**
 * A reading against the current tuning: the closest note and the deviation from it in cents,
 * positive when sharp, negative when flat.
 */
public class PitchDifference {

    public final Tuning note;
    public final double deviation;

    public PitchDifference(Tuning note, double deviation) {
        this.note = note;
        this.deviation = deviation;
    }
}
