/*
 * Adapts EvaluationTimePropertyEditorBase to text fields; its only addition is getEvaluationTime,
 * which returns each field's evaluation time object.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.textfield;

import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.EvaluationTimePropertyEditorBase;

/**
 * Property editor for TextFields's evaluation group.
 */
public final class TextFieldEvaluationGroupPropertyEditor extends EvaluationTimePropertyEditorBase<TextField> {
	@Override
	protected IEvaluationTime getEvaluationTime(TextField textField) {
		return textField.getEvaluationTime();
	}
}
