package com.syvovik;

import com.syvovik.core.gui.eclipse.view.properties.TimeSettingsSection;
import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.ReportElement;

/**
 * Edits when the expression of an element is evaluated and, at the end of a group, which group.
 *
 * @param <EL> type of the edited elements
 */
public abstract class ElementController<EL extends ReportElement> extends TimeSettingsSection<EL> {

	public ElementController() {
		super("Evaluation time");
	}

	/**
	 * The evaluation settings whose group the group commands change.
	 */
	@SuppressWarnings("unchecked")
	final IEvaluationTime getGroupable(final ReportElement element) {
		return getEvaluationTime((EL) element);
	}

	@SuppressWarnings("unchecked")
	final IEvaluationTime getGroupOf(final ReportElement element) {
		return getEvaluationTime((EL) element);
	}
}
