/*
 * Sets the subreport's expression from a chosen file path, then lets the superclass execute the
 * creation. The path is written as a quoted string literal with each backslash doubled. For
 * example, C:\r\a.jasper becomes "C:\\r\\a.jasper", so the expression evaluates back to the
 * original path.
 */
package com.syvovik.core.gui;

import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.basic.Subreport;

import org.eclipse.draw2d.geometry.Rectangle;

/**Creates a subreport; its expression names the report file chosen for it.
 */
public final class SubreportCreateCommand extends EditFlags {

	private String expression;

	public SubreportCreateCommand(final IReportElementContainer container, final Subreport subreport,
			final Rectangle bounds, final double scale) {
		super(container, subreport, bounds, scale);
	}

	public void setExpression(final String path) {
		this.expression = path;
	}

	@Override
	public void execute() {
		// A null or empty path leaves the subreport's expression as it was.
		if (expression != null && expression.length() > 0) {
			((Subreport) element).setSubreportExpression(
					JasperExpression.of("\"" + expression.replace("\\", "\\\\") + "\""));
		}
		super.execute();
	}
}
