/*
 * Property editor that groups child editors, some of them wrapped in FilterEntry, and stacks them
 * in one column. setContext rebuilds the child list from getEditedElements and drops filter
 * entries that do not suit the current selection. The children are given an EditorContextAdapter,
 * so their context calls reach this editor and its own context. Each child's displayed value comes
 * from applyEditorValue, which merges that child's value over all selected elements. A non-null
 * setContext must come before getOptions, buildEditors and refreshEditors, because all three
 * iterate the child list.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.FilterEntry;
import com.syvovik.model.structure.ReportElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class CompositePropertyEditor<EL extends ReportElement, VAL> extends BasePropertyEditor<EL, VAL> {
	/**
	 * Context handed to the children; it forwards to this editor's context and sends
	 * registerEditor back to applyEditorValue.
	 */
	private final PropertyContext context2;
	private Collection<Object> editors;

	public CompositePropertyEditor(final String label, final int[] ids) {
		super(label, ids);
		this.context2 = new EditorContextAdapter(this);
	}

	@Override
	public final Collection<Integer> getOptions() {
		final int guard = BasePropertyEditor.guard;
		// This editor's own ids come first, then each child's in list order; own [3] with children
		// [5] and [6, 7] gives [3, 5, 6, 7].
		final LinkedList list = new LinkedList(super.getOptions());
		final Iterator<Object> iterator = this.editors.iterator();
		boolean first = guard != 0;
		while (first || iterator.hasNext()) {
			first = false;
			list.addAll(toPropertyEditor(iterator.next()).getOptions());
		}
		return list;
	}

	@Override
	public final void setContext(final PropertyContext propertyContext) {
		final int guard = BasePropertyEditor.guard;
		super.setContext(propertyContext);
		if (propertyContext != null) {
			// A fresh copy, so removing entries below does not touch the collection that
			// getEditedElements returned.
			this.editors = new ArrayList<Object>(this.getEditedElements());
			final Collection<ReportElement> selectedElements = propertyContext.getSelectedElements();
			// The selection must not be empty; applyEditorValue also reads the first element
			// without checking.
			assert selectedElements.size() > 0;
			final boolean multipleSelected = selectedElements.size() > 1;
			final Iterator<ReportElement> iterator = selectedElements.iterator();
			boolean first = guard != 0;
			while (first || iterator.hasNext()) {
				first = false;
				final ReportElement reportElement = iterator.next();
				final Iterator<Object> iterator2 = this.editors.iterator();
				boolean firstEditor = guard != 0;
				while (firstEditor || iterator2.hasNext()) {
					firstEditor = false;
					final Object next = iterator2.next();
					// By Java precedence the test is (several elements selected and entry
					// disabled) or (entry does not match this element). A removal lasts across the
					// outer loop, so the entries that survive match every selected element, and
					// editors that are not FilterEntry always remain.
					if (next instanceof FilterEntry) {
						final FilterEntry entry = (FilterEntry)next;
						// drop entries that do not fit the current selection
						if (multipleSelected && !entry.isEnabled() || !entry.matches(reportElement)) {
							iterator2.remove();
						}
					}
				}
			}
			if (guard == 0) {
				return;
			}
		}
		// A null context drops the child list.
		this.editors = null;
	}

	<EL1 extends ReportElement, VAL1> void applyEditorValue(final PropertyEditor<EL1, VAL1> propertyEditor) {
		final int guard = BasePropertyEditor.guard;
		// Reads the child's value for the first selected element, then folds compareValues over
		// the rest and stops once the marker appears; values true, true, false give true, then
		// marker at the third. An agreed value is applied; otherwise the child is deactivated. The
		// raw casts are needed because the child's type parameters are not known here.
		final Iterator<ReportElement> iterator = this.getContext().getSelectedElements().iterator();
		Object value = ((PropertyEditor)propertyEditor).getValue(iterator.next());
		boolean first = guard != 0;
		// merge the values of all selected elements until they differ
		while (first || (iterator.hasNext() && !PropertyEditor.marker.equals(value))) {
			first = false;
			value = propertyEditor.compareValues((VAL1)value, (VAL1)((PropertyEditor)propertyEditor).getValue(iterator.next()));
		}
		if (!PropertyEditor.marker.equals(value)) {
			propertyEditor.applyValue((VAL1)value);
			if (guard == 0) {
				return;
			}
		}
		propertyEditor.deactivate();
	}

	protected final void buildEditors(final Composite composite, final Object layoutData) {
		final int guard = BasePropertyEditor.guard;
		// With no children, no composite is created and layoutData goes unused.
		if (this.editors.size() > 0) {
			final Composite composite2 = this.createComposite(composite);
			// One equal-width column with zero margins, where each child control fills
			// horizontally.
			final GridLayout layout = new GridLayout(1, true);
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			composite2.setLayout(layout);
			final Iterator<Object> iterator = this.editors.iterator();
			boolean first = guard != 0;
			while (first || iterator.hasNext()) {
				first = false;
				final PropertyEditor propertyEditor = toPropertyEditor(iterator.next());
				// Children get context2 rather than this editor's context, so a child's
				// registerEditor call comes back to applyEditorValue here.
				propertyEditor.setContext(this.context2);
				propertyEditor.createControl(composite2).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			}
			composite2.setLayoutData(layoutData);
		}
	}

	/**
	 * Overridable hook for the container that holds the children.
	 */
	protected Composite createComposite(final Composite composite) {
		return new Composite(composite, SWT.NONE);
	}

	protected abstract Collection<?> getEditedElements();

	protected final void refreshEditors() {
		final int guard = BasePropertyEditor.guard;
		final Iterator<Object> iterator = this.editors.iterator();
		boolean first = guard != 0;
		while (first || iterator.hasNext()) {
			first = false;
			this.applyEditorValue(toPropertyEditor(iterator.next()));
		}
	}

	private static PropertyEditor<?, ?> toPropertyEditor(final Object element) {
		// FilterEntry wrappers are unwrapped to their editor; anything else must already be a
		// PropertyEditor, or the cast throws ClassCastException.
		return (PropertyEditor<?, ?>)((element instanceof FilterEntry) ? ((FilterEntry)element).getEditor() : element);
	}

	public final void setProperty(final String key, final Object value) {
		// Stores the property, then reapplies the merged values to every child so they reflect the
		// change.
		this.getContext().setProperty(key, value);
		this.refreshEditors();
	}
}
