/*
 * Gives the inherited font property editor a text element's ITextFont by casting the element to
 * TextElement and reading its font.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.FontPropertyEditor;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.TextElement;

public final class ReportFontPropertyEditor extends FontPropertyEditor {

	protected ITextFont getFont(final TextElement report) {
		return report.getFont();
	}

	@Override
	protected ITextFont getFont(final ReportElement report) {
		// Elements that are not TextElement fail the cast with ClassCastException.
		return getFont((TextElement) report);
	}
}
