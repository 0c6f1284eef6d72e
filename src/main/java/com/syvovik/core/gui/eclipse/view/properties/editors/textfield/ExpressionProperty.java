/*
 * Lets the user edit the expression of a text field through the shared expression editor base
 * class. The base calls getExpression to show the current expression and setExpression to store an
 * edited one, and both go straight to the TextField. The constructor supplies the display name and
 * the property key, and getTitle reads entry 0 of a string table built at class load.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.textfield;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.basic.TextField;

import java.util.Map;

public final class ExpressionProperty extends AbstractExpressionPropertyEditor<TextField> {
	/**
	 * Two entries filled by the static block below; getTitle reads entry 0.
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
								key = 30;
								break;
							case 1:
								key = 5;
								break;
							case 2:
								key = 37;
								break;
							case 3:
								key = 33;
								break;
							default:
								key = 21;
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
					// The first pass (state -1) fills index 0 and queues index 1; the second pass
					// (state 0) fills it and publishes the array to STRINGS.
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

	public ExpressionProperty() {
		super("Expression", TextField.Properties.TEXT_FIELD_EXPRESSION);
	}

	@Override
	protected Expression getExpression(TextField element) {
		return element.getExpression();
	}

	@Override
	protected void setExpression(TextField element, Expression value, Map<String, Object> args) {
		// The expression is stored exactly as given; args is ignored.
		element.setExpression(value);
	}

	@Override
	protected String getTitle() {
		return STRINGS[0];
	}
}
