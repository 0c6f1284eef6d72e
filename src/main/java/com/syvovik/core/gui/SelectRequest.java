package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.basic.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Request;

/**Request carrying text fields dragged onto the canvas (e.g. fields, parameters or variables
 * from the contents view). While dragging it shows a ghost of the fields' bounds; on drop it
 * creates them at the mouse location.
 */
public class SelectRequest extends Request {

	public static final String TYPE = "syvovik.textfields"; //$NON-NLS-1$

	private List<TextField> textFields = Collections.emptyList();
	private Point location = new Point();
	private boolean drop;

	public SelectRequest() {
		super(TYPE);
	}

	public List<TextField> getTextFields() {
		return textFields;
	}

	public void setTextFields(final List<TextField> textFields) {
		this.textFields = textFields;
	}

	public Point getLocation() {
		return location;
	}

	public void setLocation(final Point location) {
		this.location = location;
	}

	public boolean isDrop() {
		return drop;
	}

	public void setDrop(final boolean drop) {
		this.drop = drop;
	}

	/**@return the bounds (a copy) the fields take when placed side by side at the location */
	public Rectangle getBounds() {
		final Dimension size = new Dimension();
		for (TextField field : textFields) {
			size.width += field.getWidth().getValue();
			size.height = Math.max(size.height, field.getHeight().getValue());
		}
		return new Rectangle(location.getCopy(), size);
	}

	/**Places the fields side by side, the first at the given point.
	 * @return the fields, moved
	 */
	public List<TextField> getTextFieldsAt(final Point point) {
		final List<TextField> result = new ArrayList<TextField>(textFields.size());
		int x = point.x;
		for (TextField field : textFields) {
			field.setX(new Length(x));
			field.setY(new Length(point.y));
			x += field.getWidth().getValue();
			result.add(field);
		}
		return result;
	}
}
