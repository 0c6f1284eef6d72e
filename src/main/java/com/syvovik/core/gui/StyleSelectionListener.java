/*
 * Keeps the properties panel in step with the style list selection. With no selection it shows
 * Style.EMPTY, goes back to the first tab and disables the editing controls. A Style selection
 * rebuilds the conditional tab, which is added only for a ConditionalStyle, then selects the
 * style. Other element types are ignored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.impl.ConditionalStyle;
import com.syvovik.model.structure.impl.Style;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

class StyleSelectionListener implements ISelectionChangedListener {
	final PropertiesPanel owner;

	StyleSelectionListener(PropertiesPanel owner) {
		this.owner = owner;
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// Reads the viewer's own selection instead of the event's; with several rows selected,
		// only the first is edited.
		Object selection = ((StructuredSelection) owner.styleViewer
				.getSelection()).getFirstElement();
		if (selection == null || StructuredSelection.EMPTY.equals(selection)) {
			owner.selectStyle(Style.EMPTY);
			owner.tabFolder.setSelection(0);
			owner.tabFolder.setEnabled(false);
			owner.styleGroup.setEnabled(false);
			owner.deleteStyleItem.setEnabled(false);
			owner.cloneStyleItem.setEnabled(false);
			owner.expressionItem.setEnabled(false);
			owner.setElementToolsEnabled(false);
			return;
		} else {
			if (selection instanceof Style) {
				// Redraw is off while the tab is replaced and is turned back on in finally, so the
				// folder paints again even if disposing or adding a tab throws.
				owner.tabFolder.setRedraw(false); 

				try {
					if (owner.conditionalTab != null &&
							!owner.conditionalTab.isDisposed()) {
						owner.conditionalTab.dispose();
					}
					if (selection instanceof ConditionalStyle) {
						ConditionalStyle cs = (ConditionalStyle) selection;
						owner.addConditionTab(cs, owner.tabFolder);
					}
				} finally {
					owner.tabFolder.setRedraw(true);
				}

				owner.selectStyle((Style) selection);
			}
		}
	}
}
