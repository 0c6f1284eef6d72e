package com.syvovik.core.gui;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A dialog cell editor for a colour whose value its clear button ({@link ClearValueAdapter}) can remove: opens to
 * that button the steps of an edit (mark dirty, set the value, apply).
 */
abstract class ClearableDialogCellEditor extends DialogCellEditor {

	protected ClearableDialogCellEditor(final Composite parent, final int style) {
		super(parent, style);
	}

	/**
	 * These are overridden only so that classes in this package, such as ClearValueAdapter, can
	 * call these protected steps. Each one just calls super.
	 */
	@Override
	protected void markDirty() {
		super.markDirty();
	}

	@Override
	protected void doSetValue(final Object value) {
		super.doSetValue(value);
	}

	@Override
	protected void fireApplyEditorValue() {
		super.fireApplyEditorValue();
	}
}
