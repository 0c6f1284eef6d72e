/*
 * Opens a file chooser on the active shell and, if a file is chosen, inserts its full path into
 * the dialog at the cursor. The chooser starts in the active template's resource directory when
 * there is one. Its title is computed once in the static initializer.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.FileDialog;

/**
 * 파일 경로 삽입 아이템
 */
class InsertFilePathAction extends Action {

	final ExpressionEditorDialog dialog;
	private static final String dialogText;

	/**
	 * 파일 경로 삽입 아이템의 생성자
	 *
	 * @param dialog 대화상자
	 * @param text   이름
	 * @param image  이미지
	 */
	InsertFilePathAction(ExpressionEditorDialog dialog, String text, ImageDescriptor image) {
		super(text, image);
		this.dialog = dialog;
	}

	/**
	 * Run메쏘드
	 */
	@Override
	public void run() {
		FileDialog fileDialog = new FileDialog(ReportingCorePlugin.getActiveShell(), 288);

		// getActiveTemplate is called twice here. A null template leaves the filter path null.
		fileDialog.setFilterPath(ColorUtil.getActiveTemplate() != null ? ColorUtil.getActiveTemplate().getResourceDirectory() : null);
		fileDialog.setText(dialogText);
		String fileName = fileDialog.open();

		// open returns null when the chooser is cancelled, so nothing is inserted; otherwise the
		// path's length is passed along with it.
		if (fileName != null) {
			dialog.insertAtCursor(fileName, fileName.length());
		}
	}

	/**
	 * 암호화된 문자열을 복호화한다
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 23;
				break;
			case 1:
				key = 26;
				break;
			case 2:
				key = 50;
				break;
			case 3:
				key = 64;
				break;
			default:
				key = 40;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	static {
		dialogText = decode("");
	}
}
