/*
 * Edits whether a text field shows blank when its value is null, as a styled boolean property. The
 * shown value and the style both come from the object that DebugFlags.textFieldBoolean returns for
 * the field. readValue and setValue use the field's own blank-when-null value. The default holds
 * false. getCategory returns entry 0 of a table that the static block fills when the class loads.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.textfield;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.StyledPropertyEditor;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.Enabled;
import com.syvovik.Editable;

import java.util.Map;

@Enabled
@Editable
public class IsBlankWhenNullPropertyEditor extends StyledPropertyEditor<TextField, BooleanValue> {
	/**
	 * Set once, when the static initializer has filled both entries.
	 */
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
								key = 24;
								break;
							case 1:
								key = 89;
								break;
							case 2:
								key = 93;
								break;
							case 3:
								key = 79;
								break;
							default:
								key = 54;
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
					// State -1 stores index 0 and moves on to index 1 with state 0; state 0 stores
					// index 1 and finishes.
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

	public IsBlankWhenNullPropertyEditor() {
		// The title shown in the property view and the key that names this property on a
		// TextField.
		super("Blank when null", TextField.Properties.IS_BLANK_WHEN_NULL);
	}

	@Override
	protected String getCategory() {
		return STRINGS[0];
	}

	@Override
	public BooleanValue getValue(TextField element) {
		// The cast assumes the DebugFlags object holds a Boolean; each call wraps it in a new
		// BooleanValue.
		BooleanValue value = new BooleanValue((Boolean) DebugFlags.textFieldBoolean(element).getValue());
		return value;
	}

	@Override
	public void setValue(TextField element, BooleanValue value, Map<String, Object> args) {
		// Writes the BooleanValue as received; args is not used.
		element.setBlankWhenNull(value);
	}

	@Override
	protected BooleanValue readValue(TextField element) {
		return element.getBlankWhenNull();
	}

	@Override
	protected BooleanValue getDefaultValue() {
		// A fresh instance on each call, holding false with true as the second constructor
		// argument.
		return new BooleanValue(false, true);
	}

	@Override
	protected Style getStyle(TextField element) {
		// Uses the same DebugFlags object as getValue, so the value and the style are read from
		// one source.
		return (Style) DebugFlags.textFieldBoolean(element).getStyle();
	}
}
