/*
 * A Draw2d layout base that keeps each child figure's constraint, typed as C, in its own map while
 * still passing the constraint to the superclass.
 */
package com.syvovik.core.gui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;

public abstract class ConstrainedLayout<C> extends AbstractLayout {
    /**
     * A child with no recorded constraint gives null from getConstraint.
     */
    private final Map<IFigure, C> constraints = new HashMap();

    public C getConstraint(IFigure child) {
        return (C)this.constraints.get(child);
    }

    @Override
    public void setConstraint(IFigure child, Object constraint) {
        // Under erasure this cast is unchecked, so a value of the wrong type is stored without
        // error and fails only where a caller uses the result as C.
        this.constraints.put(child, (C) constraint);
        super.setConstraint(child, constraint);
    }
}
