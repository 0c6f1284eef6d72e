package com.syvovik;

import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportElement;

/**
 * Base class for property editors that edit integer properties.
 * 
 * @param <EL>
 *            type of the properties report element
 */
public abstract class IntegerNumberProperty<EL extends ReportElement> extends
        NumberProperty<EL, NumberValue<Integer>, Integer> {

    /**
     * constructor
     * 
     * @param descriptionKey
     *            see higher class.
     * @param options
     *            see higher class
     */
    public IntegerNumberProperty(String descriptionKey, Enum<?> options) {
        super(descriptionKey, options);
    }

    @Override
    protected Integer parseValue(String value) throws NumberFormatException {
        // Accepts only decimal integers from -2147483648 to 2147483647. "1.5" or "2147483648"
        // throw NumberFormatException, and NumberProperty answers that by reloading the shown
        // value.
        return Integer.parseInt(value);
    }

    @Override
    protected NumberValue<Integer> toNumberValue(Integer value) {
        return new NumberValue<Integer>(value); 
    }

}
