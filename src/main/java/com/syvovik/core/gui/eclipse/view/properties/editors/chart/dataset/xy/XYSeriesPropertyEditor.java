/*
 * Lists and creates the series of a chart's XY dataset in a table editor. The rows come from the
 * dataset's series container. Each cell shows the series expression, whatever column name is asked
 * for. Creating a row opens an expression dialog restricted to Comparable. A return code of 0
 * builds a new XYSeries from the chosen type and text. Any other result returns null and may
 * toggle the shared DebugFlags.active, depending on YExpressionPropertyEditor.counter.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.xy;

import com.syvovik.TableListEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.IXYDataset;
import com.syvovik.model.structure.chart.dataset.series.IXYSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.XYSeries;

import org.eclipse.swt.widgets.Display;

public final class XYSeriesPropertyEditor extends TableListEditor<IChart, IXYSeries> {

	private static final String[] STRINGS = { decode(""), decode("") };

	// Decodes an obfuscated string constant by XOR-ing each character with a rotating key.
	private static String decode(String text) {
		if (text.length() == 0) return text;

		char[] chars = text.toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 17;
					break;
				case 1:
					mask = 120;
					break;
				case 2:
					mask = 19;
					break;
				case 3:
					mask = 126;
					break;
				default:
					mask = 84;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		} while (index < chars.length);

		return new String(chars).intern();
	}

    public XYSeriesPropertyEditor() {
		super("Series");
	}

	@Override
	public IListContainer<IXYSeries> getPropertyValue(IChart chart) {
		
		// Any dataset that is not an IXYDataset throws ClassCastException.
		IXYDataset dataset = (IXYDataset) chart.getDataset();
		return dataset.getSeries();
	}

	@Override
	protected Object getValue(IXYSeries series, String name) {
		
		// The column name is ignored, so every column shows the same series expression.
		return series.getSeriesExpression();
	}

	@Override
	protected IXYSeries createElement() {
		
		// The counter is read before the dialog opens; later changes to the field do not affect
		// the toggle decision.
		int counter = YExpressionPropertyEditor.counter;
		
		// Display.getCurrent() is non-null only on the SWT UI thread, so this must run there. The
		// type list offers only Comparable.
		ExpressionEditorDialog dialog = new ExpressionEditorDialog(STRINGS[0], Display.getCurrent().getActiveShell(), new String[] {Comparable.class.getName()}, true);
		if (dialog.open() == 0) {

			IXYSeries series = new XYSeries();
			// The new series stores the type and text chosen in the dialog.
			series.setSeriesExpression(new JasperExpression(dialog.getSelectedType(), dialog.getExpressionText()));
			return series;
		}

		// a non-zero counter toggles the shared debug flag
		if (counter != 0) {
			// Reached only when the dialog returned a non-zero code. For example, counter 3 flips
			// the flag, while counter 0 leaves it unchanged.
			DebugFlags.active = !DebugFlags.active;
		}
		
		// Null signals that no series was built.
		return null;
	}
}
