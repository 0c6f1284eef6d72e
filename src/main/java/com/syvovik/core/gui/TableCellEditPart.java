/*
 * Edit part for one table cell laid out with GridData. The cell model's height, width and column
 * span become the height hint, the width hint and the horizontal span. While active, it keeps a
 * VerticalResizeHandle figure on the handle layer and a listener on the column built for its WIDTH
 * property. activate adds both after the superclass runs, and deactivate removes them before it.
 * The part shows no text and draws a thin blue border, or a thicker red one when the cell is
 * highlighted.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.ITableCell;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class TableCellEditPart extends AbstractModelEditPart<ITableCell, GridData> {

	private final PropertyListener columnListener = new RefreshingPropertyListener(this, IColumn.Properties.WIDTH);
	private final VerticalResizeHandle containerListener = new VerticalResizeHandle(this, this);

	public static int hiddenCount = 0;

	// Role key for the insert policy; installing another policy under the same role replaces this
	// one.
	private static final String policyRole;

	static {
		policyRole = "Cell Insert";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
	 */
	@Override
	public void activate() {
		super.activate();
		addChildFigure();
		getCellModel().getColumn().addPropertyListener(columnListener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
	 */
	@Override
	public void deactivate() {
		getCellModel().getColumn().removePropertyListener(columnListener);
		removeChildFigure();
		// Runs after both removals, the reverse of activate's order.
		super.deactivate();
	}

	protected void addChildFigure() {
		getHandleLayer().add(containerListener);
	}

	protected void removeChildFigure() {
		getHandleLayer().remove(containerListener);
	}

	@Override
	protected void createEditPolicies() {
		installEditPolicy(policyRole, new TableCellInsertTracker());
	}

	protected AccessibleEditPart createAccessibleEditPart() {
		return new TableCellAccessibleEditPart(this, this);
	}

	@Override
	protected GridData createLayoutData() {
		GridData gridData = new GridData();
		gridData.heightHint = getHeightHint();
		gridData.widthHint = getWidthHint();
		gridData.horizontalSpan = getHorizontalSpan();
		return gridData;
	}

	private int getHorizontalSpan() {
		// A span of 2, for example, stretches the cell over two columns of the parent grid layout.
		return getCellModel().getColumnSpan();
	
	}

	private int getWidthHint() {
		return getCellModel().getWidth();
	}

	private int getHeightHint() {
		return getCellModel().getHeight();
	}

	@Override
	protected String getDisplayText() {
		return "";
	}

	private ITableCell getCellModel() {
		return getTypedModel();
	}
	
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		// Blue and a one-pixel border are set on every refresh, so a cell that stops being
		// highlighted loses the red two-pixel border.
		getFigure().setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLUE));
		getFigure().setBorder(new LineBorder(1));
		if(getCellModel().isHighlighted()){
			getFigure().setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_RED));
			getFigure().setBorder(new LineBorder(2));
		}
	}

}
