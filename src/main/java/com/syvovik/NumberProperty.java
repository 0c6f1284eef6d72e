package com.syvovik;

import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Base of the editors of a number property that an element may inherit from its style. The element's own value is
 * {@link #getOwnValue}; an empty text clears it, so that the style's value applies again.
 *
 * @param <EL> type of the edited elements
 * @param <NV> type of the value
 * @param <N> type of the number
 */
public abstract class NumberProperty<EL extends ReportElement, NV extends NumberValue<N>, N>
		extends AbstractPropertyEditor<EL, NV> {
	Text text;

	/**
	 * Enter and focus loss commit the text only while this is true.
	 */
	boolean dirty;

	public NumberProperty(final String label, final Enum<?> property) {
		super(label, property);
	}

	/**
	 * The element's own value, <code>null</code> or unset when it inherits the value.
	 */
	protected abstract NV getOwnValue(EL element);

	protected abstract N parseValue(String text) throws NumberFormatException;

	protected abstract NV toNumberValue(N number);

	@Override
	public Control createControl(final Composite parent) {
		this.text = new Text(parent, SWT.BORDER | SWT.SINGLE | SWT.RIGHT);
		this.text.setToolTipText(getDescription());
		this.text.addModifyListener(new DirtyTextListener(this));
		this.text.addFocusListener(new NumberTextFocusListener(this));
		// DefaultSelection fires on Enter in a single-line text.
		this.text.addListener(SWT.DefaultSelection, event -> {
			if (this.dirty) {
				commitText(this, this.text.getText());
				this.dirty = false;
			}
		});
		return this.text;
	}

	@Override
	protected void showValue(final NV value) {
		this.text.setText(value == null || value.getValue() == null ? "" : String.valueOf(value.getValue()));
		// dirty is cleared after setText, so a displayed value is not committed back as if it had
		// been typed.
		this.dirty = false;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void applyValue(final NV value) {
		super.applyValue(value);
		boolean own = false;
		// The field shows as overridden when any selected element has its own non-default value.
		// The cast assumes every selected element is an EL.
		for (final ReportElement element : getContext().getSelectedElements()) {
			final NV ownValue = getOwnValue((EL) element);
			own |= ownValue != null && ownValue.getValue() != null && !ownValue.isDefault();
		}
		setOverridden(own);
	}

	/**
	 * Applies the text the user entered: a number sets the elements' own value, an empty text clears it.
	 */
	static <N> void commitText(final NumberProperty<?, ?, N> editor, final String input) {
		// Going through commit captures the wildcard value type as NV, so the results of
		// parseValue and toNumberValue fit changeValue.
		commit(editor, input);
	}

	private static <NV extends NumberValue<N>, N> void commit(final NumberProperty<?, NV, N> editor,
			final String input) {
		final String trimmed = input == null ? "" : input.trim();
		// Blank text clears the element's own value, so the style's value applies again.
		if (trimmed.length() == 0) {
			editor.changeValue(null);
			return;
		}
		final N number;
		try {
			number = editor.parseValue(trimmed);
		} catch (final NumberFormatException e) {
			// Unparsable text, such as "abc" in an integer field, is discarded by reloading the
			// current value.
			editor.reload();
			return;
		}
		editor.changeValue(editor.toNumberValue(number));
	}
}
