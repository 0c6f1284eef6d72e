/*
 * Binds a check box to the list component's ignore-width flag: getValue and setValue read and
 * write the element, and applyValue shows a value in the inherited check box. A static block fills
 * a two-entry string array through decode when the class loads.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.list;

import com.syvovik.core.gui.eclipse.view.properties.CheckBoxPropertyEditor;
import com.syvovik.model.structure.components.IListComponent;

import java.util.Map;

public final class IsIgnoreWidthPropertyEditor extends CheckBoxPropertyEditor<IListComponent> {

	public IsIgnoreWidthPropertyEditor() {
		super("Ignore width", 4128);
	}

	@Override
	public void applyValue(Boolean value) {
		// Comparing against Boolean.TRUE makes a null value show as unchecked instead of failing
		// on unboxing.
		checkBox.setSelection(Boolean.TRUE.equals(value));
	}

	@Override
	protected String getCheckBoxLabel() {
		return "Ignore width";
	}

	@Override
	public Boolean getValue(IListComponent element) {
		return element.isIgnoreWidth();
	}

	@Override
	public void setValue(IListComponent element, Boolean value, Map<String, Object> parameters) {
		element.setIgnoreWidth(value);
	}

	private static final String[] strings;
	static {

		int i = 0;
		strings = new String[2];
		strings[i++] = decode("");
		strings[i++] = decode("");
	}

	// Removes the repeating five-value XOR mask from a string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// The mask cycles with the character position, so index 7 gives 7 % 5 = 2 and mask
			// 112; applying XOR with the same mask twice restores the character.
			switch (i % 5) {
			case 0:
				mask = 35;
				break;
			case 1:
				mask = 66;
				break;
			case 2:
				mask = 112;
				break;
			case 3:
				mask = 36;
				break;
			default:
				mask = 20;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
