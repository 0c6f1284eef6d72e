package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * A creation tool that asks for the chart settings in a wizard before the
 * element is created. The settings are put into the extended data of the
 * creation request.
 * 
 */
public final class WizardCreationTool extends SnappingCreationTool {
	
	public WizardCreationTool(final CreationFactory factory) {
		super(factory);
	}
	
	/**
	 * @return <code>true</code> if we have a command that can be executed.
	 */
	private boolean hasExecutableCommand() {
		Command command = getCurrentCommand();
		return command != null && command.canExecute();
	}
	
	@Override
	protected void resetFeedback() {
		if (hasExecutableCommand()) {
			EditPart editPart = getTargetEditPart();
			CreateRequest request = (CreateRequest) getTargetRequest();
			Point location = request.getLocation();
			Dimension size = request.getSize();
			ChartWizard wizard = new ChartWizard();
			WizardDialog dialog = new WizardDialog(ReportingCorePlugin.getActiveShell(), wizard);
			dialog.create();
			if (dialog.open() == IDialogConstants.OK_ID) {
				setTargetEditPart(editPart);
				request.setLocation(location);
				request.setSize(size);
				request.getExtendedData().put(ChartTypeConfigurer.sentinel, wizard.getSettings());
				setCurrentCommand(editPart.getCommand(request));				
			}
		}
	}
	
	@Override
	protected void showTargetFeedback() {
		if (hasExecutableCommand()) {
			super.showTargetFeedback();
		}
	}
}
