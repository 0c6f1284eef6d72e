/*
 * Edits the text of one data set's query in a resizable dialog with a single multi-line field. The
 * text starts as the data set's current query and is copied back only when OK is pressed.
 * getQueryText then returns it, and getParameters returns the data set's parameters, which the
 * query may refer to.
 */
package com.syvovik.core.shared.datasource.impl;

import com.syvovik.core.shared.datasource.AbstractQueryWizard;
import com.syvovik.core.shared.datasource.IQueryWizard;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.IReportParameter;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the text of a data set's query; the query may use the data set's parameters ($P{name}).
 */
public class QueryDialog extends AbstractQueryWizard implements IQueryWizard {

	private final IDataSet dataSet;

	private Text text;

	private String queryText;

	public QueryDialog(final Shell parentShell, final IDataSet dataSet) {
		super(parentShell);
		this.dataSet = dataSet;
		// Taken once at construction, so until OK is pressed getQueryText returns this original
		// text, and a cancelled dialog reports the query unchanged.
		queryText = dataSet.getQuery().getText();
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText("Query of " + dataSet.getName());
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText("Query:");
		text = new Text(area, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		final GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.widthHint = 400;
		data.heightHint = 150;
		text.setLayoutData(data);
		// A data set without query text opens with an empty field instead of failing on null.
		text.setText(queryText == null ? "" : queryText);
		return area;
	}

	@Override
	protected void okPressed() {
		queryText = text.getText();
		super.okPressed();
	}

	@Override
	public String getQueryText() {
		return queryText;
	}

	@Override
	public List<IReportParameter> getParameters() {
		return dataSet.getParameters().getParameterList();
	}
}
