/*
 * Shows a table component as a grid with one cell per column, each cell filled by the child edit
 * part of that column. While the part is active, an enum-property listener on the table calls
 * refresh, which rebuilds the children and resets the grid's column count.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.basic.PropertyListener.EventType;
import com.syvovik.model.structure.components.table.ITableComponent;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;

/**
 * Edit part of a table component: its columns side by side in a grid.
 */
public final class TableEditPart extends BaseEditPart {

	/**
	 * Any enum-typed property change of the table refreshes both the children and the visuals, so
	 * added or removed columns appear at once.
	 */
	private final PropertyListener tableListener = new PropertyListener(EventType.ENUM) {
		@Override
		public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
			refresh();
		}
	};

	@Override
	public void activate() {
		super.activate();
		getTable().addPropertyListener(tableListener);
	}

	@Override
	public void deactivate() {
		// The listener is removed before the superclass deactivates, mirroring activate, which
		// adds it after the superclass has activated.
		getTable().removePropertyListener(tableListener);
		super.deactivate();
	}

	@Override
	protected IFigure createFigure() {
		final Figure figure = new Figure();
		// The grid starts with one column; refreshVisuals later sets the real count.
		final GridLayout layout = new GridLayout(1, false);
		// Zero spacing and margins make the column figures touch edge to edge.
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		figure.setLayoutManager(layout);
		figure.setOpaque(false);
		return figure;
	}

	@Override
	protected List getModelChildren() {
		return getTable().getColumns();
	}

	@Override
	protected void refreshVisuals() {
		((GridLayout) getFigure().getLayoutManager()).numColumns = Math.max(1, getTable().getColumns().size());
		getFigure().revalidate();
		super.refreshVisuals();
	}

	private ITableComponent getTable() {
		return (ITableComponent) getModel();
	}
}
