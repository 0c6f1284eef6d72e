/*
 * Only a child element is sized and placed; any other element is added as it is given. Redo adds
 * the element again and undo removes it, with no size or position restored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.Length;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/**Creates a report element in a container: sets its bounds from the rectangle drawn on the
 * canvas (the size is unscaled by the zoom the rectangle was drawn with) and adds it.
 */
public class EditFlags extends Command {

	public static boolean enabled;
	public static boolean alternateFlow;

	protected final IReportElementContainer container;
	protected final Object element;
	protected final Object component;
	protected final Rectangle bounds;
	protected final Rectangle constraint;
	protected final double scale;

	public EditFlags(final IReportElementContainer container, final Object element,
			final Rectangle bounds, final double scale) {
		this.container = container;
		this.element = element;
		// component and constraint hold the same objects as element and bounds.
		this.component = element;
		this.bounds = bounds;
		this.constraint = bounds;
		this.scale = scale;
	}

	@Override
	public boolean canExecute() {
		return container != null && element != null && bounds != null;
	}

	@Override
	public void execute() {
		if (element instanceof ChildReportElement) {
			final ChildReportElement child = (ChildReportElement) element;
			final Dimension size = bounds.getSize();
			// A zero or negative width or height leaves the element's size untouched.
			if (size != null && size.width > 0 && size.height > 0) {
				// The size is divided by the zoom and one is added: a box 150 pixels wide drawn at
				// zoom 2 gives floor(75) + 1 = 76; a scale of 1, zero or below keeps the pixel
				// size.
				if (scale != 1 && scale > 0) {
					child.setWidth(new Length((int) Math.floor(size.width / scale) + 1));
					child.setHeight(new Length((int) Math.floor(size.height / scale) + 1));
				} else {
					child.setWidth(new Length(size.width));
					child.setHeight(new Length(size.height));
				}
			}
			// The position is taken from the bounds as they are, with no division by scale.
			child.setX(new Length(bounds.x));
			child.setY(new Length(bounds.y));
		}
		container.addElement(element);
	}

	@Override
	public void redo() {
		container.addElement(element);
	}

	@Override
	public void undo() {
		container.removeElement(element);
	}
}
