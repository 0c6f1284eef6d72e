/*
 * Wizard page that collects an export target: a path field, a browse button, an open-after-export
 * checkbox and one radio per ExportFormat. createControl builds the grid, fills the path from
 * basePath plus the default format's extension, then attaches listeners. getFilePath, getExtension
 * and isOpenRequested read the widgets, so createControl must have run first.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * レポートエクスポートのためのWizard Page
 */
public class ReportExportPage extends WizardPage {
	
	/**
	 * Taken once when the page is created; a null template keeps the base path empty and the page
	 * incomplete.
	 */
	private ReportTemplate template = ColorUtil.getCurrentTemplate();

	private static final ExportFormat format = ExportFormat.PDF;

	/**
	 * テンプレートのパスを基にした既定のパス
	 */
	private String basePath;

	/**
	 * 希望するファイル名の拡張子です。
	 */
	String extension;

	/**
	 * ボタンの選択リスナー
	 */
	private ButtonFilterListener formatListener = new ButtonFilterListener(this, null);

	/**
	 * 出力パスのテキスト フィールド
	 */
	Text pathText;

	/**
	 * [Browse] ボタン
	 */
	Button browseButton;

	/**
	 * 生成後に開くかどうかのチェックボックス
	 */
	private Button openCheckbox;

	public static boolean toggleState;

	/**
	 * 表示文字列
	 */
	private static final String[] messageKeys = { 
		"",
		"Export Report",
		"reportExportPage",
		"",
		"",
		"Open the file after export",
		"Browse..."
	};

	/**
	 * 埋め込まれた文字列を復号します。
	 */
	private static String decode(String encoded) {
		// XORs each character with one of five fixed keys chosen by its index modulo 5 and interns
		// the result; the same pass undoes itself.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 35;
				break;
			case 1:
				key = 110;
				break;
			case 2:
				key = 90;
				break;
			case 3:
				key = 81;
				break;
			default:
				key = 41;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * basePath is the template path with the last dot and everything after it removed, so
	 * c/report.tpl becomes c/report; with no template it stays empty.
	 */
	public ReportExportPage() {
		super(messageKeys[2]);
		boolean state = toggleState;

		setTitle(Messages.getString(messageKeys[1]));
		setDescription(Messages.getString(messageKeys[0]));
		
		// テンプレートのパスから既定のパスを作成します。
		basePath = (this.template == null) ? ("") : this.template.getPath()
				.replaceFirst("\\.[^.]*$", "");

		if (DebugFlags.enabled)
			toggleState = !state;
	}

	/**
	 * 階層的な構成を作り上げ、自然だった物品を用意します。
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		boolean state = toggleState;

		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns: label, path text and browse button on the first row; a filler label and
		// the checkbox spanning two columns next; a full-width spacer; then the format group
		// across all three.
		layout.numColumns = 3;
		container.setLayout(layout);

		// ラベル
		Label pathLabel = new Label(container, SWT.NONE);
		pathLabel.setText(Messages.getString(messageKeys[4]));

		// Text フィールド
		pathText = new Text(container, SWT.BORDER);
		pathText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// ボタン
		browseButton = new Button(container, SWT.NONE);
		browseButton.setLayoutData(new GridData(70, SWT.DEFAULT));
		browseButton.setText(Messages.getString(messageKeys[6]));

		// オープンのためのチェックリスト
		Label whiteSpace = new Label(container, SWT.NONE);
		openCheckbox = new Button(container, SWT.CHECK);
		GridData buttonData = new GridData(SWT.LEFT, SWT.CENTER, false, false,
				2, 1);
		openCheckbox.setLayoutData(buttonData);
		openCheckbox.setText(Messages.getString(messageKeys[5]));

		whiteSpace = new Label(container, SWT.NONE);
		whiteSpace.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 3, 1));

		// フォーマットのグループ化
		Group format = new Group(container, SWT.NONE);
		format.setText(Messages.getString(messageKeys[3]));

		GridData largeData = new GridData(SWT.FILL, SWT.TOP, true, false, 3, 1);
		format.setLayoutData(largeData);

		GridLayout groupLayout = new GridLayout();
		groupLayout.makeColumnsEqualWidth = true;
		groupLayout.numColumns = 2;
		format.setLayout(groupLayout);

		if (state) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}

		// ReportExportPage.format is written out in full because the local Group named format
		// shadows the static field; all radios share formatListener.
		for (ExportFormat type : ExportFormat.values()) {

			Button radio = new Button(format, SWT.RADIO);
			radio.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));

			radio.setText(type.toString());
			radio.addSelectionListener(formatListener);

			// 既定のフォーマットを選択状態にする
			if (type.equals(ReportExportPage.format))
				radio.setSelection(true);

		}

		// 拡張子の設定
		updateExtension();

		// リスナー
		bindListeners();

		setControl(container);
	}

	/**
	 * フォーマットから拡張子を設定し、パスを更新します。
	 */
	private void updateExtension() {
		// The extension comes from the static default format, not the selected radio; this runs
		// before bindListeners, so the initial path is set before any modify listener exists.
		extension = format.toString().toLowerCase();
		pathText.setText(buildPath(basePath, extension));
	}

	/**
	 * Null or empty path gives the empty string. Example with extension pdf and / as separator:
	 * dir/report.tpl becomes dir/report.pdf, while dir.v1/report has its only dot before the last
	 * separator and becomes dir.v1/report.pdf.
	 */
	final String buildPath(String path, String extension) {

		if (path == null || path.length() <= 0)
			return "";

		int index = path.lastIndexOf(".");

		if (index > path.lastIndexOf(java.io.File.separatorChar))
			return path.substring(0, index) + "."
					+ extension;

		return path + "." + extension;

	}

	/**
	 * 途中に使用されるリスナーだけをバインドします。
	 */
	private void bindListeners() {
		pathText.addModifyListener(new WizardPageModifyListener(this));
		browseButton.addSelectionListener(formatListener);
	}

	/**
	 * ファイルの [Browse]ボタン
	 */
	final void browseFile() {
		// Opens a save dialog at basePath; on cancel open returns null and the path field is left
		// as it was, otherwise the chosen name gets the current extension through buildPath.
		FileDialog srcDialog = new FileDialog(this.getShell(), SWT.SAVE);

		// 既定のファイル名を設定します。
		srcDialog.setFileName(basePath);

		// ファイルのブラウザ
		String exportFilePath = srcDialog.open();

		if (exportFilePath != null)
			pathText.setText(buildPath(exportFilePath, extension));
	}

	/**
	 * Incomplete without a template or with an empty path field, whatever the base class says.
	 */
	@Override
	public boolean isPageComplete() {

		// テンプレート
		if (this.template == null)
			return false;
		// パス
		if (pathText.getText().length() == 0)
			return false;

		return super.isPageComplete();
	}

	/**
	 * エクスポートパスを返します。
	 * 
	 * @see ReportExportPage#getExtension()
	 */
	public String getFilePath() {
		return pathText.getText();
	}

	/**
	 * ファイルの拡張子 (形式のタイプ識別子) を返します。
	 * 
	 * @see ReportExportPage#getFilePath()
	 */
	public String getExtension() {
		return this.extension;
	}

	/**
	 * オープンリクエスト機能です。
	 */
	public boolean isOpenRequested() {
		return this.openCheckbox.getSelection();
	}

}
