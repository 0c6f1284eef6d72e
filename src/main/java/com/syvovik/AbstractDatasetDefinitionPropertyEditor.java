/*
 * Lets the user pick a dataset definition's increment scope from a combo box, with the definition
 * coming from the subclass's getDefinition for each element. The ComboViewer lists SCOPES by their
 * names, showValue selects the current scope, and a selection by the user is committed through
 * commitValue. The showing flag keeps selections made by showValue from being committed back as
 * user changes.
 */
package com.syvovik;

import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.IDatasetDefinition;
import com.syvovik.model.structure.IncrementScope;
import com.syvovik.model.structure.ReportElement;

import java.util.Map;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Property editor of when a dataset takes in its values (its increment type: none, report, page, column).
 */
public abstract class AbstractDatasetDefinitionPropertyEditor extends AbstractReportEditor<ReportElement, IncrementScope> {
	/**
	 * The four choices in the order the combo lists them; DEFAULT, which is also the default
	 * value, comes first.
	 */
	private static final IncrementScope[] SCOPES = { IncrementScope.DEFAULT, IncrementScope.REPORT, IncrementScope.PAGE,
			IncrementScope.COLUMN };

	private ComboViewer viewer;

	/**
	 * True only while showValue sets the selection, which fires the listener registered in
	 * createControl.
	 */
	private boolean showing;

	public AbstractDatasetDefinitionPropertyEditor() {
		super("Increment type", IDatasetDefinition.Properties.INCREMENT_TYPE);
	}

	/**
	 * The dataset definition of the element.
	 */
	protected abstract IDatasetDefinition getDefinition(ReportElement element);

	@Override
	public final IDatasetDefinition getPropertyElement(final ReportElement element) {
		return getDefinition(element);
	}

	@Override
	public IncrementScope getValue(final ReportElement element) {
		return getDefinition(element).getIncrementScope();
	}

	@Override
	public void setValue(final ReportElement element, final IncrementScope value, final Map<String, Object> properties) {
		getDefinition(element).setIncrementScope(value);
	}

	@Override
	protected IncrementScope getDefaultValue() {
		return IncrementScope.DEFAULT;
	}

	@Override
	public Control createControl(final Composite parent) {
		this.viewer = new ComboViewer(WidgetFactory.createCombo(parent));
		this.viewer.setContentProvider(ArrayContentProvider.getInstance());
		this.viewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(final Object element) {
				return ((IncrementScope) element).getName();
			}
		});
		this.viewer.setInput(SCOPES);
		this.viewer.addSelectionChangedListener(event -> {
			// Skips selections that showValue makes, so showing a value does not write it back to
			// the elements.
			if (!this.showing) {
				commitValue((IncrementScope) ((IStructuredSelection) event.getSelection()).getFirstElement());
			}
		});
		return this.viewer.getControl();
	}

	@Override
	protected void showValue(final IncrementScope value) {
		this.showing = true;
		// A null value clears the selection rather than picking a scope.
		this.viewer.setSelection(value == null ? StructuredSelection.EMPTY : new StructuredSelection(value));
		// Reset right away, so that later selections by the user are committed again.
		this.showing = false;
	}
}
