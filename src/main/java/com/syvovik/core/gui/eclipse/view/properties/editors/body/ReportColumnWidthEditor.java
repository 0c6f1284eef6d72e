/*
 * Edits a report body's column width as a pair: an auto-width flag and an explicit Length. The
 * pair is shown in a group holding a check button, a label and a text field. createControl wires
 * the button and the text field so that each change calls updateValue with a pair in which only
 * the changed half is set. setValue then writes the non-null halves to the document's body.
 * validate checks the length half, and updateControls pushes a full pair back into the widgets.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.body;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.LengthEditListener;
import com.syvovik.core.gui.eclipse.view.properties.PropertyResult;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.core.plugin.PluginChangeListener;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.util.Pair;
import com.syvovik.model.util.Severity;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public final class ReportColumnWidthEditor extends BasePropertyEditor {
	
	Button autoWidthButton;
	private Label unitLabel;
	private Text widthText;

	public static int suppressUpdates;
	
	/**
	 * Refreshes the editor context whenever the plugin's change notifier fires; createControl
	 * registers it and activate removes it.
	 */
	private final PluginChangeListener pluginListener = new PluginChangeListener() {
		
		@Override
		public void changed() {
			refreshContext();
		}
	};

	/**
	 * Filled once by the static block below; strings[0] to strings[4] give the label, button and
	 * group texts and the two validation messages.
	 */
	private static final String[] strings;
	
	// Decodes the XOR-masked string table.
	static {
		String[] decoded = new String[6];
		String[] result = decoded;
		int i = 0;
		String tmp = "";
		int mod = -1;
		outer:
		while (true) {
			char[] chars = tmp.toCharArray();
			int k = 0;
			int l = chars.length;
			boolean b = (l != 1);
			while (true) {
				if (!b) {
					char[] array = chars;
					int index = k;
					while (true) {
						int key;
						// The key for each character depends on its index modulo 5, so the five
						// keys repeat every five characters.
						switch (k % 5) {
							case 0: key = 16; break;
							case 1: key = 31; break;
							case 2: key = 122; break;
							case 3: key = 127; break;
							default: key = 113; break;
						}
						array[index] ^= key;
						k++;
						if (l != 0) {
							break;
						} 
						array = chars;
						index = l;
					}
					b = true;
					continue;
				}
				if (l <= k) { 
					String value = new String(chars).intern();
					// mod starts at -1 and records which slot was just filled; each case stores
					// the finished value, moves i to the next slot, and case 4 publishes the array
					// into strings.
					switch (mod) {
						case 0: result[i] = value; result = decoded; tmp = ""; i = 2; mod = 1; continue outer;
						case 1: result[i] = value; result = decoded; tmp = ""; i = 3; mod = 2; continue outer;
						case 2: result[i] = value; result = decoded; tmp = ""; i = 4; mod = 3; continue outer;
						case 3: result[i] = value; result = decoded; tmp = ""; i = 5; mod = 4; continue outer;
						case 4: result[i] = value; strings = decoded; break outer;
						default: result[i] = value; result = decoded; tmp = ""; i = 1; mod = 0; continue outer;
					}
				}
				b = false;
			}
		}
	}
	
	public ReportColumnWidthEditor() {
		// Passes the display name and a two-element int array to the base editor.
		super("Column width", new int[]{ 58, 53 });
	}

	@Override
	public Control createControl(Composite parent) {
		int su = suppressUpdates;
		Group group = new Group(parent, SWT.NONE);
		group.setText(strings[2]);
		group.setLayout(new GridLayout(2, true));
		autoWidthButton = WidgetFactory.createCheckButton(group, strings[1], 2);
		autoWidthButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Sends only the flag; the null second half means setValue leaves the stored width
				// untouched.
				updateValue(new Pair<Boolean, Length>(autoWidthButton.getSelection(), null));
			}
		});
		unitLabel = WidgetFactory.createLabel(group, strings[0], 1);
		widthText = WidgetFactory.createText(group, SWT.BORDER);
		// Bound to this editor and the current context, and listening for focus and key events on
		// the text field, it reports each parsed length through lengthChanged.
		LengthEditListener listener = new LengthEditListener(this, getContext()) {
			@Override
			protected void lengthChanged(Length length) {
				// Only the length is set, so setValue skips the auto-width flag.
				updateValue(new Pair<Boolean, Length>(null, length));
			}
		};
		widthText.addFocusListener(listener);
		widthText.addKeyListener(listener);
		ReportingCorePlugin.getDefault().getChangeNotifier().addListener(pluginListener);
		if ((su != 0)) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}
		return group;
	}

	@Override
	public void activate() {
		ReportingCorePlugin.getDefault().getChangeNotifier().removeListener(pluginListener);
	}
	
	private ReportBody getBody(ReportDocument document) {
		return document.getBody();
	}

	/**
	 * Reads both halves from the body, giving the full pair that updateControls expects.
	 */
	public Pair<Boolean, Length> getValue(ReportDocument document) {
		ReportBody body = getBody(document);
		return new Pair<Boolean, Length>(body.isAutoColumnWidth(), body.getColumnWidth());
	}

	public void setValue(ReportDocument document, Pair<Boolean, Length> value, Map<String, Object> state) {
		// Each half is applied only when non-null, so a pair from the text field changes only the
		// width.
		if (value.getFirst() != null) {
			getBody(document).setAutoColumnWidth(value.getFirst().booleanValue());
			if ((suppressUpdates == 0)) {
				return;
			}
		}
		if (value.getSecond() != null) {
			getBody(document).setColumnWidth(value.getSecond());
		}
	}

	/**
	 * Both halves must be non-null, because the flag is unboxed and the length's value is printed
	 * without its unit. With auto width on, the label and the text field are disabled so no
	 * explicit width can be typed.
	 */
	public void updateControls(Pair<Boolean, Length> value) {
		autoWidthButton.setSelection(value.getFirst());
		widthText.setText(String.valueOf(value.getSecond().getValue()));
		unitLabel.setEnabled(!value.getFirst());
		widthText.setEnabled(!value.getFirst());
	}

	@Override
	public void deactivate() {
	}

	/**
	 * Only the length half is checked. A negative value such as -1 gives an ERROR with strings[3].
	 * Otherwise the body's column count and spacing go with the width to fitsWithinMargins, and a
	 * failure gives an ERROR with strings[4]. A pair carrying only the flag always passes.
	 */
	public PropertyResult<Pair<Boolean, Length>> validate(ReportDocument document, Pair<Boolean, Length> value, Map<String, Object> state) {
		ReportBody body = getBody(document);
		if (value.getSecond() != null) {
			if (value.getSecond().getValue() < 0) {
				return new PropertyResult<Pair<Boolean, Length>>(Severity.ERROR, strings[3], value);
			} else if(!ColumnValidatorUtil.fitsWithinMargins(document, body.getColumnCount(), body.getColumnSpacing().getValue(), value.getSecond().getValue())) {
				return new PropertyResult<Pair<Boolean, Length>>(Severity.ERROR, strings[4], value);
			}
		} 
		return new PropertyResult<Pair<Boolean, Length>>(value);
	}

	/**
	 * These untyped overrides cast the element to ReportDocument and the value to the pair type,
	 * then delegate to the typed methods above.
	 */
	@Override
	public PropertyResult validate(ReportElement element, Object value, Map state)  { return validate((ReportDocument )element, (Pair<Boolean, Length> )value, (Map<String, Object> )state); }

	@Override
	public Object getValue(ReportElement element)  { return getValue((ReportDocument )element); }

	@Override
	public void setValue(ReportElement element, Object value, Map state)  { setValue((ReportDocument )element, (Pair<Boolean, Length> )value, (Map<String, Object> )state); }

	@Override
	public void applyValue(Object value)  { updateControls((Pair<Boolean, Length> )value); }

}
