/*
 * Key handler for the report viewer that adds two shortcuts before the standard GEF handling.
 * Delete removes the focused plain element through the command stack, and Alt+Up moves focus to
 * the enclosing report part.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

class ElementKeyHandler extends GraphicalViewerKeyHandler {

	/**
	 * Creates a new instance for the given viewer.
	 * 
	 * @param viewer
	 *            The context viewer
	 */
	ElementKeyHandler(RulerViewerComposite p, GraphicalViewer viewer) {
		super(viewer);
		this.owner = p;
	}

	/**
	 * Handle the key pressed event.
	 * 
	 * @param event
	 */
	@Override
	public boolean keyPressed(KeyEvent event) {
		if (event.keyCode == SWT.DEL) {
			if (getFocusEditPart() instanceof DefaultEditPart) {
				// The cast assumes every DefaultEditPart sits directly under a ReportEditPart,
				// whose content model supplies the delete command.
				final ReportEditPart parent = (ReportEditPart) getFocusEditPart().getParent();
				getViewer().getEditDomain().getCommandStack().execute(parent.getContentModel().getCommandFor(getFocusEditPart().getModel()));
				event.doit = false;
				return true;
			}
			// Delete on any other part is not consumed, and the superclass never sees it.
			return false;
		}

		if ((event.stateMask & SWT.ALT) != 0 && event.keyCode == SWT.ARROW_UP) {
			if (getFocusEditPart().getParent() instanceof ReportEditPart)
				navigateTo(getFocusEditPart().getParent(), event);
			// Alt+Up is consumed even when the parent is not a report part; focus then stays where
			// it is.
			return true;
		}
		return super.keyPressed(event);
	}
	
	final private RulerViewerComposite owner;

}
