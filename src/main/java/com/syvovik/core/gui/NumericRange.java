/*
 * Defines a serializable numeric range by minimum, maximum and integer step, with DEFAULT as a
 * shared instance that callers can use without building their own.
 */
package com.syvovik.core.gui;

import java.io.Serializable;

public abstract class NumericRange implements Serializable
{

    public NumericRange()
    {
    }

    public abstract double getMinimum();

    public abstract double getMaximum();

    public abstract int getStep();

    public static final NumericRange DEFAULT = new DefaultNumericRange();

}
