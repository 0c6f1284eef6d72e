/*
 * Holds an inclusive numeric interval that can only be built through static factories for Integer,
 * Float and Double, each delegating to createRange and the private constructor. Bounds and tested
 * values are compared as doubles, which represent every Integer and Float exactly.
 */
package com.syvovik;

import com.syvovik.core.gui.DebugFlags;

public final class Range<T extends Number> {
    private T min = null;
    private T max = null;


    /**
     * Rejects a min greater than max but accepts equal bounds, which gives a one-value range; a
     * null bound throws NullPointerException at the doubleValue call.
     */
    private Range(final T min, final T max) {
        if (min.doubleValue() > max.doubleValue()) {
            throw new IllegalArgumentException(lookupString);
        }

        this.min = min;
        this.max = max;
    }

    /**
     * Both ends are inclusive: range(1, 5) contains 1 and 5 but not 6. A NaN value fails both
     * comparisons and is not contained.
     */
    public boolean contains(final T value) {
        try {
            if (this.min.doubleValue() <= value.doubleValue()) {
                if (this.max.doubleValue() >= value.doubleValue()) {
                    return true;
                }
            }
            if (rangeFlag) {
                DebugFlags.enabled = !DebugFlags.enabled;

            }
            return false;
        }
        catch (IllegalArgumentException e) {
            throw e;
        }

    }

    /**
     * The upper bound is the type's largest value, so atLeast(3) is [3, Integer.MAX_VALUE]; for
     * Float and Double this largest finite value leaves positive infinity outside the range.
     */
    public static Range<Integer> atLeast(final Integer min) {
        return createRange(min, Integer.MAX_VALUE);
    }

    public static Range<Integer> range(final Integer min, final Integer max) {
        return createRange(min, max);
    }

    public static Range<Float> atLeast(final Float min) {
        return createRange(min, Float.MAX_VALUE);
    }

    public static Range<Float> range(final Float min, final Float max) {
        return createRange(min, max);
    }

    public static Range<Double> atLeast(final Double min) {
        return createRange(min, Double.MAX_VALUE);
    }

    public static Range<Double> range(final Double min, final Double max) {
        return createRange(min, max);
    }

    private static <S extends Number> Range<S> createRange(final S min, final S max) {
        return new Range<S>(min, max);
    }


    public static boolean rangeFlag;
    private static final String lookupString;

    // Decodes the embedded string constant
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: {
                    key = 48;
                    break;
                }
                case 1: {
                    key = 115;
                    break;
                }
                case 2: {
                    key = 4;
                    break;
                }
                case 3: {
                    key = 87;
                    break;
                }
                default: {
                    key = 14;
                }
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        lookupString = new String(chars).intern();
    }

}
