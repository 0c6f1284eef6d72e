/*
 * Abstract property editor for an integer color on report elements, shown as a button whose image
 * is the current color. createControl must run before showValue or resetToDefault, because it
 * creates the button those methods draw on. Pressing the button hands off to ColorButtonListener,
 * which commits the new value through this property. Subclasses pass the label and property key to
 * the constructor.
 */
package com.syvovik;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class ColorProperty<EL extends ReportElement> extends AbstractPropertyEditor<EL, NumberValue<Integer>> {
	private static final String name;

	static {
		name = decode("");
	}

	/**
	 * Removes the XOR masking from a string constant.
	 */
	private static String decode(final String masked) {
		// Each character is XORed with a mask picked by its position modulo 5, so index 7 uses 7 %
		// 5 = 2 and mask 109. XORing again with the same masks gives back the input.
		final char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int mask;
			switch (i % 5) {
			case 0:
				mask = 121;
				break;
			case 1:
				mask = 91;
				break;
			case 2:
				mask = 109;
				break;
			case 3:
				mask = 110;
				break;
			default:
				mask = 11;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public ColorProperty(String string, Enum<?> properties) {
		super(string, properties);
	}

	private Button imageButton;

	@Override
	public final Control createControl(final Composite composite) {
		imageButton = WidgetFactory.createRadioButton(composite);
		final ColorButtonListener listener = new ColorButtonListener(this, composite);
		imageButton.addSelectionListener(listener);
		return imageButton;
	}

	@Override
	protected String getDescription() {
		return name;
	}

	@Override
	protected final void showValue(final NumberValue<Integer> value) {
		// Builds a fresh image from the integer color on each call, using the button's display.
		Image i = ColorUtil.createColorImage(imageButton.getDisplay(), (Integer) value.getValue());
		imageButton.setImage(i);
	}

	@Override
	protected boolean isDefaultValue(NumberValue<Integer> value) {
		return value.isDefault();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void resetToDefault() {
		// Shows the default without storing it and clears both the modified and overridden flags,
		// so the editor reads as untouched.
		final NumberValue<Integer> value = (NumberValue<Integer>) getDefaultValue();
		showValue(value);
		setModified(false);
		setOverridden(false);
	}
}
