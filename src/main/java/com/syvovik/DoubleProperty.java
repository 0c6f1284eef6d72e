/*
 * Base for element properties holding a Double. The final get and put methods hand off to the
 * subclass's computeValue and storeValue, and the raw variants cast untyped values onto them. Text
 * is parsed with Double.parseDouble, and the default is zero.
 */
package com.syvovik;

import com.syvovik.model.structure.ReportElement;

import java.util.Map;

public abstract class DoubleProperty<EL extends ReportElement> extends ElementProperty<EL> {

	public DoubleProperty(String name, Enum<?> property) {
		super(name, property);
	}

	/**
	 * The map argument is accepted but not passed on; storeValue sees only the element and the
	 * value.
	 */
	public final void putValue(EL er, Double object, Map<String, Object> sd) {
		storeValue(er, object);
	}

	protected abstract void storeValue(EL er, Double object);

	public final Double getValue(EL er) {
		return computeValue(er);
	}

	protected abstract Double computeValue(EL er);

	@Override
	protected Double defaultValue() {
		return Double.valueOf(0d);
	}

	@Override
	protected Double parseValue(String string) throws NumberFormatException {
		return Double.valueOf(Double.parseDouble(string));
	}

	@Override
	public void onReset() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getRawValue(ReportElement kid) {
		return getValue((EL) kid);

	}

	@SuppressWarnings("unchecked")
	@Override
	public void setRawValue(ReportElement  kid, Object newValue, Map clones) {
		// newValue must be a Double or null, or this cast throws ClassCastException.
		putValue((EL) kid, (Double) newValue, clones);

	}
}
