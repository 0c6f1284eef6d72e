/*
 * Edits an enum-valued report property through a JFace combo viewer. The viewer's entries are the
 * array returned by getValues, labelled by an EnumLabelProvider and watched by a
 * SelectionChangeListener, and both of these receive this editor. showValue pushes a model value
 * into the viewer and getSelectionProvider exposes the same viewer, so createControl must run
 * before either of them.
 */
package com.syvovik;

import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class ComboBoxPropertyEditor<EL extends ReportElement, VAL extends Enum<VAL>> extends AbstractReportEditor<EL, VAL> implements SelectionProviderSource  {
	ComboViewer viewer;
	/**
	 * True only while showValue is setting the viewer selection; JFace viewers notify selection
	 * listeners from setSelection, so the flag is already set when they run.
	 */
	boolean showing;

	public ComboBoxPropertyEditor(String name, Enum<?> prop) {
		super(name, prop);
	}

	public ComboBoxPropertyEditor(String name, Enum<?>[] props) {
		super(name, props);
	}

	protected abstract VAL[] getValues();

	@Override
	public Control createControl(Composite parent) {
		this.viewer = new ComboViewer(WidgetFactory.createCombo(parent));
		this.viewer.setLabelProvider(new EnumLabelProvider(this));
		this.viewer.setContentProvider(new ArrayContentProvider());
		this.viewer.setInput(this.getValues());
		this.viewer.addSelectionChangedListener(new SelectionChangeListener(this));


		return this.viewer.getControl();
	}

	@Override
	protected void showValue(VAL value) {
		this.showing = true;
		// A null value clears the combo by selecting nothing instead of passing null into a
		// StructuredSelection.
		this.viewer.setSelection(value == null ? StructuredSelection.EMPTY : new StructuredSelection(value));
		this.showing = false;
	}

	@Override
	public ISelectionProvider getSelectionProvider() {
		return this.viewer;
	}
}
