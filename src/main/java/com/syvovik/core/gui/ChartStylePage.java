package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.ChartType;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * First page of the chart wizard: the kind of chart, chosen in a table that lists one chart kind a row (its label,
 * then its constant name, which the selection reads).
 */
public class ChartStylePage extends WizardPage {

	Table styleTable;

	private ChartType chartStyle;

	public ChartStylePage(final String pageName, final String title) {
		super(pageName);
		setTitle(title);
		setPageComplete(false);
	}

	@Override
	public void createControl(final Composite parent) {
		final Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());
		styleTable = new Table(container, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		styleTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final TableColumn labelColumn = new TableColumn(styleTable, SWT.LEFT);
		labelColumn.setWidth(250);
		final TableColumn nameColumn = new TableColumn(styleTable, SWT.LEFT);
		nameColumn.setWidth(0);
		nameColumn.setResizable(false);
		for (final ChartType type : ChartType.values()) {
			final TableItem item = new TableItem(styleTable, SWT.NONE);
			item.setText(0, label(type));
			item.setText(1, type.name());
		}
		styleTable.addSelectionListener(new TableSelectionListener(this));
		setControl(container);
	}

	/** The chart kind chosen; null until one is. */
	public ChartType getChartStyle() {
		return chartStyle;
	}

	/** Chooses the chart kind of the given constant name (an unknown name chooses none). */
	static void selectStyle(final ChartStylePage page, final String name) {
		ChartType chosen = null;
		for (final ChartType type : ChartType.values()) {
			if (type.name().equals(name)) {
				chosen = type;
			}
		}
		page.chartStyle = chosen;
		page.setPageComplete(chosen != null);
	}

	/** "CHART_TYPE_STACKEDBAR3D" gives "Stackedbar3d". */
	private static String label(final ChartType type) {
		final String name = type.name().substring("CHART_TYPE_".length()).replace('_', ' ').toLowerCase();
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
