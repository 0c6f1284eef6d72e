/*
 * When the style name field loses focus, commits the typed name to the panel's current style,
 * unless no style or the default style is selected or the name is unchanged; a name already in the
 * report's style map is refused with an error dialog and the field goes back to the old name.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.model.structure.impl.Style;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class NameFocusListener extends FocusAdapter {
	
	private static final String[]	STRINGS	= { "This name is taken by another style. Choose another name.", "Style name" };
	
	NameFocusListener(final PropertiesPanel propertiesPanel) {
		page = propertiesPanel;
	}

	@Override
	public void focusLost(final FocusEvent e) {
		if (page.currentStyle == null || page.currentStyle == Style.DEFAULT) {
			return;
		}
		if (page.currentStyle.getName().equals(page.styleNameText.getText())) {
			return;
		}
		// A hit here means another style holds this name, since the unchanged case already
		// returned above.
		if (page.report.getStyleMap().get(page.styleNameText.getText()) != null) {
			MessageDialog.openError(page.getShell(), Messages.getString(STRINGS[1]),
					Messages.getString(STRINGS[0]));
			page.styleNameText.setText(page.currentStyle.getName());
		} else {
			page.currentStyle.setName(page.styleNameText.getText());
			// Refreshes the viewer so the style list shows the new name.
			page.styleViewer.refresh(page.currentStyle);
		}
	}

	final PropertiesPanel	page;
}
