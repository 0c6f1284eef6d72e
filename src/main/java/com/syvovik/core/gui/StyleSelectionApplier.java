package com.syvovik.core.gui;

import com.syvovik.model.structure.impl.Style;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Makes the style chosen in the parent combo the parent of the edited style; {@link Style#NO_PARENT} removes the
 * parent. A style that descends from the edited one is refused (it would make a cycle).
 */
class StyleSelectionApplier implements Runnable {

	final PropertiesPanel panel;

	StyleSelectionApplier(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if (panel.currentStyle == null) {
			return;
		}
		final Object selected = ((IStructuredSelection) panel.parentStyleViewer.getSelection()).getFirstElement();
		if (!(selected instanceof Style) || selected == Style.NO_PARENT) {
			panel.currentStyle.setParent(null);
		} else if (!PropertiesPanel.isAncestorStyle(panel.currentStyle, (Style) selected)) {
			panel.currentStyle.setParent((Style) selected);
		}
		panel.styleViewer.refresh();
	}
}
