/*
 * Shows the stretch-with-overflow setting of a text field as a check box. The constructor gives
 * the base class a title and a numeric key. The base uses getValue and setValue to move the
 * Boolean between the box and the TextField. getCheckBoxLabel repeats the title as the text beside
 * the box.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.textfield;

import com.syvovik.core.gui.eclipse.view.properties.CheckBoxPropertyEditor;
import com.syvovik.model.structure.basic.TextField;

import java.util.Map;

public final class StretchWithOverflowProperty extends CheckBoxPropertyEditor<TextField> {
	private static final String[] STRINGS;

	static {
		String[] strings = new String[2];
		String[] target = strings;
		int index = 0;
		String encoded = "";
		int nextState = -1;
		outer: while (true) {
			int state = nextState;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int phase;
			if (length == 1) {
				phase = 0;
			} else {
				phase = 1;
			}
			while (true) {
				if (phase == 0) {
					char[] work = buffer;
					int offset = pos;
					while (true) {
						char ch = work[offset];
						int key;
						switch (pos % 5) {
							case 0:
								key = 38;
								break;
							case 1:
								key = 42;
								break;
							case 2:
								key = 40;
								break;
							case 3:
								key = 66;
								break;
							default:
								key = 49;
								break;
						}
						work[offset] = (char) (ch ^ key);
						pos++;
						if ((limit = limit) != 0) {
							break;
						}
						work = buffer;
						offset = limit;
					}
					phase = 1;
					continue;
				}
				if ((limit = limit) <= pos) {
					String decoded = new String(buffer).intern();
					int offset = limit;
					switch (state) {
						case 0:
							target[index] = decoded;
							STRINGS = strings;
							break outer;
						default:
							target[index] = decoded;
							target = strings;
							index = 1;
							encoded = "";
							nextState = 0;
							continue outer;
					}
				}
				phase = 0;
			}
		}
	}

	public StretchWithOverflowProperty() {
		// The same text serves here as the title and below as the check box label.
		super("Stretch with overflow", 88);
	}

	@Override
	protected String getCheckBoxLabel() {
		// Same text as the constructor's title, so the property row and the box read alike.
		return "Stretch with overflow";
	}

	@Override
	public Boolean getValue(TextField element) {
		// Returns the field's Boolean unchanged, so whatever the getter gives, including null,
		// reaches the check box.
		return element.getStretchWithOverflow();
	}

	@Override
	public void setValue(TextField element, Boolean value, Map args) {
		// Takes a raw Map, unlike the other editors' Map<String, Object>; args is not used.
		element.setStretchWithOverflow(value);
	}
}
