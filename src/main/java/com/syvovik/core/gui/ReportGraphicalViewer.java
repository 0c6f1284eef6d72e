/*
 * Scrolling viewer that accepts selections of model elements as well as edit parts. It maps
 * elements to parts through the edit part registry, expands groups into their members, and drops
 * elements that have no part. The focus part is raised to its nearest graphical ancestor, and
 * reveal only acts on graphical parts.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IElementGroup;
import com.syvovik.model.structure.ReportElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class ReportGraphicalViewer extends ScrollingGraphicalViewer {

	private void selectReportElements(IStructuredSelection s) {
		// When this is 0, a group adds only its members; otherwise the group's own part is added
		// after them.
		final int flag = AbstractStyledElementEditPart.lineFillEnabled;
		List<Object> r = new LinkedList<Object>();
		Iterator<?> i = s.iterator();

		while (i.hasNext()) {
			Object elem = i.next();
			// a group selects the edit parts of its members
			if(elem instanceof IElementGroup) {
				Iterator<?> i1 = ((IElementGroup)elem).getGroupElements().iterator();
				while (i1.hasNext()) {
					ReportElement child = (ReportElement) i1.next();
					Object part = getEditPartRegistry().get(child);
					if(part != null) r.add(part);
				}
				if (flag == 0) {
					continue;
				}
			}

			Object part = getEditPartRegistry().get(elem);
			if(part != null) r.add(part);
		}

		// Goes back through setSelection, where the first element is now an edit part. An empty
		// result matches neither branch, so the current selection stays.
		setSelection(new StructuredSelection(r));
	}
	
	private boolean containsReportElement(IStructuredSelection s) {
		// Only the first element decides, so a mixed selection is judged by what comes first.
		if(s.getFirstElement() instanceof ReportElement) return true;
		else return false;
	}
	
	@Override
	public void setSelection(ISelection s) {
		// Selections that are not structured are ignored.
		if(s instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection)s;
			if(sel.getFirstElement() instanceof EditPart) {
				super.setSelection(s);
				if(AbstractStyledElementEditPart.lineFillEnabled == 0) return;
			}
			if(containsReportElement(sel)) selectReportElements(sel);
		}
	}
	
	@Override
	public EditPart getFocusEditPart() {
		EditPart p = super.getFocusEditPart();
		if(p instanceof GraphicalEditPart) return p;
		// Climbs the parents until a GraphicalEditPart is reached.
		for(; !(p instanceof GraphicalEditPart); p = p.getParent());
		return p;
	}
	
	@Override
	public void reveal(EditPart p) {
		// Non-graphical parts are never scrolled into view.
		if(p instanceof GraphicalEditPart) super.reveal(p);
	}
}
