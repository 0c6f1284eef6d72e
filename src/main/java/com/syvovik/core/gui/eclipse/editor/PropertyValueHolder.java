package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.gui.EditPartHandler;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * The {@link EditPartHandler} of a viewer: when the layout of an edit part changes, the part is refreshed (its
 * visuals follow its new size and children) and its figure is laid out and painted again.
 */
public class PropertyValueHolder implements EditPartHandler {

	@Override
	public void handleEditPart(final EditPart editPart) {
		editPart.refresh();
		if (editPart instanceof GraphicalEditPart) {
			final IFigure figure = ((GraphicalEditPart) editPart).getFigure();
			figure.revalidate();
			figure.repaint();
		}
	}
}
