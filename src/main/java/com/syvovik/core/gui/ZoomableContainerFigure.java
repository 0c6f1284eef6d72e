package com.syvovik.core.gui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ZoomManager;

/**
 * Container figure that lays out a ruler figure across the given width.
 * 
 */

public final class ZoomableContainerFigure extends Figure implements CollapsibleFigure {

    /**
     * Ruler figure holding the children.
     */

    private final RulerFigure content = new RulerFigure(true);

    /**
     * Width
     */

    private int width;

    /**
     * Left off set
     */

    private int left;

    /**
     * Creates the container with its ruler figure.
     */

    public ZoomableContainerFigure() {
        this.setBackgroundColor(ColorConstants.menuBackground);
        this.setOpaque(true);
        super.add(this.content, null, -1);
    }

    /**
     * Appends another child figure to the content figure.
     * 
     * @param child figure
     * @param constraints passed on to the content figure.
     * @param index passed on to the content figure.
     */

    @Override
    public void add(IFigure child, Object constraints, int index) {
        this.content.add(child, constraints, index);
    }

    /**
     * Preferred size of the content plus a vertical margin.
     */

    @Override
    public Dimension getPreferredSize(int wHint, int hHint) {
        return this.content.getPreferredSize().getExpanded(0, 8);
    }

    /**
     * Delegate.
     */

    @Override
    public boolean hasFocus() {
        return this.content.hasFocus();
    }

    /**
     * Always expanded.
     * 
     * @return <var>true</var>.
     */

    @Override
    public boolean isExpanded() {
        return true;
    }

    /**
     * Sets the expanded state of the content figure.
     * 
     * @param visible
     */

    public void setExpanded(boolean visible) {
        this.content.setVisible(visible);
    }

    /*
     * @see IFigure#setLayoutManager(LayoutManager)
     */

    @Override
    public void setLayoutManager(LayoutManager manager) {
        this.content.setLayoutManager(manager);
    }

    /**
     * Sets the gap of the content figure.
     * 
     * @param gap
     */

    public void setGap(int gap) {
        this.content.setOffset(gap);
    }

    /**
     * Sets the left offset and the width used to lay out the content figure.
     */

    public void setLeftAndWidth(int left, int width) {
        this.left = left;
        this.width = width;
        this.invalidate();
    }

    /**
     * Sets the layout adapter for this figure.
     * 
     * @param layoutAdapter the adapter implementation for this figure's layout.
     */

    public void setLayoutAdapter(NumericRange layoutAdapter) {
        this.content.setUnitSystem(layoutAdapter);
    }

    /**
     * Sets the zoom manager for this figure.
     * 
     * @param manager the zoom manager.
     */

    public void setZoomManager(ZoomManager manager) {
        this.content.setZoomManager(manager);
    }

    /**
     * Validates the content figure whenever this figure was already validated.
     */

    @Override
    public void validate() {
        super.validate();
        this.content.validate();
    }

    /**
     * Invoked to lay out content figure.
     */

    @Override
    protected void layout() {
        int flag = RulerFigure.toggleFlag;

        int l = this.left + 1;
        int w = this.width - 2;

        Dimension prefSize = this.content.getPreferredSize();
        int h = prefSize.height;

        Rectangle bounds = new Rectangle(l, 4, w, h);

        this.content.setBounds(bounds);

        if (RuntimeFlags.enabled) {
            flag++;
            RulerFigure.toggleFlag = flag;
        }
    }
}
