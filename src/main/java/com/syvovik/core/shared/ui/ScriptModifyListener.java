/*
 * Enables the dialog's validate action only while the editor holds non-whitespace text, so
 * whitespace-only text disables it after any edit.
 */
package com.syvovik.core.shared.ui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * 스크립트가 입력된 경우만 실행아이템 활성화
 */
class ScriptModifyListener implements ModifyListener {

	final ExpressionEditorDialog dialog;

	ScriptModifyListener(ExpressionEditorDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 텍스트 수정 메쏘드
	 */
	public void modifyText(ModifyEvent e) {
		dialog.validateAction.setEnabled(dialog.editor.getText().trim().length() > 0);
	}
}
