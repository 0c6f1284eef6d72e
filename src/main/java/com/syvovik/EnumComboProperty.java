package com.syvovik;

import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Abstract base class for properties editors that edit a {@link EnumValue} via
 * a dropdown/combo box.
 * 
 * @param <EL>
 *            type of the properties report element
 * @param <VAL>
 *            type of the enum property value that this property editor edits
 * @param <EN>
 *            type of the enum
 * @see {@link #toValue(Enum)}, {@link #getEnumOptions()}
 */
public abstract class EnumComboProperty<EL extends ReportElement, VAL extends EnumValue<EN>, EN extends Enum<EN>>
        extends BaseColorPropertyEditor<EL, VAL> implements SelectionProviderSource {

    /** underlying combo viewer */
    ComboViewer viewer;
    /** false while the selection is being set from the model */
    boolean updating = true;

    /**
     * constructor
     * 
     * @param descriptionKey
     *            see higher class.
     * @param options
     *            see higher class
     */
    public EnumComboProperty(String descriptionKey, Enum<?> options) {
        super(descriptionKey, options);
    }
    
    /**
     * constructor
     * 
     * @param descriptionKey
     *            see higher class.
     * @param options
     *            see higher class
     */
    public EnumComboProperty(String descriptionKey, Enum<?>[] options) {
        super(descriptionKey, options);
    }

    protected abstract EN[] getEnumValues();
    
    @Override
    public Control createControl(Composite parent) {
        viewer = new ComboViewer(WidgetFactory.createCombo(parent));
        viewer.setLabelProvider(new EnumComboLabelProvider(this));
        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setInput(getEnumValues());
        viewer.addSelectionChangedListener(new ViewerSelectionHandler(this));
        return viewer.getControl();
    }
    
    @Override
    protected void showValue(VAL model) {
        updating = false;
        viewer.setSelection(model == null ? StructuredSelection.EMPTY : new StructuredSelection(model.getEnum()));
        updating = true;
    }

    @Override
    public ISelectionProvider getSelectionProvider() {
        return viewer;
    }

    @Override
    public void resetToDefault() {
        @SuppressWarnings("unchecked")
        VAL model = (VAL) getDefaultValue();
        showValue(model);
        setModified(false);
        setOverridden(false);
    }

    /**
     * @param value
     *            the enum constant
     * @return the property value for the enum constant
     */
    protected abstract VAL toValue(EN value);


}
