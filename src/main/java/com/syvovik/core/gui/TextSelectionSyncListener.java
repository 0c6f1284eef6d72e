/*
 * On each tree selection change, copies three text properties of the current style into their
 * selectors and sets their reset items. When no style is current, every selector shows its enum
 * default and every reset item is disabled. Otherwise each selector shows the style's value,
 * falling back to the default when that value is null. Each reset item is enabled only when the
 * style's value is not a default.
 */
package com.syvovik.core.gui;

import com.syvovik.GuardedSelectionProvider;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.enums.TextRotation;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Shows the markup, line spacing and rotation of the style selected in the tree, and enables their reset items
 * where the style sets its own value.
 */
class TextSelectionSyncListener implements ISelectionChangedListener {

	final PropertiesPanel owner;
	private final GuardedSelectionProvider markupSelector;
	private final GuardedSelectionProvider lineSpacingSelector;
	private final GuardedSelectionProvider rotationSelector;

	TextSelectionSyncListener(final PropertiesPanel owner, final GuardedSelectionProvider markupSelector,
			final GuardedSelectionProvider lineSpacingSelector, final GuardedSelectionProvider rotationSelector) {
		this.owner = owner;
		this.markupSelector = markupSelector;
		this.lineSpacingSelector = lineSpacingSelector;
		this.rotationSelector = rotationSelector;
	}

	@Override
	public void selectionChanged(final SelectionChangedEvent event) {
		// With no style selected, there is nothing to reset, so the selectors show defaults.
		if (owner.currentStyle == null) {
			markupSelector.setSelection(new StructuredSelection(TextMarkup.getDefaultValue()));
			lineSpacingSelector.setSelection(new StructuredSelection(LineSpacing.getDefaultValue()));
			rotationSelector.setSelection(new StructuredSelection(TextRotation.getDefaultValue()));
			owner.resetMarkupItem.setEnabled(false);
			owner.lineSpacingResetItem.setEnabled(false);
			owner.rotationResetItem.setEnabled(false);
			return;
		}
		// A null markup is shown as TextMarkup's default rather than as an empty selection.
		markupSelector.setSelection(new StructuredSelection(valueOf(owner.currentStyle.getMarkup().getValue(),
				TextMarkup.getDefaultValue())));
		// The reset item follows isDefault, not the shown value. A style that explicitly sets the
		// default value still counts as non-default here.
		owner.resetMarkupItem.setEnabled(!owner.currentStyle.getMarkup().isDefault());
		lineSpacingSelector.setSelection(new StructuredSelection(valueOf(
				owner.currentStyle.getLineSpacing().getValue(), LineSpacing.getDefaultValue())));
		owner.lineSpacingResetItem.setEnabled(!owner.currentStyle.getLineSpacing().isDefault());
		rotationSelector.setSelection(new StructuredSelection(valueOf(owner.currentStyle.getRotation().getValue(),
				TextRotation.getDefaultValue())));
		owner.rotationResetItem.setEnabled(!owner.currentStyle.getRotation().isDefault());
	}

	/**
	 * Returns the default only when the value is null, so any explicit value wins.
	 */
	private static Object valueOf(final Object value, final Object defaultValue) {
		return value == null ? defaultValue : value;
	}
}
