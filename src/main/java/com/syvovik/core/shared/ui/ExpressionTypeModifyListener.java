/*
 * Keeps the dialog's message area in step with the type combo on every edit. Empty combo text
 * shows an error message; any other text shows whatever ProposalRegistry.classLoadError returns
 * for that text.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.core.Messages;
import com.syvovik.core.ProposalRegistry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * 타입 변경시 대화에서 메세지 설정
 */
class ExpressionTypeModifyListener implements ModifyListener {

	final ExpressionEditorDialog dialog;
	private static final String errorMessage;

	/**
	 * 타입 변경시 대화에서 메세지 설정
	 */
	ExpressionTypeModifyListener(ExpressionEditorDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 텍스트 수정 메세지
	 */
	public void modifyText(ModifyEvent e) {
		if (dialog.typeCombo.getText().length() == 0)
			dialog.setErrorMessage(Messages.getString(errorMessage));
		else
			dialog.setMessage(ProposalRegistry.classLoadError(dialog.typeCombo.getText()));
	}

	/**
	 * 암호화된 문자열을 복호화한다
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		// Each character is XORed with one of five keys chosen by its index modulo 5, so index 5
		// reuses the key of index 0. The result is interned.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 67;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 82;
				break;
			default:
				key = 5;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	static {
		errorMessage = decode("");
	}
}
