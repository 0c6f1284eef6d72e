/*
 * Lays out the owner's flow page inside the client area of a text figure. The page is kept at the
 * left edge and placed at the top, middle or bottom according to the stored alignment. layout asks
 * the flow page for its preferred size within the available area, clamps it to that area, then
 * sets the page's location and size. The alignment starts as MIDDLE and setAlignment changes it
 * for the next layout pass.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.enums.TextRotation;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

final class AlignmentLayout extends AbstractLayout {
  private int alignment = PositionConstants.MIDDLE;
  final RotatableTextFigure owner;

  private AlignmentLayout(final RotatableTextFigure owner) {
    this.owner = owner;
  }

  AlignmentLayout(final RotatableTextFigure owner, final AlignmentLayout ignored) {
    this(owner);
  }

  @Override
  protected Dimension calculatePreferredSize(final IFigure figure, final int widthHint, final int heightHint) {
    // Hints are ignored; the layout reports the flow page's own preferred size.
    return owner.flowPage.getPreferredSize();
  }

  @Override
  public void layout(final IFigure figure) {
    final int flag = CornerMarkerBorder.toggleFlag;
    final Rectangle r = figure.getClientArea();
    // When the owner is rotated, the client area's width and height are swapped before sizing, so
    // the text is measured along its own axis.
    final int w = owner.rotation.equals(TextRotation.None) ? r.width : r.height;
    final int h = owner.rotation.equals(TextRotation.None) ? r.height : r.width;
    final Dimension pref = owner.flowPage.getPreferredSize(w, h);
    // Clamping keeps the page from growing past the measured area even when its text would want
    // more room.
    if (pref.height > h) {
      pref.height = h;
    }
    if (pref.width > w) {
      pref.width = w;
    }
    if (alignment == PositionConstants.MIDDLE) {
      // For a client area at y 10 with height 100 and a clamped height of 40, the page goes to y
      // 10 + (100 - 40) / 2 = 40.
      owner.flowPage.setLocation(new Point(r.x, r.y + (r.height - pref.height) / 2));
      owner.flowPage.setSize(pref.width, pref.height);
      if (flag == 0) {
        return;
      }
    }
    if (alignment == PositionConstants.TOP) {
      owner.flowPage.setLocation(new Point(r.x, r.y));
      owner.flowPage.setSize(pref.width, pref.height);
      if (flag == 0) {
        return;
      }
    }
    if (alignment == PositionConstants.BOTTOM) {
      owner.flowPage.setLocation(new Point(r.x, r.y + (r.height - pref.height)));
      owner.flowPage.setSize(pref.width, pref.height);
    }
  }

  public int getAlignment() {
    return alignment;
  }

  public void setAlignment(final int alignment) {
    this.alignment = alignment;
  }
}
