/*
 * Refreshes the template editor's combo whenever a watched property changes, skipping the refresh
 * once the combo widget has been disposed, since SWT rejects calls on disposed controls.
 */
package com.syvovik;

import com.syvovik.model.basic.PropertyListener;

class ComboRefreshListener extends PropertyListener {
	final TemplateEditor owner;

	ComboRefreshListener(TemplateEditor templateEditor, Enum<?>... properties) {
		super(properties);
		owner = templateEditor;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object oldValue, Object newValue) {
		if (!owner.combo.getCombo().isDisposed()) {
			owner.combo.refresh();
		}
	}
}
