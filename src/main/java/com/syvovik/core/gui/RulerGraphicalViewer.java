/*
 * Graphical viewer for rulers: selecting the root selects its contents instead, focus follows each
 * appended selection and each new contents, and drag handles are offered only over DefaultEditPart
 * objects.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

class RulerGraphicalViewer extends ScrollingGraphicalViewer {
	RulerGraphicalViewer(final RulerViewerComposite viewerComposite) {
		owner = viewerComposite;
	}
	
	@Override
	public void appendSelection(final EditPart editpart) {
		
		// A root edit part is swapped for its contents, so the root itself is never selected or
		// focused.
		EditPart target = editpart instanceof RootEditPart ? ((RootEditPart) editpart).getContents()
				: editpart;
				
		this.setFocus(target);
		
		super.appendSelection(target);
	}
	
	@Override
	public Handle findHandleAt(final Point p) {
		GraphicalEditPart selObj = (GraphicalEditPart) findObjectAt(p);
		// An empty spot or any other kind of edit part yields no handle.
		if (selObj == null || !(selObj instanceof DefaultEditPart)) {
			return null;
		}
		return new PartDragHandle(this, selObj);
	}
	
	@Override
	public void reveal(final EditPart part) {
		// The contents part is never revealed, so selecting it does not scroll the viewer.
		if (part != getContents()) {
			super.reveal(part);
		}
	}
	
	@Override
	public void setContents(final EditPart editpart) {
		super.setContents(editpart);
		this.setFocus(getContents());
	}
	
	final RulerViewerComposite	owner;
}
