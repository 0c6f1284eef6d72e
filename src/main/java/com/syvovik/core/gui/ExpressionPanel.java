package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

import java.util.function.Function;

import org.eclipse.swt.widgets.Composite;

/**
 * An {@link ExpressionComposite} that shows an expression of a report element and follows the element's changes.
 */
public class ExpressionPanel extends ExpressionComposite {

	private final ReportElement element;
	private final Function<ReportElement, String> reader;
	private final ReportElementListener listener = new ExpressionChangeListener(this);

	/**
	 * @param reader reads the expression text shown from the element
	 */
	public ExpressionPanel(final Composite parent, final int style, final ReportElement element,
			final Function<ReportElement, String> reader) {
		super(parent, style);
		this.element = element;
		this.reader = reader;
		element.addReportElementListener(listener);
		addDisposeListener(e -> element.removeReportElementListener(listener));
		refresh();
	}

	/** Shows the element's current expression. */
	void refresh() {
		if (!isDisposed()) {
			setText(reader.apply(element));
		}
	}
}
