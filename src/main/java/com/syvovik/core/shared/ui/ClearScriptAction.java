package com.syvovik.core.shared.ui;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * 지우기 아이템
 */
class ClearScriptAction extends Action {

	final ExpressionEditorDialog dialog;

	/**
	 * 지우기 아이템의 생성자
	 *
	 * @param dialog 대화상자
	 * @param text   이름
	 * @param image  이미지
	 */
	ClearScriptAction(ExpressionEditorDialog dialog, String text, ImageDescriptor image) {
		super(text, image);
		this.dialog = dialog;
	}

	/**
	 * Run 메소드
	 */
	@Override
	public void run() {

		// Replaces the whole editor text with an empty string; there is no confirmation step.
		dialog.editor.setText(""); //$NON-NLS-1$
	}
}
