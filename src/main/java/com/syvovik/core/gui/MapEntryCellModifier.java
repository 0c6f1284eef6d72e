/*
 * Lets a JFace table viewer over String-to-String map entries show keys and values and edit values
 * in place. canModify allows editing only in the value column, and only for the entry whose key
 * equals the custom key constant. getValue reads either column. modify writes the new text into
 * the entry behind the table item and then asks the owning control's viewer to redraw that entry.
 */
package com.syvovik.core.gui;

import java.util.Map;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Property cell modifier of the {@link MapFieldControl}.
 */
class MapEntryCellModifier implements ICellModifier {

	final MapFieldControl table;

	MapEntryCellModifier(final MapFieldControl table) {
		this.table = table;
	}
	
	public boolean canModify(final Object element, final String property) {
		
		if (element instanceof Map.Entry) {
			final Map.Entry<String, String> entry = (Map.Entry<String, String>) element;
			
			// Any element that is not a map entry, and any column other than the value column,
			// stays read-only.
			return property.equals(MapFieldControl.valueColumn)
				&&entry.getKey().equals(key);
		}
		return false;
	}
					
	public Object getValue(final Object element, final String property) {

		if (element instanceof Map.Entry) {

			final Map.Entry<String, String> attribute = (Map.Entry<String, String>) element;
			if (property.equals(MapFieldControl.keyColumn)) {
				return attribute.getKey();
			}
			if (property.equals(MapFieldControl.valueColumn)) {
				return attribute.getValue();
			}
		}

		// Null comes back for elements that are not entries and for columns other than key and
		// value.
		return null;
	}

	public void modify(final Object element, final String property, final Object value) {
		
		if (property.equals(MapFieldControl.valueColumn)) {

			// Here the element is the SWT TableItem rather than the entry, so the entry is taken
			// from the item's data.
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> attribute = (Map.Entry<String, String>) ((TableItem) element).getData();
			// The entry is changed in place, so the map that backs the viewer sees the new value.
			attribute.setValue((String) value);
		}
					// Refresh the view

		table.viewer.update(((TableItem) element).getData(), null);

	}

	/** Decodes an obfuscated string literal. */
	private static String decode(final String encoded) {
		if (encoded.length() == 0) return encoded;
		final char[] chars = encoded.toCharArray();
		int index = 0;
		do {
			final int mask;
			switch (index % 5) {
			case 0:
				mask = 74;
				break;
			case 1:
				mask = 26;
				break;
			case 2:
				mask = 13;
				break;
			case 3:
				mask = 25;
				break;
			default:
				mask = 23;
				break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}
	
	/**
	 * Key of the single editable row, shared with PropertyChoiceFieldEditor.
	 */
	private static final String key=PropertyChoiceFieldEditor.customKey;
};
