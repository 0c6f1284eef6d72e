/*
 * Writes the text of the expression editor dialog's editor to a file picked in an SWT save dialog.
 * If the file exists, the user is asked before it is overwritten, and an error dialog is shown
 * when writing throws an IOException. The proposed file name, the question's title key and the two
 * parts of its message come from a four-entry table that the static initializer fills through
 * decode.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.core.Messages;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * 스크립트 저장 아이템
 */
class SaveScriptAction extends Action {

	/**
	 * Gives the shell for all three dialogs and, through its editor, the text to save.
	 */
	final ExpressionEditorDialog dialog;
	/**
	 * Index 3 is the proposed file name, 2 is the question title's message key, 1 is the message
	 * key put before the file name, and 0 is the text put after it.
	 */
	private static final String[] strings;

	/**
	 * 스크립트 저장 아이템의 생성자
	 *
	 * @param dialog 대화상자
	 * @param text   이름
	 * @param image  이미지
	 */
	SaveScriptAction(ExpressionEditorDialog dialog, String text, ImageDescriptor image) {
		super(text, image);
		this.dialog = dialog;
	}

	/**
	 * Run메쏘드
	 */
	@Override
	public void run() {

		FileDialog fileDialog = new FileDialog(dialog.getShell(), SWT.SAVE);

		fileDialog.setFileName(strings[3]);
		// open returns null when the dialog is cancelled, and then nothing is written.
		String fileName = fileDialog.open();

		if (fileName != null) {
			File file = new File(fileName);
			try {
				if (file.exists()) {
					// If the user answers no, the method returns before the FileWriter is made, so
					// the existing file is left as it was.
					boolean yes = MessageDialog.openQuestion(dialog.getShell(), Messages.getString(strings[2]),
							Messages.getString(strings[1]) + file.getName() + strings[0]);
					if (!yes)
						return;
				}
				// FileWriter(String) truncates an existing file and writes with the platform's
				// default charset.
				FileWriter writer = new FileWriter(fileName);

				writer.write(dialog.editor.getText());
				writer.close();
			} catch (IOException e) {
				MessageDialog.openError(dialog.getShell(), "Save Script", "The script could not be saved: " + e.getMessage());
			}
		}
	}

	/**
	 * 암호화된 문자열을 복호화한다
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		// Each character is XORed with a key chosen by its index modulo 5. Running the same loop
		// twice gives back the input.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 39;
				break;
			case 1:
				key = 99;
				break;
			case 2:
				key = 82;
				break;
			case 3:
				key = 125;
				break;
			default:
				key = 50;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	static {
		// This block runs once, when the class is initialised, and fills every slot before run can
		// read it.
		String[] x = new String[4];
		x[0] = decode("");

		x[1] = decode("");

		x[2] = decode("");

		x[3] = decode("");

		strings = x;
	}
}
