/*
 * Mirrors an editor selection into the report outline. Edit parts are replaced by their model
 * objects, other entries are kept as they are, and the resulting list becomes the outline's
 * selection. An empty selection is ignored and leaves the outline unchanged.
 */
package com.syvovik.core.gui.eclipse.editor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Listener, welcher einen Selektionswechsel vom Editor ans Outline weiter reicht.
 */
class EditorSelectionSync implements ISelectionChangedListener {
	final ReportOutlinePage owner;

	EditorSelectionSync(ReportOutlinePage reportOutlinePage) {
		owner = reportOutlinePage;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		if (!event.getSelection().isEmpty()) {
			List objects = new LinkedList();
			// A non-empty selection must be an IStructuredSelection, otherwise this cast throws.
			Iterator it = ((IStructuredSelection) event.getSelection()).iterator();
			while (it.hasNext()) {
				Object next = it.next();
				if (next instanceof EditPart) {
					objects.add(((EditPart) next).getModel());
				} else {
					objects.add(next);
				}
			}
			// suppressSelection is raised only for the duration of the setSelection call below.
			owner.suppressSelection = true;
			owner.setSelection(new StructuredSelection(objects));
			owner.suppressSelection = false;
		}
	}
}
