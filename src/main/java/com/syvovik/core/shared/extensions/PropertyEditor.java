package com.syvovik.core.shared.extensions;

import com.syvovik.core.gui.eclipse.view.properties.PropertyContext;
import com.syvovik.core.gui.eclipse.view.properties.PropertyResult;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ReportElement;

import java.util.Collection;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Extends the property sheet with additional entries and commands.
 */
public interface PropertyEditor<ELEMENT extends ReportElement, VALUE> {

	/**
	 * Shared marker object.
	 */
	public final Object marker = new Object();

	/**
	 * Creates the editor control inside the given parent.
	 */
	public Control createControl(Composite parent);

	/**
	 * Get the label of this editor.
	 * 
	 * @return The label
	 */
	public String getLabel();

	/**
	 * Return the list of all values the user is allowed to select.
	 */
	@Deprecated
	public Collection<Integer> getOptions();

	/**
	 * Returns a list of all options the user is allowed to select.
	 * 
	 * @return The enum options
	 */
	public Collection<Enum<?>> getEnumOptions();

	/**
	 * Return the value of the given element.
	 */
	public VALUE getValue(final ELEMENT element);

	/**
	 * Compares the two given values with each other.
	 * 
	 * @param firstValue
	 *            The first value
	 * @param secondValue
	 *            The second value
	 */
	public Object compareValues(final VALUE firstValue, VALUE secondValue);

	/**
	 * Initializes the editor with the given context.
	 */
	public void setContext(final PropertyContext context);

	public void activate();

	/**
	 * Updates the value given.
	 */
	public void applyValue(final VALUE value);

	/**
	 * Sets the value of the given element.
	 * 
	 * @param element
	 *            The element
	 * @param params
	 *            The param map
	 */
	public void setValue(final ELEMENT element, final VALUE value, final Map<String, Object> params);

	public void deactivate();

	/**
	 * Validates the given value of an element.
	 * 
	 * @return the result object
	 */
	public PropertyResult<VALUE> validate(final ELEMENT element, final VALUE value, final Map<String, Object> params);

	/**
	 * Constructs a Command for the edited value.
	 */
	public Command createCommand(final ELEMENT element, final VALUE value, final Map<String, Object> params);

	public void clear();

	/**
	 * Get the property description element.
	 * 
	 * @return The described property
	 */
	public IPropertyElement getPropertyElement(final ELEMENT element);

	public void refresh();

}
