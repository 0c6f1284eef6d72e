package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportFont;
import com.syvovik.model.structure.impl.ReportFont;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Adapter to convert font tree selection into update operations.
 * 
 */

class FontSelectionListener implements ISelectionChangedListener {

    /**
     * Owning panel.
     */

    final NumericPanel panel;

    /**
     * Creates the listener for the given panel.
     */

    FontSelectionListener(NumericPanel parent) {
        this.panel = parent;
    }

    /**
     * Gets observable event and translates it to accessor calls.
     */

    public void selectionChanged(SelectionChangedEvent evt) {

        // Updates font fields when a new font is selected.

        StructuredSelection selection = (StructuredSelection)panel.fontTree.getSelection();
        Object first = selection.getFirstElement();

        if ((first == null || StructuredSelection.EMPTY.equals(first))) {

            // Selection is reset, no actual selection made.

            panel.detailsComposite.setEnabled(false);

            // Populate with empty font in order to reset the fields.

            ReportFont font = new ReportFont();
            font.setName(""); //$NON-NLS-1$
            panel.populateFields(font);

            if (!NumericPanel.strictMode) {
                return;
            }
        }

        if (first instanceof IReportFont) {
            panel.detailsComposite.setEnabled(true);
            panel.populateFields((IReportFont)first);
        }
    }
}
