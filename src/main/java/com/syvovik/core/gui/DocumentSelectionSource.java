/*
 * Pairs a report document with a collection of selected items and builds a new BandsEditPart on
 * itself each time getEditPart is called, so the edit part can read both back through the getters.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportDocument;

import java.util.Collection;

import org.eclipse.gef.EditPart;

final class DocumentSelectionSource implements EditPartProvider {
	public DocumentSelectionSource(ReportDocument document,
			Collection selectedItems) {
		// The collection is kept as passed, so later changes by the caller show through
		// getSelectedItems.
		this.selectedItems = selectedItems;
		this.document = document;
	}

	public ReportDocument getDocument() {
		return document;
	}

	@Override
	public EditPart getEditPart() {
		return new BandsEditPart(this);
	}

	public Collection getSelectedItems() {
		return selectedItems;
	}

	private final ReportDocument document;
	private final Collection selectedItems;
}
