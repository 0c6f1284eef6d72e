package com.syvovik;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.PropertyContext;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.ReportElement;

import java.util.Map;

import org.eclipse.jface.viewers.Viewer;

/**
 * Base of the editors of a list of items of an element (series, intervals...): the list is shown in {@link #viewer};
 * adding and removing items changes the list of the first selected element, and the change is applied to the selected
 * elements by {@link #updateContainer}.
 *
 * @param <EL> type of the edited elements
 * @param <VAL> type of the list
 */
public abstract class ListProperty<EL extends ReportElement, VAL extends IListContainer<?>> extends BasePropertyEditor<EL, VAL> {
	Viewer viewer;

	public ListProperty(final String label, final Enum<?>... properties) {
		super(label, properties);
	}

	/**
	 * The list of the element.
	 */
	public abstract Object getPropertyValue(EL element);

	/**
	 * Creates a new item, or <code>null</code> when the user cancelled.
	 */
	protected abstract Object createElement();

	/**
	 * The list of the element being edited.
	 */
	abstract IListContainer<?> getContainer();

	/**
	 * Applies a changed list to the element.
	 */
	public abstract void updateContainer(EL element, VAL container, Map<String, Object> properties);

	/**
	 * Shows the list again.
	 */
	protected abstract void refreshViewer(VAL container);

	/**
	 * The title of the editor's section, <code>null</code> for none.
	 */
	protected String getTitle() {
		return getLabel();
	}

	/**
	 * The context the editor works in.
	 */
	protected final PropertyContext getEditContext() {
		return getContext();
	}

	@Override
	@SuppressWarnings("unchecked")
	public VAL getValue(final EL element) {
		return (VAL) getPropertyValue(element);
	}

	@Override
	public void setValue(final EL element, final VAL value, final Map<String, Object> properties) {
		updateContainer(element, value, properties);
	}

	/**
	 * Applies the changed list to the selected elements.
	 */
	@SuppressWarnings("unchecked")
	final void setListValue(final IListContainer<?> container) {
		updateValue((VAL) container);
	}

	@Override
	public void applyValue(final VAL value) {
		if (this.viewer != null && !this.viewer.getControl().isDisposed() && value != null) {
			refreshViewer(value);
		}
	}

	@Override
	public void deactivate() {
		if (getContext() != null && !getContext().getSelectedElements().isEmpty()) {
			dispose();
		}
	}

	/**
	 * Releases what the editor holds on the list.
	 */
	public void dispose() {
	}
}
