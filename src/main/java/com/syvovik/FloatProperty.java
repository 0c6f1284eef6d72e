/*
 * Base for element properties holding a Float. The final get and put methods hand off to the
 * subclass's computeValue and storeValue, and the raw variants cast untyped values onto them. Text
 * is parsed with Float.parseFloat, and the default value is null.
 */
package com.syvovik;

import com.syvovik.model.structure.ReportElement;

import java.util.Map;

public abstract class FloatProperty<EL extends ReportElement> extends ElementProperty<EL> {

	public FloatProperty(String name, Enum<?> property) {
		super(name, property);
	}

	/**
	 * The map parameter is dropped here; storeValue receives only the element and the value.
	 */
	public final void putValue(EL er, Float object, Map<String, Object> sd) {
		storeValue(er, object);
	}

	protected abstract void storeValue(EL er, Float object);

	public final Float getValue(EL er) {
		return computeValue(er);
	}

	protected abstract Float computeValue(EL er);

	@Override
	protected Float defaultValue() {
		return null;
	}

	@Override
	protected Float parseValue(String string) throws NumberFormatException {
		return Float.valueOf(Float.parseFloat(string));
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getRawValue(ReportElement kid) {
		return getValue((EL) kid);

	}

	@SuppressWarnings("unchecked")
	@Override
	public void setRawValue(ReportElement  kid, Object newValue, Map clones) {
		// newValue must be a Float or null, or this cast throws ClassCastException.
		putValue((EL) kid, (Float) newValue, clones);

	}
}
