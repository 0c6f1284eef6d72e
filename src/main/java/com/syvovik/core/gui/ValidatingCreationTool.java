package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;

/**
 * Creation tool that only updates its command and shows feedback while the
 * current command can execute.
 */
public final class ValidatingCreationTool extends SnappingCreationTool {

	public ValidatingCreationTool(CreationFactory creationFactory) {
		super(creationFactory);
	}

	private boolean hasExecutableCommand() {
		Command command = getCurrentCommand();
		return command != null && command.canExecute();
	}

	@Override
	protected void resetFeedback() {
		if (hasExecutableCommand()) {
			EditPart part = getTargetEditPart();
			CreateRequest request = (CreateRequest) getTargetRequest();
			Point where = request.getLocation();
			Dimension size = request.getSize();
			setTargetEditPart(part);
			request.setLocation(where);
			request.setSize(size);
			setCurrentCommand(part.getCommand(request));
		}
	}

	@Override
	protected void showTargetFeedback() {
		if (hasExecutableCommand())
			super.showTargetFeedback();
	}
	
	
}
