/*
 * Edits the report body's print order through a combo box property editor whose choices are the
 * Orientation constants. Reads and writes go straight to the document's body. The untyped
 * overrides at the end cast the ReportElement to ReportDocument before delegating to the typed
 * methods.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.body;

import com.syvovik.ComboBoxPropertyEditor;
import com.syvovik.Enabled;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.Orientation;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;

import java.util.Map;

/**
 * Editor for the report printing order.
 */
@Enabled
public final class ReportPrintOrderEditor extends ComboBoxPropertyEditor {

	/**
	 * Set once by the static block below; strings[0] is returned as the editor's description.
	 */
	private static final String[] strings;

	// Decodes the XOR-masked string table.
	static {
		String[] decoded = new String[2];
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
						// The key for each character comes from its index modulo 5, cycling
						// through five values.
						switch (k % 5) {
							case 0: key = 21; break;
							case 1: key = 16; break;
							case 2: key = 67; break;
							case 3: key = 113; break;
							default: key = 104; break;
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
					// mod starts at -1, so the default case fills slot 0 and moves to slot 1; case
					// 0 fills slot 1 and publishes the array into strings.
					switch (mod) {
						case 0: result[i] = value; strings = decoded; break outer;
						default: result[i] = value; result = decoded; tmp = ""; i = 1; mod = 0; continue outer;
					}
				}
				b = false;
			}
		}
	}

	public ReportPrintOrderEditor() {
		// Binds the editor to the PRINT_ORDER property of ReportBody under the given display name.
		super("Print order", ReportBody.Properties.PRINT_ORDER);
	}

	public IPropertyElement getPropertyElement(ReportDocument document) {
		return document.getBody();
	}

	public Orientation getOrientation(ReportDocument document) {
		return document.getBody().getPrintOrder();
	}

	public void setOrientation(ReportDocument document, Orientation value, Map<String, Object> state) {
		document.getBody().setPrintOrder(value);
	}

	/**
	 * Returns the Orientation constants in declaration order; getValues hands this array to the
	 * base class.
	 */
	protected Orientation[] getOrientations() {
		return Orientation.values();
	}

	@Override
	protected String getDescription() {
		return strings[0];
	}

	@Override
	protected Orientation getDefaultValue() {
		// The default comes from Orientation itself rather than from the current body.
		return Orientation.getDefaultValue();
	}

	/**
	 * Each untyped override casts the element to ReportDocument, and the value to Orientation
	 * where needed, before calling the typed method.
	 */
	@Override
	public IPropertyElement getPropertyElement(ReportElement document)  { return getPropertyElement((ReportDocument )document); }

	@Override
	public Object getValue(ReportElement document)  { return getOrientation((ReportDocument )document); }

	@Override
	public void setValue(ReportElement document, Object value, Map state)  { setOrientation((ReportDocument )document, (Orientation )value, (Map<String, Object> )state); }

	@Override
	protected Enum[] getValues() {
		return getOrientations();
	}

}
