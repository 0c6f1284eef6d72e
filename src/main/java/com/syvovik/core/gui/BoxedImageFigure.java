/*
 * Paints an image figure for an image report element. When the element's background mode resolves
 * to Opaque, it first fills the client area with the figure's background colour. It then clips
 * drawing to the figure bounds shrunk by the box's four padding values before the inherited image
 * paint runs. The mode and paddings are read through DebugFlags on every paint, from the image
 * model held by the owning edit part.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.enums.BackgroundMode;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

class BoxedImageFigure extends ImageFigure {
    final ImageEditPart element;

    BoxedImageFigure(ImageEditPart element, Image image) {
        super(image);
        this.element = element;
    }

    @Override // org.eclipse.draw2d.ImageFigure
    protected void paintFigure(Graphics graphics) {
        com.syvovik.model.structure.basic.Image image = this.element.getImageModel();
        BackgroundMode bgMode = (BackgroundMode) DebugFlags.backgroundMode((ChildReportElement) image).getValue();
        // The fill happens before clipping, so it covers the whole client area while the image
        // itself is confined to the padded region.
        if (BackgroundMode.Opaque.equals(bgMode)) {
            Rectangle r = getClientArea();
            graphics.setBackgroundColor(getBackgroundColor());
            graphics.fillRectangle(r);
        }
        IBox box = image.getBox();
        // Insets take top, left, bottom, right in that order. For example, bounds 0,0 100x50 with
        // paddings 5,10,5,10 give a clip of 10,5 80x40. Working on a copy leaves the figure's own
        // bounds unchanged.
        Rectangle cropped = getBounds().getCopy().crop(new Insets(((Integer) DebugFlags.topValue(box, image).getValue()).intValue(), ((Integer) DebugFlags.leftValue(box, image).getValue()).intValue(), ((Integer) DebugFlags.bottomValue(box, image).getValue()).intValue(), ((Integer) DebugFlags.rightValue(box, image).getValue()).intValue()));
        graphics.clipRect(cropped);
        super.paintFigure(graphics);
    }
}
