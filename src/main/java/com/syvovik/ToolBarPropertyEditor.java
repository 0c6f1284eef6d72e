package com.syvovik;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

@ToolBarStyle(style = 131072)
@Editable
@Enabled
public abstract class ToolBarPropertyEditor<RE extends ReportElement> extends BaseColorPropertyEditor<RE, BooleanValue> {

	public ToolBarPropertyEditor(String name, Enum<?> prop) {
		super(name, prop);
	}

	protected abstract ITextFont getFont(RE elem);

	protected abstract String getIconName();

	ToolItem toolItem;

	@Override
	public final Control createControl(Composite parent) {
		final ToolBar inner = new ToolBar(parent, SWT.FLAT);
		this.toolItem = new ToolItem(inner, SWT.CHECK);
		this.toolItem.setImage(ReportingCorePlugin.getImage(getIconName()));
		this.toolItem.setToolTipText(this.getKey());
		this.toolItem.addSelectionListener(new CheckboxSelectionListener(this));
		return inner;
	}

	@Override
	protected BooleanValue createDefaultValue() {
		return new BooleanValue(Boolean.valueOf(false), true);
	}

	@Override
	protected final void displayValue(BooleanValue val) {
		this.toolItem.setSelection(val.getValue());
	}

	@Override
	protected boolean isSet(BooleanValue val) {
		return val.isSet();
	}

	@Override
	public void refresh() {
		final BooleanValue pv = this.createDefaultValue();
		this.displayValue(pv);
		this.setDirty(false);
		this.setValid(false);
	}
	public static int counter;

}
