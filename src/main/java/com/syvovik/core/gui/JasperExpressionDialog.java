/*
 * Title-area dialog that builds a JasperExpression from a type chosen in a read-only combo and an
 * expression. The expression can be typed, picked with a file dialog, or edited in an
 * ExpressionEditorDialog. The combo lists every ComboContentProvider constant by name and starts
 * at File. One shared ButtonSelectionListener serves the editor, file and OK buttons, a
 * TextEmptyListener watches the text, and OK starts disabled. On OK, the combo name is mapped back
 * to its constant's class name and stored for getExpression.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ImageKey;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.JasperExpression;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class JasperExpressionDialog extends TitleAreaDialog {

	Text expressionText;
	Button editorButton, fileButton, okButton;
	private Combo typeCombo;
	/**
	 * Stays null until okPressed runs, so getExpression returns null after Cancel.
	 */
	private JasperExpression expression;

	private static final String[] strings = { decode(""), decode(""), decode(""), decode(""), decode(""),
			decode("") };

	// Decodes the obfuscated string constants
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 12;
				break;
			case 1:
				key = 13;
				break;
			case 2:
				key = 97;
				break;
			case 3:
				key = 106;
				break;
			default:
				key = 70;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public JasperExpressionDialog(Shell shell) {
		super(shell);
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		Composite area = (Composite) super.createDialogArea(parent);

		Composite _container = new Composite(area, SWT.NONE);
		// Four columns: the type row has a label plus a combo spanning three columns, and the
		// expression row has a label, the text and the two buttons.
		GridLayout _containerLayout = new GridLayout(4, false);
		_container.setLayout(_containerLayout);
		_container.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label typeLabel = new Label(_container, SWT.NONE);
		typeLabel.setText(Messages.getString(strings[5]));
		this.typeCombo = new Combo(_container, SWT.READ_ONLY);
		this.typeCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));

		Label expressionLabel = new Label(_container, SWT.NONE);
		expressionLabel.setText(strings[2]);
		this.expressionText = new Text(_container, SWT.BORDER);
		this.expressionText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		this.editorButton = new Button(_container, SWT.NONE);
		this.editorButton.setText(Messages.getString(strings[4]));

		this.fileButton = new Button(_container, SWT.NONE);
		this.fileButton.setImage(ReportingCorePlugin.getImage(ImageKey.EXPRESSION_EDITOR.name()));

		// The separator goes into the outer area below the grid, not into the four-column
		// container.
		Label foo = new Label(area, SWT.SEPARATOR | SWT.HORIZONTAL);
		foo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		setTitle(Messages.getString(strings[3]));
		setMessage(Messages.getString(strings[1]));

		populateTypes();

		addListeners();

		return area;
	}

	private void populateTypes() {
		for (ComboContentProvider jet : ComboContentProvider.values())
			this.typeCombo.add(jet.name());
		// On a read-only combo, setText only takes effect for an existing item; File's name was
		// just added above.
		this.typeCombo.setText(ComboContentProvider.File.name());
	}

	private void addListeners() {
		this.expressionText.addModifyListener(new TextEmptyListener(this));
		this.editorButton.addSelectionListener(listener);
		this.fileButton.addSelectionListener(listener);
	}

	/**
	 * Created when the field is initialized, before createDialogArea and createButtonsForButtonBar
	 * attach it to the buttons.
	 */
	private ButtonSelectionListener listener = new ButtonSelectionListener(this, null);

	void browseFile() {
		FileDialog d = new FileDialog(getShell(), SWT.OPEN);

		String path = d.open();

		// Set the path into the text widget
		if (path != null) {
			expressionText.setText(path);
		}
	}

	void openExpressionEditor()

	{
		// The editor always gets File's class names, whatever type is selected in the combo.
		ExpressionEditorDialog dlg = new ExpressionEditorDialog(Messages.getString(strings[0]), getShell(), ComboContentProvider.File.getClassNames());
		dlg.setSelectedType(typeCombo.getText());
		dlg.setExpressionText(this.expressionText.getText());
		int retVal = dlg.open();
		if (retVal == Window.OK) {
			// An empty type from the editor leaves the combo unchanged, while the expression text
			// is always replaced.
			if (dlg.getSelectedType().length() > 0)
				this.typeCombo.setText(dlg.getSelectedType());
			this.expressionText.setText(dlg.getExpressionText());
		}
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		this.okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		this.okButton.addSelectionListener(listener);
		this.okButton.setEnabled(false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Point getInitialSize() {
		return new Point(474, 295);
	}

	@Override
	protected void okPressed() {
		// The read-only combo only holds constant names, so valueOf finds a matching constant.
		this.expression = new JasperExpression(ComboContentProvider.valueOf(this.typeCombo.getText()).getClassName(), this.expressionText.getText());
		super.okPressed();
	}

	public JasperExpression getExpression() {
		return this.expression;
	}

}
