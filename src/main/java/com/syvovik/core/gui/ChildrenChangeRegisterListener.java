/*
 * Calls registerWithViewer on the container edit part whenever a child element is added, removed
 * or reordered. A change to a single child's value does nothing here, so only structural changes
 * to the container lead to re-registration.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.IReportElementContainerListener;
import com.syvovik.model.structure.ReportElement;

class ChildrenChangeRegisterListener implements IReportElementContainerListener
{
	final AbstractContainerEditPart editor;

	ChildrenChangeRegisterListener(AbstractContainerEditPart editor)
	{
		this.editor = editor;
	}

	/** {@inheritDoc} */
	@Override
	public void onElementAdded(IReportElementContainer container, ReportElement element)
	{
		// Added children are included when the edit part registers with its viewer again.
		editor.registerWithViewer();
	}

	/** {@inheritDoc} */
	@Override
	public void onElementChanged(IReportElementContainer container, ReportElement element, int index, Object value)
	{
	}

	/** {@inheritDoc} */
	@Override
	public void onElementRemoved(IReportElementContainer container, ReportElement element)
	{
		// Removals likewise trigger the same re-registration.
		editor.registerWithViewer();
	}

	/** {@inheritDoc} */
	@Override
	public void onElementReordered(IReportElementContainer container, ReportElement element)
	{
		editor.registerWithViewer();
	}
}
