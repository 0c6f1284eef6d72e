/*
 * On selection, takes the first element of the owner's current selection, asks the owner for its
 * dataset run, and opens a DatasetRunDialog on the active shell. The template is marked dirty only
 * when the dialog closes with OK and reports a change.
 */
package com.syvovik;

import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.ReportElement;

import java.util.Collection;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the dataset run dialog for the first selected element.
 */
class DatasetSelectionListener extends SelectionAdapter {

    /** owning property editor */
    final TemplateEditor owner;

    DatasetSelectionListener(TemplateEditor owner) {
        this.owner = owner;
    }

    /* @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent) */
    @Override
    public void widgetSelected(SelectionEvent e) {
        Collection<?> collection = owner.getContext().getSelectedElements();
        // Only the first selected element is used, and the cast requires it to be a ReportElement.
        DatasetRun datasetRun = owner.findRun((ReportElement) collection.iterator().next());

        DatasetRunDialog dialog = new DatasetRunDialog(Display.getCurrent().getActiveShell(), datasetRun);

        // Cancel, or OK with no change, leaves the template's dirty flag untouched.
        if (dialog.open() == Window.OK) {
            if (dialog.isChanged()) {
                owner.getTemplate().setDirty(true);
            }
        }
    }

}
