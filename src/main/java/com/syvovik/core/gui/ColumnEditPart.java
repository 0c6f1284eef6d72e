/*
 * Edit part for a table column. It stacks five row-section children in a one-column grid panel and
 * sizes itself from the column's width and height through a GridData constraint on its parent. It
 * also keeps a resize handle figure on a layer found from its grandparent. Activation adds the
 * handle figure and a width listener that calls refreshVisuals, and deactivation removes them in
 * reverse order.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.IGroupColumn;
import com.syvovik.model.structure.components.table.IPlainColumn;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.Panel;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.LayerManager;

public final class ColumnEditPart extends AbstractGraphicalEditPart {

	/**
	 * Filled in the static block: createEditPolicies uses entry 0 and getContentLayer uses entry
	 * 1.
	 */
	private static final String layerKeys[];

	/**
	 * Listens only to WIDTH, so every width change reapplies the grid constraint through
	 * refreshVisuals; height changes are not watched here.
	 */
	private final PropertyListener widthListener = new PropertyRefreshListener(
			this, IColumn.Properties.WIDTH);

	/**
	 * Resize handle figure, built with this part for both constructor arguments; it lives on the
	 * handle layer instead of being this part's own figure.
	 */
	private final ColumnResizeHandle figureListener = new ColumnResizeHandle(
			this, this);

	protected void addFigureToLayer() {
		getContentLayer().add(figureListener);
	}

	protected void removeFigureFromLayer() {
		getContentLayer().remove(figureListener);
	}

	protected final IFigure getContentLayer() {
		// Starts the layer lookup at the parent's parent, so the part must sit at least two levels
		// deep whenever activate or deactivate runs.
		return LayerManager.Helper
				.find(getParentPart().getParent())
				.getLayer(layerKeys[1]);
	}

	@Override
	public void activate() {
		// super.activate runs before the handle figure and listener are added; deactivate undoes
		// these steps in the opposite order.
		super.activate();
		addFigureToLayer();
		getColumn().addPropertyListener(widthListener);
	}

	@Override
	public void deactivate() {
		// The listener is removed first, so no refresh fires while the handle figure is leaving
		// the layer.
		getColumn().removePropertyListener(widthListener);
		removeFigureFromLayer();
		super.deactivate();
	}

	@Override
	protected void createEditPolicies() {
		installEditPolicy(layerKeys[0], new ColumnResizeTracker());
	}

	protected AccessibleEditPart createAccessibleColumnPart() {
		return new ColumnAccessibleEditPart(this, this);
	}

	@Override
	protected IFigure createFigure() {
		int i = TableCellEditPart.hiddenCount;
		Panel panel = new Panel();
		panel.setBorder(new LineBorder(1));
		// A single-column grid with zero spacing and zero margins stacks the section figures with
		// no gaps inside the one-pixel border.
		GridLayout gridlayout = new GridLayout(1, false);
		gridlayout.horizontalSpacing = 0;
		gridlayout.verticalSpacing = 0;
		gridlayout.marginHeight = 0;
		gridlayout.marginWidth = 0;
		panel.setLayoutManager(gridlayout);
		if (DebugFlags.enabled) {
			i++;
			TableCellEditPart.hiddenCount = i;
		}
		return panel;
	}

	@Override
	protected List getModelChildren() {
		// Sections go in a fixed order from table header to table footer. A plain column adds its
		// own five section models, and a group column adds five TableColumnPart wrappers. Any
		// other column type gives an empty list.
		ArrayList arraylist = new ArrayList();
		IColumn icolumn = getColumn();
		if (icolumn instanceof IPlainColumn) {
			IPlainColumn iplaincolumn = (IPlainColumn) icolumn;
			arraylist.add(iplaincolumn.getTableHeader());
			arraylist.add(iplaincolumn.getColumnHeader());
			arraylist.add(iplaincolumn.getDetail());
			arraylist.add(iplaincolumn.getColumnFooter());
			arraylist.add(iplaincolumn.getTableFooter());
		}
		if (icolumn instanceof IGroupColumn)
		{
			IGroupColumn igroupcolumn = (IGroupColumn) icolumn;
			arraylist.add(new TableColumnPart(igroupcolumn,
					ColumnRole.TABLE_HEADER));
			arraylist.add(new TableColumnPart(igroupcolumn,
					ColumnRole.COLUMN_HEADER));
			arraylist.add(new TableColumnPart(igroupcolumn,
					ColumnRole.DETAIL_ROW));
			arraylist.add(new TableColumnPart(igroupcolumn,
					ColumnRole.COLUMN_FOOTER));
			arraylist.add(new TableColumnPart(igroupcolumn,
					ColumnRole.TABLE_FOOTER));
		}
		return arraylist;
	}

	private IColumn getColumn() {
		return (IColumn) getModel();
	}

	/**
	 * The parent must be a GraphicalEditPart. For example, a column of width 120 and height 40
	 * gets new GridData(120, 40) as its constraint.
	 */
	@Override
	protected void refreshVisuals() {
		((GraphicalEditPart) getParent()).setLayoutConstraint(this,
				getFigure(), new GridData(getColumnWidth(),
						getColumnHeight()));
	}

	private int getColumnHeight() {
		return getColumn().getHeight();
	}

	private int getColumnWidth() {
		return getColumn().getWidth();
	}

	private EditPart getParentPart() {
		return getParent();
	}

	// the edit-policy role of the column resize, and the layer of the resize handle
	static {
		// Index 1 is GEF's handle layer key.
		layerKeys = new String[] { "Column Resize", org.eclipse.gef.LayerConstants.HANDLE_LAYER };
	}
}
