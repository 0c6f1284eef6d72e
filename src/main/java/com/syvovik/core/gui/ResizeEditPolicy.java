package com.syvovik.core.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.editpolicies.ResizableEditPolicy;

/**
 * An editpolicy that displays a feedback when the element is resized.
 * <p>
 * This version uses two selection handles both of which allow to modify a
 * single component.
 *
 * 
 * @see org.eclipse.gef.editpolicies.ResizableEditPolicy
 * @see com.syvovik.core.gui.BreakEditPart
 */

public final class ResizeEditPolicy extends ResizableEditPolicy
{

	/**
	 * Resizes only vertically.
	 * 
	 * @see org.eclipse.gef.editpolicies.ResizableEditPolicy#createSelectionHandles()
	 * @return a List of selection handles
	 */
	protected List<?> createSelectionHandles()
	{
		List<BreakEndpointHandle> list = new ArrayList<BreakEndpointHandle>();

		BreakEditPart part = (BreakEditPart) getHost();
		list.add(new BreakEndpointHandle(part, 0));
		list.add(new BreakEndpointHandle(part, 1));

		return list;
	}
}
