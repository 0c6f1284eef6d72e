package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportFont;
import com.syvovik.model.structure.impl.ReportFont;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Adds a new font, under a generated name, to the document of the font dialog and selects it.
 */
class AddFontListener extends SelectionAdapter {

	final NumericPanel owner;

	AddFontListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		final IReportFont font = new ReportFont();
		font.setName(owner.generateFontName());
		owner.document.addFont(font);
		owner.fontTree.refresh();
		owner.fontTree.setSelection(new StructuredSelection(font), true);
		owner.populateFields(font);
	}
}
