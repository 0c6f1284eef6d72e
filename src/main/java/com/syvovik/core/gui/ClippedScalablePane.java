/*
 * Paints a scalable freeform pane. Painting is skipped entirely when the pane has no children.
 * Otherwise the children are painted scaled through an AlignableGraphics wrapper.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;

public class ClippedScalablePane extends ScalableFreeformLayeredPane {

	@Override
	protected void paintClientArea(Graphics graphics) {
		if (getChildren().isEmpty())
			return;
		// At scale 1.0 the inherited painting runs; painting stops there when lineFillEnabled is
		// zero, otherwise the children are painted again through the scaled path.
		if (getScale() == 1.0D) {
			super.paintClientArea(graphics);
			if (AbstractStyledElementEditPart.lineFillEnabled == 0)
				return;
		}
		AlignableGraphics alignablegraphics = new AlignableGraphics(graphics);
		// Clips to the bounds minus the insets only when a border exists and is not opaque.
		if (getBorder() != null && !getBorder().isOpaque())
			alignablegraphics.clipRect(getBounds().getCropped(getInsets()));
		alignablegraphics.scale(getScale());
		alignablegraphics.pushState();
		paintChildren(alignablegraphics);
		alignablegraphics.dispose();
		graphics.restoreState();
	}

}
