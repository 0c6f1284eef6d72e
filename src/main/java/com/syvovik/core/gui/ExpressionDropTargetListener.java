package com.syvovik.core.gui;

import com.syvovik.core.gui.eclipse.JasperExpressionTransfer;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.basic.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;

/**
 * Drops the fields, parameters and variables dragged from the Contents view on the canvas: a {@link SelectRequest}
 * of a text field per expression, which sets the expression of the text field it is dropped on, or shows the ghost
 * and adds the text fields to the band.
 */
public final class ExpressionDropTargetListener extends AbstractTransferDropTargetListener {

	public ExpressionDropTargetListener(final EditPartViewer viewer) {
		super(viewer, JasperExpressionTransfer.getInstance());
	}

	@Override
	protected Request createTargetRequest() {
		return new SelectRequest();
	}

	@Override
	protected void updateTargetRequest() {
		final SelectRequest request = (SelectRequest) getTargetRequest();
		request.setLocation(getDropLocation());
		final List<TextField> fields = new ArrayList<TextField>();
		for (final JasperExpression expression : JasperExpressionTransfer.getInstance().getExpressions()) {
			final TextField field = ReportingCorePlugin.getDefault().getElementFactory().createTextField();
			field.setExpression(expression);
			fields.add(field);
		}
		request.setTextFields(fields);
	}

	@Override
	protected void handleDrop() {
		((SelectRequest) getTargetRequest()).setDrop(true);
		super.handleDrop();
	}
}
