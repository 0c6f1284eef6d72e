/*
 * Editor action that checks the editor's report template with ReportEngine.verifyDesign and shows
 * an information box when the check passes. Each instance registers a ValidateActionUpdater on the
 * template and is enabled only while the template's group list is non-null. createRetargetAction
 * builds the matching workbench retarget action under the same id, with the same image and
 * description.
 */
package com.syvovik.core.gui.action;

import com.syvovik.core.ActionType;
import com.syvovik.core.Messages;
import com.syvovik.core.gui.ReportEngine;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

public final class ValidateTemplateAction extends Action {
	/**
	 * Shared by the retarget action and every instance, which lets the workbench route the
	 * retarget action to the handler of the active editor.
	 */
	public static final String actionId = ValidateTemplateAction.class
			.getName();
	private static final String actionLabel;
	private static final String actionDescription;
	private final IEditorPart editor;
	public static int suppressRefresh;

	public static RetargetAction createRetargetAction() {
		RetargetAction action = new RetargetAction(actionId, actionLabel);
		action.setImageDescriptor(ReportingCorePlugin
				.getImageDescriptor(ActionType.VALIDATION.name()));
		action.setDescription(actionDescription);
		action.setToolTipText(actionDescription);
		return action;
	}

	@Override
	public void run() {
		String message = Messages.translate(messages[0]);
		// When verifyDesign returns false, this method opens no box.
		if (ReportEngine.verifyDesign(getTemplate())) {
			MessageBox box = new MessageBox(ReportingCorePlugin.getShell(),
					SWT.OK | SWT.ICON_INFORMATION);
			box.setText(Messages.translate(messages[1]));
			box.setMessage(message);
			box.open();
		}
	}

	public ValidateTemplateAction(IEditorPart editor) {
		super(actionLabel, ReportingCorePlugin.getImageDescriptor(ActionType.VALIDATION
				.name()));
		setId(actionId);
		this.editor = editor;
		// The editor must already be assigned at this point, because getTemplate reads it, and the
		// adapted template must not be null.
		ReportTemplate template = getTemplate();
		template.addChangeListener(new ValidateActionUpdater(this));
		updateEnabled();
		setToolTipText(actionDescription);
		setDescription(actionDescription);
	}

	private ReportTemplate getTemplate() {
		return (ReportTemplate) editor.getAdapter(ReportTemplate.class);
	}

	protected void updateEnabled() {
		setEnabled(getTemplate().getGroups() != null);
	}

	private static final String messages[];
	static {
		messages = new String[] { "The report is valid.", "Validate" };
		actionLabel = Messages.translate("");
		actionDescription = Messages.translate("");
	}
}
