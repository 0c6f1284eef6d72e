/*
 * Base for element properties holding an Integer. The final get and put methods hand off to the
 * subclass's computeValue and storeValue, and the raw variants cast untyped values onto them. Text
 * is parsed with Integer.parseInt, and the default value is null.
 */
package com.syvovik;

import com.syvovik.model.structure.ReportElement;

import java.util.Map;

public abstract class IntegerProperty<EL extends ReportElement> extends ElementProperty<EL> {

	public IntegerProperty(String name, Enum<?> property) {
		super(name, property);
	}

	/**
	 * The map parameter is dropped here; storeValue receives only the element and the value.
	 */
	public final void putValue(EL er, Integer object, Map<String, Object> sd) {
		storeValue(er, object);
	}

	protected abstract void storeValue(EL er, Integer object);

	public final Integer getValue(EL er) {
		return computeValue(er);
	}

	protected abstract Integer computeValue(EL er);

	@Override
	protected Integer defaultValue() {
		return null;
	}

	@Override
	protected Integer parseValue(String string) throws NumberFormatException {
		return Integer.valueOf(Integer.parseInt(string));
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getRawValue(ReportElement kid) {
		return getValue((EL) kid);

	}

	@SuppressWarnings("unchecked")
	@Override
	public void setRawValue(ReportElement  kid, Object newValue, Map clones) {
		// newValue must be an Integer or null, or this cast throws ClassCastException.
		putValue((EL) kid, (Integer) newValue, clones);

	}
}
