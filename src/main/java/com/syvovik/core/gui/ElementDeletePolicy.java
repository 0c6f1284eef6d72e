/*
 * A delete request on the host becomes a DeleteElementCommand only when the host's model is a
 * MovableReportElement; any other model gives null, so nothing is deleted.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.MovableReportElement;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class ElementDeletePolicy extends ComponentEditPolicy {

	private static Command createMovableDeleteCommand(EditPart part) {
		// The model must be a ChildReportElement, or this cast throws ClassCastException.
		ChildReportElement childreportelement = (ChildReportElement) part
				.getModel();
		if (childreportelement instanceof MovableReportElement) {
			return new DeleteElementCommand(
					(MovableReportElement) childreportelement);
		} else {
			return null;
		}
	}

	protected Command createDeleteCommand(GroupRequest request) {
		return createMovableDeleteCommand(getHost());
	}
}
