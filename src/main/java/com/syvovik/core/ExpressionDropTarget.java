package com.syvovik.core;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.eclipse.JasperExpressionTransfer;
import com.syvovik.model.expressions.JasperExpression;

import java.util.List;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Widget;

public abstract class ExpressionDropTarget extends DropTargetAdapter {

	private final boolean restricted;

	public ExpressionDropTarget(boolean certainCanvas) {
		restricted = certainCanvas;
	}

	/**
	 * This implementation of SWT DropTargetListener
	 * checks, unless restricted, whether the event
	 * can be dropped.
	 * It also calls acceptsEvent to make sure only
	 * accepted data types can be dropped.
	 */
	public final void dragOver(DropTargetEvent e) {
		
		if (!restricted) {
			if (!JasperExpressionTransfer.getInstance().isSupportedType(e.currentDataType)) {
				e.detail = DND.DROP_NONE;
			}
		}

		if (!acceptsEvent(e)) {
			e.detail = DND.DROP_NONE;
		}
	}

	/**
	 * This implementation of SWT DropTargetListener calls
	 * the dropItems abstract method.
	 */
	@Override
	public final void drop(DropTargetEvent e) {
		List<JasperExpression> expressions = (List<JasperExpression>)e.data;
		dropItems(e.item, expressions);
	}

	private boolean acceptsAll(List<JasperExpression> expressions) {
		for (JasperExpression e : expressions) {
			if (!acceptsExpression(e))
				return false;
		}
		return true;
	}

	private boolean acceptsEvent(DropTargetEvent e) {
		if (e.data != null) {
			if (e.data instanceof List) {
				return acceptsAll((List<JasperExpression>)e.data);
			}
			
			return false;
		}
		TransferData[] dataTypes = e.dataTypes;
		Transfer transfer = JasperExpressionTransfer.getInstance();
		for (TransferData dataType : dataTypes) {
			if (transfer.isSupportedType(dataType)) {
				List<JasperExpression> expressions =
					((JasperExpressionTransfer)transfer).readExpressions(dataType);
				if (expressions == null) continue;
				return acceptsAll(expressions);
			}
		}
			
		return false;
	}

	/**
	 * This method is called when a drop operation is done.
	 * @param item the item the expressions were dropped on
	 * @param droppedExpressions the list of dropped expressions
	 */
	protected abstract void dropItems(Widget item,
				List<JasperExpression> droppedExpressions);

	/**
	 * Subclass implementation can use this method to control
	 * the type of expressions it accepts.
	 * This method is called while a drag event is occurring.
	 *
	 * @param expression
	 * @return true to accept the dropped expression; false to deny it
	 */
	protected abstract boolean acceptsExpression(JasperExpression expression);

	public static boolean debugMode;

}
