/*
 * Feedback policy for a table column that turns a drag value into one compound resize command and
 * draws a one-pixel line where the new right edge will be. For an inner column, the next column
 * shrinks by the same amount, so the table width stays fixed. For the last column, the table is
 * widened instead.
 */
package com.syvovik.core.gui;

import com.syvovik.core.MessageKey;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.ITableComponent;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

public final class ColumnResizeTracker extends AbstractCreationFeedbackPolicy {
	
	@Override
	protected Command createFeedbackCommand(ValueRequest vh) {
		// Example: dragging column 0 of 3 by +20 resizes column 1 by -20 and column 0 by +20.
		boolean flag = ColumnResizeTracker.resizeFlag;
		CompoundCommand compoundInstance = new CompoundCommand(MessageKey.TABLE_COLUMN_RESIZE_COMMAND.getMessage());
		int resizeValue = vh.getValue();
		neighbour: {
			// the last column widens the table instead of narrowing the next column
			if (isLastColumn()) {
				MultiElementCommand multi = new MultiElementCommand();
				multi.setElement(getTable());
				// The table keeps its position; only its width changes, e.g. 400 becomes 420 for a
				// +20 drag.
				multi.setLocation(new Point(getTable().getX().getValue(), getTable().getY().getValue()));
				multi.setSize(new Dimension(getTable().getWidth().getValue() + resizeValue, getTable().getHeight().getValue()));
				compoundInstance.add(multi);
				if (!flag) {
					// Leaving the labelled block skips the neighbour command.
					break neighbour;
				}
			}
			compoundInstance.add(new ResizeColumnCommand((IColumn) getColumns().get(getColumnIndex() + 1), -resizeValue));
		}
		// The host column's own resize is always added last.
		compoundInstance.add(new ResizeColumnCommand(getColumn(), vh.getValue()));
		// When DebugFlags.active is set, resizeFlag flips after each command is built.
		if (DebugFlags.active) {
			ColumnResizeTracker.resizeFlag = !flag;
		}
		return compoundInstance;
	}
	
	private ITableComponent getTable() {
		return getColumn().getTable();
	}
	
	private IColumn getColumn() {
		return (IColumn)getHost().getModel();
	}
	
	private boolean isLastColumn() {
		if(getColumnIndex() == (getColumns().size() - 1)) return true;
		else return false;
	}
	
	private List<IColumn> getColumns() {
		return getTable().getColumns();
	}
	
	private int getColumnIndex() {
		return getColumns().indexOf(getColumn());
	}
	
	@Override
	protected Rectangle getFeedbackBounds(ValueRequest vh) {
		IFigure f = getHostFigure();
		// The bounds are copied so that translating and reshaping them leaves the figure's own
		// bounds untouched.
		Rectangle r = f.getBounds().getCopy();
		f.translateToAbsolute(r);
		// Example: a right edge at x=150 and a drag value of 30 place the line at x=180.
		r.x = r.getRight().x + vh.getValue();
		r.width = 1;
		return r;
	}
	
	/**
	 * Shared by every instance, since it is static.
	 */
	public static boolean resizeFlag = false;
}
