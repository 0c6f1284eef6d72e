/*
 * Handles the four field buttons of the report fields page. Each button is matched against the
 * event's widget and runs its change on the page's model, after which the field viewer is
 * refreshed and its selection reset. Add appends a cell with a default name and selects it, and
 * remove drops the first selected cell and clears the selection. Move up and move down shift the
 * first selected cell left or right in the model and keep it selected. The default name comes from
 * a static initializer that transforms a literal one character at a time.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listens for selection events of the buttons that manage the fields (add, move up and down, remove).
 *
 */
class ToolbarSelectionAdapter extends SelectionAdapter {
    final ReportFieldsPage owner;
    /**
     * Name given to every newly added field, so repeated adds create cells with the same name.
     */
    private static final String defaultName;

    static {
        // Same one-character-per-pass transform, with the key cycling 49, 127, 107, 32, 88 by
        // position. For a two-character input, char 0 is XORed with 49 and char 1 with 127.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        int phase;
        if (length == 1) {
            phase = 0;
        } else {
            phase = 1;
        }
        while (true) {
            if (phase == 0) {
                char[] target = buffer;
                int position = index;
                while (true) {
                    char c = target[position];
                    int key;
                    switch (index % 5) {
                        case 0:
                            key = 49;
                            break;
                        case 1:
                            key = 127;
                            break;
                        case 2:
                            key = 107;
                            break;
                        case 3:
                            key = 32;
                            break;
                        default:
                            key = 88;
                            break;
                    }
                    target[position] = (char) (c ^ key);
                    index++;
                    // limit is positive whenever this runs, so each pass handles one character.
                    if (limit != 0) {
                        break;
                    }
                    target = buffer;
                    position = limit;
                }
                phase = 1;
                continue;
            }
            if (limit <= index) {
                defaultName = new String(buffer).intern();
                break;
            }
            phase = 0;
        }
    }

    ToolbarSelectionAdapter(ReportFieldsPage aReportFieldsPage) {
        owner = aReportFieldsPage;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // Each test compares widget identity, and a widget that is none of the four buttons is
        // ignored.
        if (e.widget == owner.addFieldButton) {
            addEntry();
        }
        if (e.widget == owner.removeFieldButton) {
            resetEntry();
        }
        if (e.widget == owner.moveUpButton) {
            // The move-up button runs duplicateEntry, which moves the cell left in the model.
            duplicateEntry();
        }
        if (e.widget == owner.moveDownButton) {
            // The move-down button runs deleteEntry, which moves the cell right in the model.
            deleteEntry();
        }
    }

    /**
     * Adds a field using the default name.
     */
    private void addEntry() {
        // The second constructor argument is an empty string.
        WizardFieldCell newField = new WizardFieldCell(defaultName, "");
        owner.model.addCell(newField);
        // Refreshing first gives the viewer an item for the new cell, so the selection that
        // follows can find it.
        owner.fieldViewer.refresh();

        owner.fieldViewer.setSelection(new StructuredSelection(newField));
    }

    /**
     * Move an entry one position down.
     */
    private void deleteEntry() {
        IStructuredSelection selection = (IStructuredSelection) owner.fieldViewer.getSelection();
        // An empty selection does nothing, and with several cells selected only the first is
        // moved.
        if (!selection.isEmpty()) {
            WizardFieldCell entry = (WizardFieldCell) selection.getFirstElement();
            owner.model.moveCellRight(entry);
            owner.fieldViewer.refresh();
            // Reselecting after the refresh keeps the same cell selected at its new position.
            owner.fieldViewer.setSelection(new StructuredSelection(entry));
        }
    }

    /**
     * Move an entry one position up.
     */
    private void duplicateEntry() {
        IStructuredSelection selection = (IStructuredSelection) owner.fieldViewer.getSelection();
        // An empty selection does nothing, and only the first selected cell moves.
        if (!selection.isEmpty()) {
            WizardFieldCell entry = (WizardFieldCell) selection.getFirstElement();
            owner.model.moveCellLeft(entry);
            owner.fieldViewer.refresh();
            owner.fieldViewer.setSelection(new StructuredSelection(entry));
        }
    }

    /**
     * Remove an entry.
     */
    private void resetEntry() {
        IStructuredSelection selection = (IStructuredSelection) owner.fieldViewer.getSelection();
        // An empty selection does nothing, and only the first selected cell is removed.
        if (!selection.isEmpty()) {
            WizardFieldCell entry = (WizardFieldCell) selection.getFirstElement();
            owner.model.removeCell(entry);
            owner.fieldViewer.refresh();
            // The selection is cleared because the removed cell no longer has an item in the
            // viewer.
            owner.fieldViewer.setSelection(new StructuredSelection());
        }
    }
}
