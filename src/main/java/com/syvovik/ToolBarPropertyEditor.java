/*
 * Edits a boolean font property as a check-style tool item on a flat tool bar, with an icon from
 * the core plugin and the editor's description as its tooltip. An unset value counts as the
 * default, which is false. resetToDefault shows that default and clears the modified and
 * overridden flags without writing to any element.
 */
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

@ToolBarStyle(style = SWT.RIGHT)
@Editable
@Enabled
public abstract class ToolBarPropertyEditor<RE extends ReportElement> extends BaseColorPropertyEditor<RE, BooleanValue> {

	public ToolBarPropertyEditor(String name, Enum<?> prop) {
		super(name, prop);
	}

	protected abstract ITextFont getFont(RE elem);

	protected abstract String getIconName();

	/**
	 * Set by createControl; showValue needs it, so createControl must run first.
	 */
	ToolItem toolItem;

	@Override
	public final Control createControl(Composite parent) {
		final ToolBar inner = new ToolBar(parent, SWT.FLAT);
		this.toolItem = new ToolItem(inner, SWT.CHECK);
		this.toolItem.setImage(ReportingCorePlugin.getImage(getIconName()));
		this.toolItem.setToolTipText(this.getDescription());
		this.toolItem.addSelectionListener(new CheckboxSelectionListener(this));
		// The tool bar is returned instead of the item because a ToolItem is not a Control.
		return inner;
	}

	@Override
	protected BooleanValue getDefaultValue() {
		return new BooleanValue(Boolean.valueOf(false), true);
	}

	@Override
	protected final void showValue(BooleanValue val) {
		this.toolItem.setSelection(val.getValue());
	}

	@Override
	protected boolean isDefaultValue(BooleanValue val) {
		return !val.isSet();
	}

	@Override
	public void resetToDefault() {
		final BooleanValue pv = this.getDefaultValue();
		this.showValue(pv);
		this.setModified(false);
		this.setOverridden(false);
	}
	public static int counter;

}
