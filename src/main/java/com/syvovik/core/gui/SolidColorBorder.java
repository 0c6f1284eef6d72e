/*
 * A border that draws a one-pixel rectangle in a fixed color just inside the figure's bounds. It
 * reports zero insets, so it never shifts the figure's content.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class SolidColorBorder extends AbstractBorder {
  private final Color color;

  public SolidColorBorder(Color color) {
    this.color = color;
  }

  public Insets getInsets(IFigure figure) {
    return new Insets();
  }

  public void paint(IFigure figure, Graphics graphics, Insets insets) {
    // Saving and restoring the graphics state keeps the color change from affecting later
    // painting.
    graphics.pushState();
    graphics.setForegroundColor(color);
    Rectangle cropped = figure.getBounds().getCropped(insets);
    // drawRectangle covers width+1 by height+1 pixels. Shrinking by one keeps the right and bottom
    // edges inside, so a 100x50 figure is outlined as 99x49.
    cropped.resize(-1, -1);
    graphics.drawRectangle(cropped);
    graphics.popState();
  }
}
