/*
 * Supplies a strikethrough Boolean for a child report element from its font and from styles, and
 * falls back to the parent font's setting when one exists.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

abstract class AbstractStrikethroughAccessor<RE extends ChildReportElement>
		extends ChildElementAccessor<RE, Boolean>
{

	AbstractStrikethroughAccessor(RE element)
	{
		super(element);
	}

	@Override
	public Boolean getDefaultValue()
	{
		// The inherited default comes from the parent font when one is present, otherwise from
		// this element's own font.
		return (getFont().getParentFont() != null) ? getFont().getParentFont()
				.getStrikethrough().getValue() : getFont().getStrikethrough().getValue();
	}

	@Override
	public Boolean getStyleValue(Style style)
	{
		// Null means the style leaves the flag unset, so callers can tell "not set" apart from an
		// explicit false.
		return (style.getFlag().isNull()) ? null : style.getFlag()
				.getValue();
	}

	@Override
	public Boolean getDefaultStyleValue()
	{
		return Boolean.FALSE;
	}

	@Override
	public boolean getStyleSetValue()
	{
		// True when the element's own font has no strikethrough value of its own.
		return getFont().getStrikethrough().isNull();
	}
}
