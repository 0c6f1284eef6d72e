/*
 * Edits a list component's contents width, where null means no width set. createControl lays out a
 * label beside a text field and a reset tool item. Focus loss and Enter call commitText, which
 * parses the text into updateValue, while the reset item's listener sends null. applyValue shows
 * null as an empty field and enables the reset item only when a value exists. The public static
 * busy counter is read here and by both key listeners, and it is raised by the height editor.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.list;

import com.syvovik.core.ImageKey;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.components.IListComponent;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public final class ListContentsWidthPropertyEditor extends BasePropertyEditor<IListComponent, Integer> {

	public ListContentsWidthPropertyEditor() {
		super("Contents width", 4129);
	}

	@Override
	public Control createControl(Composite parent) {

		// busy is read once, before any widgets exist, so the check at the end sees the count as
		// it was when this call began.
		int count = busy;
		Composite cont = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout(2, true);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;

		cont.setLayout(layout);

		WidgetFactory.createLabel(cont, "Contents width", 1);

		Composite box = new Composite(cont, SWT.NONE);
		// This inner grid has columns of unequal width and keeps the text field and the reset
		// toolbar on one row inside the right-hand cell.
		GridLayout boxLayout = new GridLayout(2, false);
		boxLayout.marginHeight = 0;
		boxLayout.marginWidth = 0;
		box.setLayout(boxLayout);
		box.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

		text = WidgetFactory.createTextField(box);

		text.addFocusListener(new ListWidthFocusListener(this));

		text.addKeyListener(new ListWidthKeyListener(this));

		ToolBar defaultBar = new ToolBar(box, SWT.NONE);

		toolItem = new ToolItem(defaultBar, SWT.PUSH);
		toolItem.setToolTipText(strings[0]);
		toolItem.addSelectionListener(new ListWidthResetListener(this));

		toolItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));

		// When busy was nonzero, DebugFlags.enabled is flipped, which decides whether later
		// height-editor controls raise busy.
		if (count == 0) {
			return cont;
		}
		DebugFlags.enabled = !DebugFlags.enabled;
		return cont;
	}

	private ToolItem toolItem;

	@Override
	public void applyValue(Integer value) {

		text.setText(value == null ? "" : String.valueOf(value));
		// The reset item is enabled only while there is a width to clear.
		toolItem.setEnabled(value != null);
	}

	Text text;

	@Override
	public void deactivate() {
	}

	/**
	 * Shared by every instance and by the height editor's classes; it stays 0 unless the height
	 * editor builds controls while DebugFlags.enabled is set.
	 */
	public static int busy;

	void commitText() {

		String temp = text.getText();
		Integer intValue;
		// Blank text clears the width with null when busy is 0. Otherwise it falls through to the
		// parse, which throws on blank text and reverts without updating.
		if (temp.trim().equals("")) {

			intValue = null;
			if (busy == 0) {
				updateValue(intValue);
				return;
			}
		}

		try {
			// The text is parsed untrimmed: "120" commits 120, while "12a" or " 120" revert and
			// return before updateValue.
			intValue = new Integer(text.getText());
		} catch (NumberFormatException e) {
			getContext().revert(this);
			return;
		}
		updateValue(intValue);
	}

	@Override
	public Integer getValue(IListComponent element) {
		return element.getContentsWidth();
	}

	@Override
	public void setValue(IListComponent element, Integer value, Map<String, Object> parameters) {
		element.setContentsWidth(value);
	}

	private static final String[] strings;
	static {

		int i = 0;
		strings = new String[3];
		strings[i++] = decode("");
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
				mask = 40;
				break;
			case 1:
				mask = 12;
				break;
			case 2:
				mask = 73;
				break;
			case 3:
				mask = 26;
				break;
			default:
				mask = 22;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
