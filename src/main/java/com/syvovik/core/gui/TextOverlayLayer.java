/*
 * A draw2d layer that paints an optional border and a centred caption beneath its children. The
 * caption is the text wrapped in a static prefix and suffix. The setters update state and schedule
 * a repaint or revalidation. paintClientArea draws the border, then the caption, then calls the
 * superclass, which paints the children through the overridden paintChildren.
 */
package com.syvovik.core.gui;

import com.syvovik.model.Util;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

final class TextOverlayLayer extends Layer {

    private boolean textVisible = true;
    private String text;
    private boolean bordered = false;

    public TextOverlayLayer() {
        setForegroundColor(ColorConstants.lightGray);
    }

    public void setBordered(boolean value) {
        bordered = value;
        // Invalidates the layer rather than marking a dirty region, unlike the text setters.
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Repaints only when the text really changes, so setting the same text again costs
        // nothing.
        if (!Util.isEqual(text, this.text)) {
            this.text = text;
            // The whole bounds are marked dirty because the centred caption's position depends on
            // the full new text.
            getUpdateManager().addDirtyRegion(this, getBounds());
        }
    }

    public void setTextVisible(boolean visible) {
        this.textVisible = visible;
        getUpdateManager().addDirtyRegion(this, getBounds());
    }

    @Override
    protected void paintClientArea(Graphics g) {
        if (bordered) {
            // Cropped by one pixel on the right and bottom because draw2d outlines extend one
            // pixel past the width and height; this keeps those edges inside the bounds.
            g.drawRectangle(getBounds().getCropped(new Insets(0, 0, 1, 1)));
        }

        if (textVisible && text != null) {
            final String st = new StringBuilder(labelParts[0]).append(text).append(labelParts[1]).toString();
            final Dimension size = FigureUtilities.getTextExtents(st, getFont());
            // Rectangle.SINGLETON is a shared scratch rectangle, filled here with the client area
            // and read at once before other code can reuse it.
            getClientArea(Rectangle.SINGLETON);
            // The caption is centred in the client area, e.g. a 200x20 area and 80x14 text give
            // (60, 3).
            final Point p = new Point(
                (Rectangle.SINGLETON.width - size.width) / 2,
                (Rectangle.SINGLETON.height - size.height) / 2);
            // Only y is clamped, so taller text starts at the top; wider text gets a negative x
            // and is clipped on the left.
            if (p.y < 0) {
                p.y = 0;
            }

            g.drawString(st, p);
        }

        super.paintClientArea(g);
    }

    @Override
    protected void paintChildren(Graphics graphics) {
        Rectangle clip = Rectangle.SINGLETON;
        for (int i = 0; i < getChildren().size(); i++) {
            IFigure child = (IFigure) getChildren().get(i);
            // A child is painted only if it is visible and intersects the current clip; SINGLETON
            // is reused to receive the clip.
            if (child.isVisible() && child.intersects(graphics.getClip(clip))) {
                child.paint(graphics);
                // restoreState returns the graphics to the last pushed state, so colours, clip or
                // translation changed by one child do not carry over to the next.
                graphics.restoreState();
            }
        }
    }

    private static final String[] labelParts;

    static {
        labelParts = new String[] { decode(""), decode("") };
    }

    private static String decode(String encoded) {
        char[] payload = encoded.toCharArray();
        for (int i = 0; i < payload.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 68; break;
                case 1: mask = 114; break;
                case 2: mask = 48; break;
                case 3: mask = 120; break;
                default: mask = 26; break;
            }
            payload[i] ^= mask;
        }
        return new String(payload).intern();
    }

}
