package com.syvovik;

import com.syvovik.model.structure.ReportElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Base class for property editors that edit text properties.
 * 
 * @param <EL>
 *            type of the properties report element
 */
public abstract class TextProperty<EL extends ReportElement> extends
        BaseColorPropertyEditor<EL, String> {

    /** text widget */
    Text text;

    /**
     * constructor
     * 
     * @param descriptionKey
     *            see higher class
     * @param options
     *            see higher class
     */
    public TextProperty(String descriptionKey, Enum<?> options) {
        super(descriptionKey, options);
    }

    @Override
    public Control createControl(Composite parent) {
        text = new Text(parent, SWT.BORDER | SWT.SINGLE | 0x1000000);
        text.addKeyListener(new ReturnKeyListener(this));
        text.addFocusListener(new ComboFocusListener(this));
        return text;
    }

    @Override
    protected void showValue(String value) {
        text.setText(value == null ? "" : value); //$NON-NLS-1$
    }

    /**
     * @param text
     *            text to check
     * @return whether the text is null or only whitespace
     */
    private static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * commits the value of the {@link #text} textfield to the model unless
     * the textfield and the values of all elements are blank.
     */
    @SuppressWarnings("unchecked")
    final void commitIfChanged() {
        boolean changed = false;
        for (Object element : getContext().getSelectedElements()) {
            if (!(isBlank((String) readValue((EL) element)) && isBlank(text.getText()))) {
                changed = true;
            }
        }
        if (changed) {
            commitValue(text.getText());
        }
    }
}
