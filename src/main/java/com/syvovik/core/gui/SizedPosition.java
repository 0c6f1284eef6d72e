/*
 * Immutable pair of a flag value and a draw2d Dimension.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.Dimension;

public final class SizedPosition {
    public SizedPosition(final int flags, final Dimension size) {
        // Only 4, 1, 8 or 32 pass, and the check runs only when assertions are enabled; otherwise
        // any value is stored.
        assert flags == 4 || flags == 1 || flags == 8 || flags == 32;
        this.flags = flags;
        this.size = size;
    }

    public int getFlags() {
        return flags;
    }

    public Dimension getSize() {
        return size;
    }

    private final int flags;

    private final Dimension size;
}
