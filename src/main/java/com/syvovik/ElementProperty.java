package com.syvovik;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.structure.ReportElement;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Base of the editors of a number property shown in a text field. The text is parsed by {@link #parseValue}; an empty
 * text sets {@link #defaultValue()}.
 *
 * @param <EL> type of the edited elements
 */
public abstract class ElementProperty<EL extends ReportElement> extends BasePropertyEditor<EL, Object> {
	Text text;

	private String shownText = "";

	public ElementProperty(final String label, final Enum<?> property) {
		super(label, property);
	}

	/**
	 * The value set when the text is empty.
	 */
	protected abstract Object defaultValue();

	protected abstract Object parseValue(String text) throws NumberFormatException;

	public abstract Object getRawValue(ReportElement element);

	public abstract void setRawValue(ReportElement element, Object value, Map<String, Object> properties);

	/**
	 * Called when the editor shows no elements any more.
	 */
	public void onReset() {
	}

	/**
	 * The tool tip of the text field.
	 */
	protected String getTitle() {
		return getLabel();
	}

	@Override
	public void setValue(final EL element, final Object value, final Map<String, Object> properties) {
		setRawValue(element, value, properties);
	}

	@Override
	public Control createControl(final Composite parent) {
		this.text = new Text(parent, SWT.BORDER | SWT.SINGLE | SWT.RIGHT);
		this.text.setToolTipText(getTitle());
		this.text.addFocusListener(new TextFocusListener(this));
		this.text.addListener(SWT.DefaultSelection, event -> applyText(this, this.text.getText()));
		return this.text;
	}

	@Override
	public void applyValue(final Object value) {
		this.shownText = value == null || value == PropertyEditor.marker ? "" : String.valueOf(value);
		if (this.text != null && !this.text.isDisposed()) {
			this.text.setText(this.shownText);
		}
	}

	@Override
	public void deactivate() {
		applyValue(null);
		onReset();
	}

	/**
	 * Applies the text the user entered to the selected elements; a text that is no number shows the value again.
	 */
	static void applyText(final ElementProperty<?> editor, final String input) {
		final String trimmed = input == null ? "" : input.trim();
		if (trimmed.equals(editor.shownText)) {
			return;
		}
		final Object value;
		try {
			value = trimmed.length() == 0 ? editor.defaultValue() : editor.parseValue(trimmed);
		} catch (final NumberFormatException e) {
			editor.text.setText(editor.shownText);
			return;
		}
		editor.shownText = trimmed;
		editor.updateValue(value);
	}
}
