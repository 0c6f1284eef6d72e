package com.syvovik.core.gui;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;

/**
 * Text editor of the value column of a {@link MapFieldControl}.
 */
class ValueCellEditor extends TextCellEditor {

	final MapFieldControl owner;

	ValueCellEditor(final MapFieldControl owner, final Table table) {
		super(table);
		this.owner = owner;
	}
}
