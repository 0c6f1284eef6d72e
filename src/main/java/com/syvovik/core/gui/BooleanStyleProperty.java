/*
 * Abstract boolean accessor for a child report element, where subclasses supply getFont. The
 * default comes from the parent font's pdf-embedded value when a parent font exists, otherwise
 * from the font's own value. A style contributes its boolean property only when that property is
 * not default, and a plugin preference gives the style-level fallback.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

abstract class BooleanStyleProperty<RE extends ChildReportElement> extends ChildElementAccessor<RE, Boolean>
{
	private static final String PREFERENCE_KEY = "net.sf.jasperreports.default.pdf.embedded";

	BooleanStyleProperty(RE element)
	{
		super(element);
	}

	/** {@inheritDoc} */
	@Override
	public Boolean getDefaultValue()
	{
		// With a parent font present, its pdf-embedded value wins over the font's own value.
		return getFont().getParentFont() != null ? getFont().getParentFont().getPdfEmbedded().getValue() : getFont().getPdfEmbedded().getValue();
	}

	/** {@inheritDoc} */
	@Override
	public Boolean getStyleValue(Style style)
	{
		// Null means the style's property is still default, so the style sets no value.
		return style.getBooleanProperty().isDefault() ? null : style.getBooleanProperty().getValue();
	}

	/** {@inheritDoc} */
	@Override
	public Boolean getDefaultStyleValue()
	{
		// Reads the plugin's boolean preference stored under PREFERENCE_KEY.
		return ReportingCorePlugin.getDefault().getBooleanPreference(PREFERENCE_KEY);
	}

	/** {@inheritDoc} */
	@Override
	public boolean getStyleSetValue()
	{
		// True while the font's pdf-embedded value is still default.
		return getFont().getPdfEmbedded().isDefault();
	}

	/**
	 * Reverses the character-wise XOR applied to the string literal.
	 */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; i++)
		{
			int key;

			switch (i % 5)
			{
				case 0:
					key = 124;
					break;
				case 1:
					key = 84;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 23;
					break;
			}

			chars[i] = (char)(chars[i] ^ key);
		}

		return new String(chars).intern();
	}
}
