package com.syvovik;

import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportElement;

/**
 * base class for property editors that edit float properties.
 * 
 * @param <EL>
 *            type of the properties report element
 */
public abstract class FloatNumberProperty<EL extends ReportElement> extends
        NumberProperty<EL, NumberValue<Float>, Float> {

    /**
     * constructor
     * 
     * @param descriptionKey
     *            see higher class.
     * @param options
     *            see higher class
     */
    public FloatNumberProperty(String descriptionKey, Enum<?> options) {
        super(descriptionKey, options);
    }

    @Override
    protected Float parseValue(String value) throws NumberFormatException {
        // Accepts forms such as "1e3", "NaN" and "Infinity". Other text throws
        // NumberFormatException, and NumberProperty answers that by reloading the shown value.
        return Float.parseFloat(value);
    }

    @Override
    protected NumberValue<Float> toNumberValue(Float value) {
        return new NumberValue<Float>(value);
    }

}
