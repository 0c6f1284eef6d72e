package com.syvovik;

import com.syvovik.model.structure.ReportElement;

/**
 * Base of the property editors that choose the value from a list (combo boxes, data sets, colours).
 *
 * @param <EL> type of the edited elements
 * @param <VAL> type of the value
 */
public abstract class AbstractReportEditor<EL extends ReportElement, VAL> extends AbstractPropertyEditor<EL, VAL> {

	public AbstractReportEditor(final String label, final Enum<?> property) {
		super(label, property);
	}

	public AbstractReportEditor(final String label, final Enum<?>... properties) {
		super(label, properties);
	}

	/**
	 * Applies the value the user chose to the selected elements.
	 */
	protected final void commitValue(final VAL value) {
		changeValue(value);
	}
}
