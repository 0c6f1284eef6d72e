package com.syvovik;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.impl.Style;

import java.util.Map;

/**
 * Base of the property editors of the Properties view that show one value of the selected elements. The value of an
 * element is read by {@link #readValue} (or an overriding {@link #getValue}) and written by {@link #writeValue} (or an
 * overriding {@link #setValue}); a value the element inherits from its style shows as not overridden. When the
 * selected elements have different values, the editor shows its default value.
 *
 * @param <EL> type of the edited elements
 * @param <VAL> type of the value
 */
public abstract class AbstractPropertyEditor<EL extends ReportElement, VAL> extends BasePropertyEditor<EL, VAL> {
	private boolean modified;

	private boolean overridden;

	private VAL shownValue;

	public AbstractPropertyEditor(final String label, final Enum<?> property) {
		super(label, property);
	}

	public AbstractPropertyEditor(final String label, final Enum<?>... properties) {
		super(label, properties);
	}

	/**
	 * Shows the value in the editor's control.
	 */
	protected abstract void showValue(VAL value);

	/**
	 * The value of the element; by default {@link #getValue}.
	 */
	protected VAL readValue(final EL element) {
		return null;
	}

	/**
	 * Writes the value to the element.
	 */
	public void writeValue(final EL element, final VAL value, final Map<String, Object> properties) {
	}

	@Override
	public VAL getValue(final EL element) {
		return readValue(element);
	}

	/**
	 * The value that puts the element back as it was (its own value, set or inherited) when a change is undone.
	 */
	public final VAL getUndoValue(final EL element) {
		final VAL own = readValue(element);
		return own != null ? own : getValue(element);
	}

	@Override
	public void setValue(final EL element, final VAL value, final Map<String, Object> properties) {
		writeValue(element, value, properties);
	}

	/**
	 * The value shown when the selected elements have different values.
	 */
	protected VAL getDefaultValue() {
		return null;
	}

	/**
	 * Whether the value is the default (inherited) one rather than the element's own.
	 */
	protected boolean isDefaultValue(final VAL value) {
		return value == null || value instanceof NumberValue<?> && ((NumberValue<?>) value).isDefault();
	}

	/**
	 * Whether a value entered by the user can be applied.
	 */
	protected boolean isValid(final VAL value) {
		return true;
	}

	/**
	 * The category under which the editor shows its description.
	 */
	protected String getCategory() {
		return getLabel();
	}

	protected String getDescription() {
		return getLabel();
	}

	/**
	 * The style the element inherits its value from, or <code>null</code>.
	 */
	protected Style getStyle(final EL element) {
		return null;
	}

	@Override
	public void applyValue(final VAL value) {
		this.shownValue = value;
		showValue(value);
		setModified(false);
		setOverridden(!isDefaultValue(value));
	}

	@Override
	public void deactivate() {
		resetToDefault();
	}

	/**
	 * Shows the default value as if nothing were set.
	 */
	public void resetToDefault() {
		this.shownValue = getDefaultValue();
		showValue(this.shownValue);
		setModified(false);
		setOverridden(false);
	}

	/**
	 * Shows the value of the elements again.
	 */
	public void reload() {
		refreshContext();
	}

	/**
	 * Applies a value the user entered to the selected elements.
	 */
	public void changeValue(final VAL value) {
		if (isValid(value)) {
			setModified(true);
			updateValue(value);
		} else {
			handleInvalidValue();
		}
	}

	/**
	 * Applies a value the user entered to the selected elements (as {@link #changeValue}).
	 */
	public final void setValue(final VAL value) {
		changeValue(value);
	}

	/**
	 * Drops the user's input and shows the value of the elements again.
	 */
	public void revert() {
		reload();
	}

	/**
	 * Shows the value of the elements again after an input that cannot be applied.
	 */
	protected void handleInvalidValue() {
		reload();
	}

	protected final VAL getShownValue() {
		return this.shownValue;
	}

	protected void setModified(final boolean modified) {
		this.modified = modified;
	}

	protected final boolean isModified() {
		return this.modified;
	}

	protected void setOverridden(final boolean overridden) {
		this.overridden = overridden;
	}

	protected final boolean isOverridden() {
		return this.overridden;
	}

	/**
	 * The first of the selected elements.
	 */
	@SuppressWarnings("unchecked")
	public final EL getCurrentElement() {
		return (EL) getContext().getSelectedElements().iterator().next();
	}

	/**
	 * The preference that holds the default value of the property ({@link PreferenceKey} of the class).
	 */
	protected final String getPreferenceKey() {
		final PreferenceKey key = getClass().getAnnotation(PreferenceKey.class);
		return key == null ? null : key.key();
	}
}
