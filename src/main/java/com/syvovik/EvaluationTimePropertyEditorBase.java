package com.syvovik;

import com.syvovik.core.gui.eclipse.view.properties.TimeSettingsSection;
import com.syvovik.model.structure.ReportElement;

/**
 * Edits when the expression of an element is evaluated and, at the end of a group, which group.
 *
 * @param <EL> type of the edited elements
 */
public abstract class EvaluationTimePropertyEditorBase<EL extends ReportElement> extends TimeSettingsSection<EL> {

	public EvaluationTimePropertyEditorBase() {
		super("Evaluation group");
	}
}
