/*
 * A data source editor that holds no source of its own: getDataSource always returns null and
 * setDataSource ignores its argument, so all it contributes is the parent and viewer it passes to
 * AbstractDataSourceEditor.
 */
package com.syvovik.core.gui;

import com.syvovik.core.shared.datasource.AbstractDataSourceEditor;
import com.syvovik.model.data.IDataSource;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

public class DefaultEmptyDataSourceEditorImpl extends AbstractDataSourceEditor {

	public DefaultEmptyDataSourceEditorImpl(Composite parent, TableViewer sourceViewer) {
		super(parent, sourceViewer);
	}

	@Override
	public IDataSource getDataSource() {
		return null;
	}

	@Override
	public void setDataSource(IDataSource source) {
	}

}
