/*
 * Edits a list component's contents height through a labelled text field. createControl builds the
 * field and attaches focus and key listeners that both call commitText. commitText parses the text
 * and hands the Integer to updateValue, or reverts through the context when the text is blank or
 * not a number. applyValue writes a value back into the field, so createControl must run first to
 * assign text. The static busy counter on ListContentsWidthPropertyEditor is shared with the width
 * editor and the key listeners.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.list;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.components.IListComponent;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public final class ListContentsHeightPropertyEditor extends BasePropertyEditor<IListComponent, Integer> {

	public ListContentsHeightPropertyEditor() {
		super("Contents height", 4130);
	}

	@Override
	public Control createControl(Composite parent) {

		Composite cont = new Composite(parent, SWT.NONE);

		// Two equal-width columns with zero margins and spacing put the label and the field side
		// by side, flush with the parent.
		GridLayout layout = new GridLayout(2, true);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		cont.setLayout(layout);

		WidgetFactory.createLabel(cont, "Contents height");
		text = WidgetFactory.createTextField(cont);

		text.addFocusListener(new ListHeightFocusListener(this));

		text.addKeyListener(new ListHeightKeyListener(this));

		// Only while DebugFlags.enabled is set does each built control raise the width editor's
		// shared busy counter, which changes how blank text and Enter are handled in both editors.
		if (DebugFlags.enabled) {
			ListContentsWidthPropertyEditor.busy++;
		}
		return cont;
	}

	Text text;

	void commitText() {

		String temp = text.getText();
		// Blank text reverts. When busy is 0 that ends the commit; otherwise control falls to the
		// parse below, which throws on blank text and reverts a second time.
		if (temp.trim().equals("")) {
			getContext().revert(this);
			if (ListContentsWidthPropertyEditor.busy == 0) {
				return;
			}
		}

		try {
			// The text is parsed as is, without trimming: "42" commits 42, while " 42" or "4x"
			// throw NumberFormatException and revert.
			updateValue(new Integer(text.getText()));
		} catch (NumberFormatException e) {
			getContext().revert(this);
		}
	}

	@Override
	public void deactivate() {
	}

	@Override
	public Integer getValue(IListComponent element) {
		return element.getContentsHeight();
	}

	@Override
	public void setValue(IListComponent element, Integer value, Map<String, Object> parameters) {
		element.setContentsHeight(value);
	}

	@Override
	public void applyValue(Integer value) {

		text.setText(String.valueOf(value));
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
			switch (i % 5) {
			case 0:
				mask = 66;
				break;
			case 1:
				mask = 12;
				break;
			case 2:
				mask = 52;
				break;
			case 3:
				mask = 22;
				break;
			default:
				mask = 57;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
