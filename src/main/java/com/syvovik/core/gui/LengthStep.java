/*
 * Fixed numeric ranges whose minimum and maximum are the same value, paired with an integer step;
 * two shared instances are built once in the static initializer.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;

/**
 * Distance range step.
 */
public final class LengthStep extends NumericRange {
    @Override
    public double getMinimum() {
        return value;
    }

    @Override
    public int getStep() {
        return radix;
    }

    @Override
    public double getMaximum() {
        return value;
    }

    /**
     * Standard step
     */
    public static final NumericRange defaultStep;
    /**
     * Fine-tuned step
     */
    public static final NumericRange fineStep;
    private final int radix;
    private final double value;

    /**
     * Private, so the two static instances are the only ones.
     */
    private LengthStep(double value, int radix) {
        this.value = value;
        this.radix = radix;
    }

    static {
        // Each Length is turned into a double with doubleValue, and that double becomes both
        // bounds; the default step uses 10 and the fine step 16.
        final Length defaultSize = new Length(10f, 2);
        defaultStep = new LengthStep(defaultSize.doubleValue(), 10);
        final Length fineSize = new Length(1f, 1);
        fineStep = new LengthStep(fineSize.doubleValue(), 16);
    }
}
