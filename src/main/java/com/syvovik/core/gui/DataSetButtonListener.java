/*
 * Routes each button click of the editor dialog to one owner method by comparing the event's
 * widget with the dialog's button fields.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Dispatches the buttons of the {@link DataSetEditorDialog}: the expression editor, and add/edit/remove on its sort
 * field, property and sub-dataset group tabs.
 */
class DataSetButtonListener extends SelectionAdapter {

	/**
	 * The dialog whose button fields are matched and whose methods do the work; the fields are
	 * read on every click, not copied when the listener is made.
	 */
	final DataSetEditorDialog owner;

	DataSetButtonListener(final DataSetEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		// Matching is by identity and the first field that equals the source wins; a widget that
		// is none of these buttons is ignored.
		final Object source = event.widget;
		if (source == owner.expressionEditorButton) {
			owner.editExpression();
		} else if (source == owner.sortFieldsAddButtonSecondary) {
			owner.addSortField();
		} else if (source == owner.sortFieldsEditButton) {
			owner.editSortField();
		} else if (source == owner.sortFieldsRemoveButton) {
			owner.removeSortFields();
		} else if (source == owner.entriesAddButtonAlt) {
			owner.addEntry();
		} else if (source == owner.entriesRemoveButton) {
			owner.removeEntries();
		} else if (source == owner.entriesAddButton) {
			owner.addSubDatasetGroup();
		} else if (source == owner.entriesEditButton) {
			owner.editSubDatasetGroup();
		} else if (source == owner.sortFieldsAddButton) {
			owner.removeSubDatasetGroups();
		}
	}
}
