/*
 * Pairs an expression text field with a "..." button; the button's listener is given this
 * composite, and getText and setText reach the field.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A text field for an expression with a button that edits it in the expression editor.
 */
public class ExpressionComposite extends Composite {

	final Text expressionText;

	public ExpressionComposite(final Composite parent, final int style) {
		super(parent, style);
		final GridLayout layout = new GridLayout(2, false);
		// Zero margins let the composite line up with plain fields in a parent grid.
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		expressionText = new Text(this, SWT.BORDER);
		// The text takes the spare width, and the button keeps its natural size.
		expressionText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final Button editButton = new Button(this, SWT.PUSH);
		editButton.setText("...");
		editButton.addSelectionListener(new ExpressionEditorListener(this));
	}

	/** @return the expression typed */
	public String getText() {
		return expressionText.getText();
	}

	public void setText(final String expression) {
		// SWT text fields reject null, so a missing expression is shown as an empty field.
		expressionText.setText(expression == null ? "" : expression);
	}
}
