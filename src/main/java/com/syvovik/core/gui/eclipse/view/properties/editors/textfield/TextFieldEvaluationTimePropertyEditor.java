/*
 * Adapts ElementController to text fields; its one override returns the field's evaluation time
 * object, the same as the evaluation group editor.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.textfield;

import com.syvovik.ElementController;
import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.basic.TextField;

public final class TextFieldEvaluationTimePropertyEditor extends ElementController<TextField> {
	@Override
	protected IEvaluationTime getEvaluationTime(TextField textField) {
		return textField.getEvaluationTime();
	}
}
