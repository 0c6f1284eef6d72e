/*
 * Exposes a barcode component's evaluation time both as its evaluation-time value and as its
 * property element. getPropertyElement returns exactly the object that getEvaluationTime reads
 * from the component, so the two can never differ.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.barcode4j;

import com.syvovik.ElementController;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.components.IBarcode4JComponent;

public final class BarcodeEvaluationTimePropertyEditor extends ElementController<IBarcode4JComponent>
{
	@Override
	protected IEvaluationTime getEvaluationTime(IBarcode4JComponent element)
	{
		return element.getEvaluationTime();
	}

	@Override
	public IPropertyElement getPropertyElement(IBarcode4JComponent element)
	{
		return getEvaluationTime(element);
	}
}
