/*
 * Applies new bounds to one element: callers set the element and a location and/or size, execute
 * takes a snapshot of its current x, y, width and height, and redo writes whichever parts were
 * given; undo writes the whole snapshot back.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.Length;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/**Moves and/or resizes an element: sets its location and size to the given bounds; undo
 * restores the former ones.
 */
public final class MultiElementCommand extends Command {

	private ChildReportElement element;
	private Point location;
	private Dimension size;
	private Rectangle oldBounds;

	public void setElement(final Object element) {
		this.element = (ChildReportElement) element;
	}

	public void setBounds(final Rectangle bounds) {
		// setBounds fills both parts; setLocation and setSize copy their argument, so later
		// changes to the caller's objects do not alter the command.
		this.location = bounds.getLocation();
		this.size = bounds.getSize();
	}

	public void setLocation(final Point location) {
		this.location = location.getCopy();
	}

	public void setSize(final Dimension size) {
		this.size = size.getCopy();
	}

	@Override
	public boolean canExecute() {
		return element != null && (location != null || size != null);
	}

	@Override
	public void execute() {
		oldBounds = new Rectangle(element.getX().getValue(), element.getY().getValue(),
				element.getWidth().getValue(), element.getHeight().getValue());
		redo();
	}

	@Override
	public void redo() {
		apply(location, size);
	}

	@Override
	public void undo() {
		apply(oldBounds.getLocation(), oldBounds.getSize());
	}

	private void apply(final Point newLocation, final Dimension newSize) {
		// A null part is left untouched, so a size-only command does not move the element.
		if (newLocation != null) {
			element.setX(new Length(newLocation.x));
			element.setY(new Length(newLocation.y));
		}
		if (newSize != null) {
			element.setWidth(new Length(newSize.width));
			element.setHeight(new Length(newSize.height));
		}
	}
}
