/*
 * Presents a list component's print order as a combo box. The inherited untyped getValue and
 * setValue cast the element to IListComponent and the value to PrintOrder. They then delegate to
 * typed overloads that read and write the element. getValues supplies the combo entries from
 * getPrintOrders, and PrintOrder.DEFAULT is reported as the default.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.list;

import com.syvovik.Enabled;
import com.syvovik.ComboBoxPropertyEditor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.enums.PrintOrder;

import java.util.Map;

@Enabled
public final class ListPrintOrderPropertyEditor extends ComboBoxPropertyEditor {

	public ListPrintOrderPropertyEditor() {
		super("Print order", IListComponent.Properties.PRINT_ORDER);
	}

	public PrintOrder getValue(IListComponent element) {
		return element.getPrintOrder();
	}

	public void setValue(IListComponent element, PrintOrder value, Map<String, Object> parameters) {
		element.setPrintOrder(value);
	}

	@Override
	public PrintOrder getDefaultValue() {
		return PrintOrder.DEFAULT;
	}

	@Override
	public String getDescription() {
		// The description is the second entry of the string array filled at class load.
		return strings[1];
	}

	protected PrintOrder[] getPrintOrders() {
		return PrintOrder.values();
	}

	@Override
	public Object getValue(ReportElement element) {
		return getValue((IListComponent) element);
	}

	@Override
	public void setValue(ReportElement element, Object value, Map parameters) {
		// A value that is not a PrintOrder, or an element that is not a list component, fails with
		// ClassCastException; a null value passes the cast.
		setValue((IListComponent) element, (PrintOrder) value, parameters);
	}

	@Override
	protected Enum[] getValues() {
		// Every PrintOrder constant is offered, in declaration order, since values() returns them
		// that way.
		return getPrintOrders();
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
			// The character position picks the mask: index 3 gives 3 % 5 = 3 and mask 86.
			switch (i % 5) {
			case 0:
				mask = 16;
				break;
			case 1:
				mask = 35;
				break;
			case 2:
				mask = 91;
				break;
			case 3:
				mask = 86;
				break;
			default:
				mask = 113;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
