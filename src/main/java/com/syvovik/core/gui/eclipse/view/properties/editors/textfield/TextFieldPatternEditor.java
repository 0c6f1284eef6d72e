/*
 * Edits a text field's format pattern through one row holding a label, a text box and a two-button
 * tool bar. Edits reach the model through updateValue. That happens when the box loses focus or
 * Enter is pressed, when the pattern dialog closes with OK, and with null when the default button
 * is pressed. setValue turns both null and the empty string into null. applyValue pushes a pattern
 * back into the widgets, so createControl must run before it. STRINGS, filled at class load,
 * supplies the label text and both tooltips.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.textfield;

import com.syvovik.core.ImageKey;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.ui.FormatPatternDialog;
import com.syvovik.model.structure.basic.TextField;

import java.util.Map;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public final class TextFieldPatternEditor extends BasePropertyEditor<TextField, String> {
	/**
	 * Package-visible and set by createControl; the listeners and applyValue read it.
	 */
	Text patternText;
	/**
	 * applyValue enables it only while a pattern is set, so a reset is offered only when there is
	 * a pattern to reset.
	 */
	private ToolItem defaultButton;
	public static boolean debugEnabled;
	private static final String[] STRINGS;

	static {
		// Four entries filled in the order 0, 1, 2, 3; STRINGS is assigned only after the fourth.
		String[] strings = new String[4];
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
								key = 40;
								break;
							case 1:
								key = 45;
								break;
							case 2:
								key = 4;
								break;
							case 3:
								key = 34;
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
					// State -1 fills index 0 and moves to 1. State 0 fills 1 and moves to 2. State
					// 1 fills 2 and moves to 3. State 2 fills 3 and stops.
					switch (state) {
						case 0:
							target[index] = decoded;
							target = strings;
							index = 2;
							encoded = "";
							nextState = 1;
							continue outer;
						case 1:
							target[index] = decoded;
							target = strings;
							index = 3;
							encoded = "";
							nextState = 2;
							continue outer;
						case 2:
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

	public TextFieldPatternEditor() {
		super("Pattern", 124);
	}

	/**
	 * Create control for property editor
	 *
	 * @param parent
	 * @return control
	 */
	@Override
	public Control createControl(Composite parent) {
		boolean wasEnabled = TextFieldPatternEditor.debugEnabled;
		Composite composite = new Composite(parent, SWT.NONE);

		// Three columns and no margins put the label, the text box and the tool bar in one row,
		// flush with the parent.
		GridLayout layout = new GridLayout(3, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);

		Label label = new Label(composite, SWT.NONE);
		label.setText(STRINGS[1]);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, true));

		// Only the text box grabs extra horizontal space, so it takes whatever width the label and
		// the tool bar leave.
		patternText = new Text(composite, SWT.CENTER | SWT.BORDER);
		patternText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// Losing focus commits whatever was typed, so leaving the box without pressing Enter still
		// saves the edit.
		patternText.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent fe) {
				updateValue(patternText.getText());
			}

			@Override
			public void focusGained(FocusEvent fe) {
				// Selecting all on focus lets typing replace the old pattern at once.
				patternText.selectAll();
			}
		});
		patternText.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent ke) {
				// Both the main Enter key and the keypad Enter key commit the text.
				if (ke.keyCode == SWT.CR || ke.keyCode == SWT.KEYPAD_CR) {
					updateValue(patternText.getText());
				}
			}
		});

		final ToolBar bar = new ToolBar(composite, SWT.NONE);
		bar.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));

		ToolItem browseButton = new ToolItem(bar, SWT.PUSH);
		browseButton.setToolTipText(STRINGS[2]);

		browseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent se) {
				// The dialog is parented to the tool bar's shell; any result other than OK leaves
				// the value unchanged.
				FormatPatternDialog dialog = new FormatPatternDialog(bar.getShell());
				if (dialog.open() == Window.OK) {
					updateValue(dialog.getPattern());
				}
			}
		});
		browseButton.setImage(ReportingCorePlugin.getImage(ImageKey.PATTERN.name()));

		defaultButton = new ToolItem(bar, SWT.PUSH);
		defaultButton.setToolTipText(STRINGS[0]);
		defaultButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent se) {
				// Null means no pattern; setValue stores null for it.
				updateValue(null);
			}
		});
		defaultButton.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));

		if (wasEnabled) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}
		return composite;
	}

	@Override
	public String getValue(TextField element) {
		return element.getPattern();
	}

	@Override
	public void setValue(TextField element, String value, Map<String, Object> args) {
		// Example: a box cleared to "" stores null, the same result as pressing the default
		// button.
		element.setPattern(value == null || value.equals("") ? null : value);
	}

	@Override
	public void applyValue(String pattern) {
		boolean wasEnabled = TextFieldPatternEditor.debugEnabled;
		// A null pattern shows as an empty box, and the next line disables the default button for
		// it.
		patternText.setText(pattern != null ? pattern : "");
		defaultButton.setEnabled(pattern != null);
		if (DebugFlags.enabled) {
			TextFieldPatternEditor.debugEnabled = !wasEnabled;
		}
	}

	@Override
	public void deactivate() {
	}
}
