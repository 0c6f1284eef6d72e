/*
 * Supplies a barcode component's evaluation time to an evaluation-time editor base. Both overrides
 * cast the ReportElement to IBarcode4JComponent and go through getComponentEvaluationTime, so one
 * object serves as both the property element and the evaluation time. A report element of another
 * type fails the cast with ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.barcode4j;

import com.syvovik.EvaluationTimePropertyEditorBase;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.components.IBarcode4JComponent;

public final class BarcodeEvaluationGroupPropertyEditor extends EvaluationTimePropertyEditorBase
{
	protected IEvaluationTime getComponentEvaluationTime(IBarcode4JComponent component)
	{
		return component.getEvaluationTime();
	}

	public IPropertyElement getComponentPropertyElement(IBarcode4JComponent element)
	{
		return getComponentEvaluationTime(element);
	}

	@Override
	public IPropertyElement getPropertyElement(ReportElement element)
	{
		return getComponentPropertyElement((IBarcode4JComponent) element);
	}

	@Override
	protected IEvaluationTime getEvaluationTime(ReportElement element)
	{
		return getComponentEvaluationTime((IBarcode4JComponent) element);
	}
}
