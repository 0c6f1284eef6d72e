package com.syvovik;

import com.syvovik.core.ImageKey;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.ReportElement;

import java.util.Map;

/**
 * Tool bar toggle of the bold flag of a font. The value shown is the one the element inherits from its style when it
 * does not set its own.
 */
public abstract class AbstractFontBoldPropertyEditor extends ToolBarPropertyEditor<ReportElement> {

	public AbstractFontBoldPropertyEditor(final String label, final Enum<?> property) {
		super(label, property);
	}

	@Override
	protected String getIconName() {
		return ImageKey.FONT_BOLD.name();
	}

	@Override
	public void setValue(final ReportElement element, final BooleanValue value, final Map<String, Object> properties) {
		getFont(element).setBold(value);
	}

	@Override
	protected BooleanValue readValue(final ReportElement element) {
		return getFont(element).getBold();
	}

	@Override
	public BooleanValue getValue(final ReportElement element) {
		return getFont(element).getBold();
	}
}
