package com.syvovik.core.gui;

import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.basic.StaticText;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.components.table.ITableCell;
import com.syvovik.model.structure.components.table.ITableComponent;
import com.syvovik.model.structure.components.table.impl.PlainColumn;
import com.syvovik.model.structure.components.table.impl.TableComponent;

import org.eclipse.draw2d.geometry.Rectangle;

/**Creates a table with the settings its wizard gathered: it runs the chosen data set and has a column
 * for each field, its name in the column header and its value in the detail.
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

	/** A table runs a data set: the wizard's settings without one make none (before the wizard there are none). */
	@Override
	public boolean canExecute() {
		return super.canExecute() && (settings == null || settings.getDataSet() != null);
	}

	@Override
	public void execute() {
		final TableComponent table = (TableComponent) element;
		// Needs settings with a data set. Each field cell becomes one column, appended in settings
		// order.
		table.setDatasetRun(new DatasetRun(settings.getDataSet().getName()));
		for (final WizardFieldCell cell : settings.getCells()) {
			final PlainColumn column = new PlainColumn(table, null);
			final StaticText header = new StaticText();
			// The header shows the cell's value, or its name when the value is null.
			header.setText(cell.getValue() != null ? cell.getValue() : cell.getName());
			place(header, column.getColumnHeader());
			final TextField detail = new TextField();
			// A field named amount gives the expression $F{amount}.
			detail.setExpression(JasperExpression.of("$F{" + cell.getName() + "}"));
			place(detail, column.getDetailCell());
			table.addColumn(column, table.getColumns().size());
		}
		// The table is added only after all its columns are built.
		super.execute();
	}

	/** Puts an element over the whole of a cell of a text field's height. */
	private static void place(final com.syvovik.model.structure.ChildReportElement child, final ITableCell cell) {
		// The cell height is set first, so the child's height copies the new cell height; its
		// width copies the cell's current width.
		cell.setHeight(TextField.defaultSize.getHeight());
		child.setX(new Length(0));
		child.setY(new Length(0));
		child.setWidth(new Length(cell.getWidth()));
		child.setHeight(new Length(cell.getHeight()));
		((com.syvovik.model.structure.ReportElement) cell).addElement(child);
	}
}
