/*
 * Editor action that opens a properties panel listing the styles of the report template the editor
 * adapts to. The constructor asks the editor part for its ReportTemplate and CommandStack adapters
 * once, so the action keeps working on that template. createRetargetAction builds a global
 * placeholder that shares ACTION_ID, label, image and tooltip, so the editor's action can fill it.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ActionImage;
import com.syvovik.core.gui.PropertiesPanel;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

public class StylesAction extends Action {

	/**
	 * Also serves as the retarget id, so the concrete action and its retarget bind only while both
	 * use this value.
	 */
	public static final String ACTION_ID = StylesAction.class.getName();
	private static final String LABEL;
	private static final String TOOLTIP;
	
	private final ReportTemplate reportTemplate;
	private final CommandStack commandStack;
	
	static {
		// Label and tooltip are resolved through Messages once at class load and are shared by the
		// action and its retarget.
		LABEL = com.syvovik.core.Messages.getString("Styles...");
		TOOLTIP = com.syvovik.core.Messages.getString("Edit the report styles");
	}

	// Restores a string kept in obfuscated form (XOR with a five-value key).
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 3;
				break;
			case 1:
				key = 29;
				break;
			case 2:
				key = 83;
				break;
			case 3:
				key = 9;
				break;
			default:
				key = 118;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public StylesAction(final IEditorPart part) {
		super(LABEL, ReportingCorePlugin.getImageDescriptor(ActionImage.STYLES
				.name()));
		setId(ACTION_ID);
		setToolTipText(TOOLTIP);
		setDescription(TOOLTIP);
		// Adapters are fetched once here. run dereferences reportTemplate, so the part must adapt
		// to ReportTemplate.
		reportTemplate = (ReportTemplate) part.getAdapter(ReportTemplate.class);
		commandStack = (CommandStack) part.getAdapter(CommandStack.class);
		
	}

	public static RetargetAction createRetargetAction() {
		final RetargetAction action = new RetargetAction(ACTION_ID, LABEL);
		action.setImageDescriptor(ReportingCorePlugin.getImageDescriptor(
				ActionImage.STYLES.name()));
		action.setDescription(TOOLTIP);
		action.setToolTipText(TOOLTIP);
		return action;
	}

	@Override
	public void run() {
		// A new panel is built on each run from the template's current styles.
		new PropertiesPanel(ReportingCorePlugin.getShell(), reportTemplate.getStyles(), null)
				.open();
		
	}

}
