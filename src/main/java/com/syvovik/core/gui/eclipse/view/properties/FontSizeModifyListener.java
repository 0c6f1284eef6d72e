/*
 * Undoable command that writes one value onto one element through a property editor, passing the
 * same properties map on every write.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.AbstractPropertyEditor;
import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.structure.ReportElement;

import java.util.Map;

import org.eclipse.gef.commands.Command;

/**
 * Command which sets the value of a property editor on one element; undo puts the previous value back.
 */
class FontSizeModifyListener<EL extends ReportElement, VAL> extends Command {
	private final EL element;

	private final PropertyEditor<EL, VAL> editor;

	private final VAL value;

	private final Map<String, Object> properties;

	private VAL oldValue;

	FontSizeModifyListener(final EL element, final PropertyEditor<EL, VAL> editor, final VAL value,
			final Map<String, Object> properties) {
		super(editor.getLabel());
		this.element = element;
		this.editor = editor;
		this.value = value;
		this.properties = properties;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void execute() {
		// The previous value is captured when the command executes, not when it is built. An
		// AbstractPropertyEditor supplies it through getUndoValue, any other editor through
		// getValue.
		this.oldValue = this.editor instanceof AbstractPropertyEditor
				? ((AbstractPropertyEditor<EL, VAL>) this.editor).getUndoValue(this.element)
				: this.editor.getValue(this.element);
		this.editor.setValue(this.element, this.value, this.properties);
	}

	@Override
	public void undo() {
		this.editor.setValue(this.element, this.oldValue, this.properties);
	}

	@Override
	public void redo() {
		// Redo writes the value again without re-reading the old one, so undo after redo still
		// restores the value captured by execute.
		this.editor.setValue(this.element, this.value, this.properties);
	}
}
