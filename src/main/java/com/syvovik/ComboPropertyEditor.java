/*
 * Base for property editors that show a string value in a JFace combo whose items come from the
 * subclass's getItems. createControl builds the combo and wires label, content, selection, focus
 * and key handlers, passing the editor itself to each, so showValue must only run after
 * createControl has set the viewer. The disableWhenEmpty flag makes the combo read-only and
 * disables it while there are no items.
 */
package com.syvovik;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class ComboPropertyEditor<EL extends ReportElement> extends AbstractPropertyEditor<EL, StringPropertyValue> {
    protected ComboViewer viewer;
    private boolean disableWhenEmpty;
    public ComboPropertyEditor(String id, Enum<?> type) {
        this(id, false, type);
    }

    public ComboPropertyEditor(String id, Enum<?>... type) {
        this(id, false, type);
    }

    public ComboPropertyEditor(String id, boolean disable, Enum<?>... type) {
        super(id, type);
        disableWhenEmpty = disable;
    }

    protected abstract String[] getItems();

    @Override
    public Control createControl(Composite parent) {
        // With disableWhenEmpty set the combo is read-only, so a value can then only be picked
        // from the items, not typed.
        viewer = new ComboViewer(new Combo(parent, SWT.BORDER | (disableWhenEmpty ? SWT.READ_ONLY : SWT.NONE) | SWT.DROP_DOWN));
        viewer.setLabelProvider(new ComboLabelProvider(this));
        viewer.setContentProvider(new ComboContentProvider(this));
        viewer.setInput(new ComboItemsProvider(this, null));
        viewer.addSelectionChangedListener(new ComboSelectionListener(this));
        viewer.getCombo().addFocusListener(new ComboFocusHandler(this));
        viewer.getCombo().addKeyListener(new ComboKeyHandler(this));
        return viewer.getControl();
    }

    @Override
    protected void showValue(StringPropertyValue value) {
        final boolean deselect = ComboFlags.deselect;
        // Refresh first so the combo holds the current items before the value is looked up by
        // index.
        viewer.refresh();
        final boolean noitems = getItems() == null || getItems().length == 0;
        // A null value, or a null or empty item list, leaves the combo with nothing selected.
        if (value != null && !noitems) {
            if (viewer.getCombo().indexOf(value.getValue()) != -1) {
                viewer.getCombo().select(viewer.getCombo().indexOf(value.getValue()));
                if (!deselect) {
                    viewer.getCombo().setEnabled(canEdit());
                    return;
                }
            }
            // Reached when the value is not among the items or when ComboFlags.deselect is set;
            // the value is appended as an entry and selected so the combo can show it.
            viewer.add(value.getValue());
            viewer.getCombo().select(viewer.getCombo().indexOf(value.getValue()));
            if (deselect)
                viewer.getCombo().deselectAll();
        } else
            viewer.getCombo().deselectAll();
        viewer.getCombo().setEnabled(canEdit());
    }

    protected boolean canEdit() {
        // Example: with disableWhenEmpty true and getItems returning an empty array, hasNoItems is
        // true and editing is refused; with disableWhenEmpty false the result is true whatever the
        // items.
        return !disableWhenEmpty || !hasNoItems();
    }

    protected final boolean hasNoItems() {
        return getItems() == null || getItems().length == 0;
    }

    @Override
    protected boolean isDefaultValue(StringPropertyValue value) {
        return value.isDefault();
    }
    @Override
    public void reload() {
        // Shows the default value, then clears both the modified and overridden flags so the
        // editor reads as untouched.
        showValue(getDefaultValue());
        setModified(false);
        setOverridden(false);
    }
}
