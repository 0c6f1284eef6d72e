/*
 * Viewer filter that hides report parameters and variables whose hidden flag is set, and lets
 * elements of every other type through.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.Variable;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

class HiddenItemFilter extends ViewerFilter {
	final ToggleFilterAction action;

	HiddenItemFilter(final ToggleFilterAction action) {
		super();
		this.action = action;
	}

	@Override
	public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
		// An element that is neither of the two types keeps this default and stays visible.
		boolean visible = true;
		if (element instanceof IReportParameter) {
			visible = !((IReportParameter)element).isHidden();
		}
		else if (element instanceof Variable) {
			visible = !((Variable)element).isHidden();
		}
		return visible;
	}
}
