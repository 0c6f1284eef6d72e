/*
 * Opens a style editor panel for the style of the editor's current element when the bound widget
 * is selected. The panel gets the active shell, all of the template's styles and the style to
 * edit. An element with no style opens nothing.
 */
package com.syvovik;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.PropertiesPanel;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.impl.Style;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class OpenStyleListener extends SelectionAdapter {
	final AbstractReportEditor owner;

	OpenStyleListener(final AbstractReportEditor listener) {
		super();
		this.owner = listener;
	}

	public void widgetSelected(final SelectionEvent e) {
		final Style style = owner.getStyle(owner.getCurrentElement());
		if (style != null) {
			final PropertiesPanel form = new PropertiesPanel(ReportingCorePlugin.getActiveShell(),
					owner.getTemplate().getStyles(), style);
			form.open();
		}
	}
}
