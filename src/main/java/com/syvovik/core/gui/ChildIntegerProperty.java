/*
 * Resolves an integer font size for a child report element. The size can come from a style, from
 * the element's font or its parent font, or from a plugin preference. The preference key is built
 * once in the static block and shared by all instances through getDefaultStyleValue.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

abstract class ChildIntegerProperty<RE extends ChildReportElement> extends
		ChildElementAccessor {

	private static final String pluginKey;

	// Decodes the obfuscated preference key.
	static {
		// Each character is XORed with one of five fixed values chosen by its index modulo 5, and
		// the result is interned.
		char[] chars = "".toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 69;
				break;
			case 1:
				key = 121;
				break;
			case 2:
				key = 52;
				break;
			case 3:
				key = 48;
				break;
			default:
				key = 118;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		pluginKey = new String(chars).intern();
	}

	ChildIntegerProperty(ChildReportElement childreportelement) {
		super(childreportelement);
	}

	public Integer getStyleIntegerValue() {
		// When the font has a parent font, the parent's size is used, otherwise the font's own
		// size; either value is cast to Integer without a type check.
		return getFont().getParentFont() != null ? (Integer) getFont()
				.getParentFont().getFontSize().getValue()
				: (Integer) getFont().getFontSize().getValue();
	}

	@Override
	public Integer getStyleValue(Style style) {
		// Returns null when the style's size is still at its default, so callers can tell an unset
		// size from an explicit one.
		return style.getFontSize().isDefault() ? null : (Integer) style
				.getFontSize().getValue();
	}

	@Override
	public Integer getDefaultStyleValue() {
		// Reads the plugin preference stored under the key built in the static block.
		return ReportingCorePlugin.getDefault().getInteger(pluginKey);
	}

	@Override
	public boolean getStyleSetValue() {
		// True while the element's font size is still the default.
		return getFont().getFontSize().isDefault();
	}

	@Override
	public Object getDefaultValue() {
		// Returns the same resolved size as getStyleIntegerValue, not the plugin preference.
		return getStyleIntegerValue();
	}

}
