/*
 * Edits the text of a StaticText element through a multi-line SWT text box placed inside a titled
 * group. createControl builds the widgets and wires listeners so that losing focus or pressing
 * Enter passes the box contents to updateValue. getValue and setValue read and write the element's
 * text, while applyValue copies a value into the box, so createControl must run before applyValue.
 * The group title comes from a static string table, and a static counter records the controls
 * created while DebugFlags.enabled is set.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.basic.StaticText;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public final class StaticTextEditor extends BasePropertyEditor<StaticText, String> {

	// ===========================================================
	// Fields
	// ===========================================================

	Text textWidget;

	/**
	 * The static initializer fills this table once, and createControl uses index 1 as the group
	 * title.
	 */
	private static final String[] strings;
	/**
	 * Because the counter is static it is shared by all instances, and createControl adds one to
	 * it per call only while DebugFlags.enabled is true.
	 */
	public static int updateCount;


	// ===========================================================
	// Constructors
	// ===========================================================

	static
	{
		// Decodes the obfuscated string table
		String[] values = new String[]{"", ""};
		for (int index = 0; index < values.length; index++)
		{
			char[] chars = values[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
			{
				int mask;
				switch (pos % 5)
				{
					case 0:
						mask = 116;
						break;
					case 1:
						mask = 117;
						break;
					case 2:
						mask = 102;
						break;
					case 3:
						mask = 10;
						break;
					default:
						mask = 70;
						break;
				}
				// Each character is XORed with a mask chosen by its position modulo 5, so the
				// masks repeat every five characters. For example, position 7 gives 7 % 5 = 2 and
				// so mask 102.
				chars[pos] = (char) (chars[pos] ^ mask);
			}
			// Interning makes each result the JVM's canonical instance for that string content.
			values[index] = new String(chars).intern();
		}
		strings = values;
	}

	// Constructor
	public StaticTextEditor() {
		super("Text", 35);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public Control createControl(final Composite parent) {
		boolean enabled = false;
		int newCount = 0;
		// The counter is read before the widgets are built and written after, so the stored value
		// is the value read plus one.
		int count = updateCount;
		Group group = WidgetFactory.createGroup(parent, strings[1]);
		this.textWidget = WidgetFactory.createMultiLineText(group);

		FocusListener focusListener = new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// Selecting all the text on focus lets typing replace the whole contents at once.
				textWidget.selectAll();
			}

			public void focusLost(FocusEvent e) {
				// Committing on focus loss keeps edits even when Enter is never pressed.
				updateValue(textWidget.getText());
			}
		};

		this.textWidget.addFocusListener(focusListener);

		KeyListener keyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent keyevent) {
				// Both the main and the keypad Enter keys commit. The listener does not modify the
				// event itself.
				if (keyevent.keyCode == SWT.CR || keyevent.keyCode == SWT.KEYPAD_CR)
					updateValue(textWidget.getText());
			}
		};

		this.textWidget.addKeyListener(keyListener);

		enabled = DebugFlags.enabled;

		if (enabled)
		{
			count++;
			newCount = count;
			updateCount = newCount;
		}
		// The method returns the group, not the text box, as the editor's root control.
		return group;
	}

	@Override
	public String getValue(final StaticText element) {
		return element.getText();
	}

	@Override
	public void setValue(final StaticText element, final String value,
			final Map<String, Object> parameters) {
		element.setText(value);
	}

	@Override
	public void applyValue(final String value) {
		// This only overwrites the box contents and does not call updateValue itself.
		this.textWidget.setText(value);
	}

	@Override
	public final void deactivate() {
	}
}
