/*
 * Context given to a composite editor's children. Most calls pass straight to the owner's own
 * context, so the owner must have a context before any child uses this one. registerEditor instead
 * asks the owner to apply the merged selection value, setProperty also refreshes all of the
 * owner's children, and getEditor always returns null.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;

import java.util.Collection;

import org.eclipse.gef.commands.CommandStack;

class EditorContextAdapter implements PropertyContext {
	final CompositePropertyEditor owner;

	EditorContextAdapter(final CompositePropertyEditor owner) {
		super();
		this.owner = owner;
	}

	@Override
	public <E extends ReportElement, V> void registerEditor(final PropertyEditor<E, V> propertyEditor) {
		// Not forwarded: the owner fills the child directly from the selected elements.
		this.owner.applyEditorValue(propertyEditor);
	}

	@Override
	public void setEditorValue(final PropertyEditor propertyEditor, final Object value) {
		this.owner.getContext().setEditorValue(propertyEditor, value);
	}

	@Override
	public CommandStack getCommandStack() {
		return this.owner.getContext().getCommandStack();
	}

	@Override
	public Object getProperty(final String key) {
		return this.owner.getContext().getProperty(key);
	}

	@Override
	public Collection<ReportElement> getSelectedElements() {
		return this.owner.getContext().getSelectedElements();
	}

	@Override
	public ReportTemplate getTemplate() {
		return this.owner.getContext().getTemplate();
	}

	@Override
	public void setProperty(final String key, final Object value) {
		this.owner.getContext().setProperty(key, value);
		// The refresh follows the store so that every sibling editor sees the new property.
		this.owner.refreshEditors();
	}

	@Override
	public void removeProperty(final String key) {
		this.owner.getContext().removeProperty(key);
	}

	@Override
	public PropertyEditor<?, ?> getEditor(final String key) {
		return null;
	}
}
