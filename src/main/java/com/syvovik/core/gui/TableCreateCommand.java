package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.components.table.ITableComponent;

import org.eclipse.draw2d.geometry.Rectangle;

/**Creates a table with the settings its wizard gathered.
 */
public final class TableCreateCommand extends EditFlags {

	private final CrosstabCellModel settings;

	public TableCreateCommand(final IReportElementContainer container, final ITableComponent table,
			final CrosstabCellModel settings, final Rectangle bounds, final double scale) {
		super(container, table, bounds, scale);
		this.settings = settings;
	}

	public CrosstabCellModel getSettings() {
		return settings;
	}
}
