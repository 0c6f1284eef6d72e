package com.syvovik;

import com.syvovik.model.structure.ReportElement;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Base class for property editors that are using a combo box
 * <p>
 * Concrete subclasses of this class must implement a
 * method which provides the possible options for this combo.
 */
public abstract class ComboProperty<EL extends ReportElement> extends
        AbstractReportEditor<EL, String> {

    /** combo viewer */
    protected ComboViewer combo;

    /** if set, the combo is read-only and disabled while there are no options */
    private boolean editable;

    /**
     * constructor
     * 
     * @param descriptionKey
     *            language independent identifier of this property's
     *            description
     * @param descriptionElement
     *            the single option of this property
     */
    public ComboProperty(String descriptionKey, Enum<?> descriptionElement) {
        this(descriptionKey, false, new Enum<?>[] { descriptionElement });
    }

    /**
     * constructor
     * 
     * @param descriptionKey
     *            language independent identifier of this property's
     *            description
     * @param options
     *            the options of this property
     */
    public ComboProperty(String descriptionKey, Enum<?>... options) {
        this(descriptionKey, false, options);
    }

    /**
     * @param descriptionKey
     *            language independent identifier of this property's
     *            description
     * @param editable
     *            whether the combo is read-only and disabled without options
     * @param options
     *            the options of this property
     */
    public ComboProperty(String descriptionKey, boolean editable,
            Enum<?>... options) {
        super(descriptionKey, options);
        this.editable = editable;
    }

    @Override
    public Control createControl(Composite parent) {
        combo = new ComboViewer(new Combo(parent, SWT.BORDER
                | (editable ? SWT.READ_ONLY : 0) | SWT.DROP_DOWN));
        combo.setLabelProvider(new StringLabelProvider(this));
        combo.setContentProvider(new ContentProvider(this));
        combo.setInput(new ValueNamesAccessor(this, null));
        combo.addSelectionChangedListener(new ListSelectionListener(this));
        combo.getCombo().addFocusListener(new ComboTextFocusListener(this));
        combo.getCombo().addKeyListener(new ComboKeyListener(this));
        return combo.getControl();
    }

    protected abstract String[] getItems();

    @Override
    protected void showValue(String model) {
        combo.refresh();
        boolean empty = getItems() == null || getItems().length == 0;
        if (model == null || empty) {
            combo.getCombo().deselectAll();
        } else {
            combo.getCombo().select(combo.getCombo().indexOf(model));
        }
        combo.getCombo().setEnabled(isEditableNow());
    }

    /**
     * @return whether the combo is enabled in the current state
     */
    protected boolean isEditableNow() {
        boolean editableNow = !editable || !isOptionsEmpty();
        return editableNow;
    }

    /**
     * @return whether there are no options
     */
    protected final boolean isOptionsEmpty() {
        return getItems() == null || getItems().length == 0;
    }

}
