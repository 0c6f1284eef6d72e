package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Creation tool that only updates its command and shows feedback while the
 * current command can execute; it asks for the crosstab settings in the crosstab wizard before the element is
 * created and puts them into the extended data of the creation request.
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
			CrosstabWizard wizard = new CrosstabWizard();
			WizardDialog dialog = new WizardDialog(ReportingCorePlugin.getActiveShell(), wizard);
			dialog.create();
			if (dialog.open() == Window.OK) {
				setTargetEditPart(part);
				request.setLocation(where);
				request.setSize(size);
				request.getExtendedData().put("syvovik.crosstab.settings", wizard.getSettings()); //$NON-NLS-1$
				setCurrentCommand(part.getCommand(request));
			}
		}
	}

	@Override
	protected void showTargetFeedback() {
		if (hasExecutableCommand())
			super.showTargetFeedback();
	}
	
	
}
