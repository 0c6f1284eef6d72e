package com.syvovik.core.shared.ui;

import com.syvovik.core.ScriptEvaluator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * 실행아이템
 */
class EvaluateScriptAction extends Action {

	final ExpressionEditorDialog dialog;

	/**
	 * 실행아이템의 생성자
	 *
	 * @param dialog 대화상자
	 * @param text   이름
	 * @param image  이미지
	 */
	EvaluateScriptAction(ExpressionEditorDialog dialog, String text, ImageDescriptor image) {
		super(text, image);
		this.dialog = dialog;
	}

	/**
	 * Run메소드
	 */
	@Override
	public void run() {

		// The whole current editor text is evaluated, not just a selection.
		ScriptEvaluator.evaluateScript(dialog.editor.getText());
	}
}
