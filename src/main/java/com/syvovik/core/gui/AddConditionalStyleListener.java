/*
 * Adds an empty conditional style under the Style selected in the properties panel's style tree,
 * then selects the new child and refreshes the tree.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.impl.ConditionalStyle;
import com.syvovik.model.structure.impl.Style;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddConditionalStyleListener extends SelectionAdapter
{

	final PropertiesPanel owner;

	AddConditionalStyleListener(PropertiesPanel styleDialog)
	{
		owner = styleDialog;
	}

	private final static String defaultStyleName = "";

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		// Only the first selected element is used, and an empty selection yields null, which fails
		// the Style check below.
		Object o = ((IStructuredSelection) owner.styleViewer.getSelection())
				.getFirstElement();

		// A selection that is not a Style, such as an existing conditional style, does nothing.
		if (o instanceof Style)
		{
			ConditionalStyle conditionalStyle = new ConditionalStyle();
			conditionalStyle.setName(defaultStyleName);
			Style style = (Style) o;
			style.addConditionalStyle(conditionalStyle);

			// The path runs from the parent style to the new child, so the tree selects the child
			// under its parent.
			owner.styleViewer.setSelection(new TreeSelection(new TreePath(
					new Object[]
					{ style, conditionalStyle })));

			owner.styleViewer.refresh();
		}
	}
}
