package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.gui.DataSetCommand;
import com.syvovik.core.gui.DataSetWizard;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Opens the data-set wizard on the report of the editor and adds the data set it builds through the editor's
 * command stack (DataSetWizard.createForTemplate, which nothing else starts).
 */
public class NewDataSetAction extends Action {

	public static final String ACTION_ID = NewDataSetAction.class.getName();
	private static final String LABEL = "New Data Set...";

	private final ReportTemplate reportTemplate;
	private final CommandStack commandStack;

	public NewDataSetAction(final IEditorPart part) {
		super(LABEL);
		setId(ACTION_ID);
		reportTemplate = (ReportTemplate) part.getAdapter(ReportTemplate.class);
		commandStack = (CommandStack) part.getAdapter(CommandStack.class);
	}

	public static RetargetAction createRetargetAction() {
		return new RetargetAction(ACTION_ID, LABEL);
	}

	@Override
	public void run() {
		final DataSetCommand command = DataSetWizard.createForTemplate(reportTemplate);
		if (command != null) {
			commandStack.execute(command);
		}
	}
}
