package com.syvovik.core.gui;

import com.syvovik.model.structure.impl.ConditionalStyle;
import com.syvovik.model.structure.impl.Style;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class StyleDeleteListener extends SelectionAdapter {
	final PropertiesPanel owner;
	StyleDeleteListener(PropertiesPanel owner) {
		this.owner=owner;
	}
	/**
	 * Reads controlState once at the start. An empty selection makes getFirstElement return null,
	 * which matches neither branch, so only the refresh runs.
	 */
	public void widgetSelected(SelectionEvent e) {
		int guard=PropertiesPanel.controlState;
		TreeSelection styleSelection=((TreeSelection) owner.styleViewer.getSelection());
		Object styleObject=styleSelection.getFirstElement();
		if (styleObject instanceof ConditionalStyle) {
			((ConditionalStyle) styleObject).getParentStyle().removeConditionalStyle((ConditionalStyle) styleObject);
			TreePath[] paths=styleSelection.getPathsFor((ConditionalStyle) styleObject);
			for (TreePath path : paths) {
				owner.styleViewer.setSelection(new TreeSelection(path.getParentPath()));
			}
			// With a zero guard the method stops here. Otherwise control goes on to the Style
			// check below.
			if (guard==0) {
				owner.styleViewer.refresh();
				return;
			}
		}
		if (styleObject instanceof Style) {
			owner.report.removeStyle((Style) styleObject);
			// Cleared because the deleted style must not stay the panel's edit target.
			owner.currentStyle=null;
		}
		owner.styleViewer.refresh();
	}
}
