package com.syvovik;

import com.syvovik.model.structure.ReportElement;

/**
 * Base of the property editors that commit the value the user entered to all selected elements.
 *
 * @param <EL> type of the edited elements
 * @param <VAL> type of the value
 */
public abstract class BaseColorPropertyEditor<EL extends ReportElement, VAL> extends AbstractPropertyEditor<EL, VAL> {

	public BaseColorPropertyEditor(final String label, final Enum<?> property) {
		super(label, property);
	}

	public BaseColorPropertyEditor(final String label, final Enum<?>... properties) {
		super(label, properties);
	}

	/**
	 * Applies the value the user entered to the selected elements.
	 */
	protected final void commitValue(final VAL value) {
		changeValue(value);
	}
}
