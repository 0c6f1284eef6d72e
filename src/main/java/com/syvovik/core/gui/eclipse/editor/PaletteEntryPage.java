/*
 * Rejects palette entry names containing an asterisk on the entry's properties page.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.gef.ui.palette.customize.DefaultEntryPage;

/**
 * Properties page of a palette entry: a name may not contain '*'.
 */
class PaletteEntryPage extends DefaultEntryPage {

	final ReportPaletteCustomizer customizer;

	PaletteEntryPage(final ReportPaletteCustomizer customizer) {
		super();
		this.customizer = customizer;
	}

	@Override
	protected void handleNameChanged(final String newName) {
		// A refused name is not passed to the superclass, so the entry keeps its previous name
		// while the problem shows.
		if (newName.indexOf('*') >= 0) {
			getPageContainer().showProblem(ReportPaletteCustomizer.PALETTE_ID);
		} else {
			super.handleNameChanged(newName);
			getPageContainer().clearProblem();
		}
	}
}
