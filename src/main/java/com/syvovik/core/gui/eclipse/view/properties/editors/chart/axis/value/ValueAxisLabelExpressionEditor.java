/*
 * Lets a property view edit the label expression of a chart's value axis. Each inherited
 * ReportElement hook casts the element to IChart and calls a chart-typed helper. Every helper
 * reaches the axis through getValueAxis, so the expression read, the expression written and the
 * property element handed to the view are all the same IValueAxis. The chart's format must
 * implement IValueAxisFormat, or every call here throws ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.axis.value;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;
import com.syvovik.model.structure.chart.format.IValueAxis;
import com.syvovik.model.structure.chart.format.IValueAxisFormat;

import java.util.Map;

public final class ValueAxisLabelExpressionEditor extends AbstractExpressionPropertyEditor {
	
	public ValueAxisLabelExpressionEditor() {
		// The LABEL_EXPRESSION key is the same one the other axis editors pass; what tells them
		// apart is the axis object that getPropertyElement returns.
		super("Value axis label", IChartAxis.Properties.LABEL_EXPRESSION);
	}
	protected Expression getLabelExpression(IChart element) {
		return getValueAxis(element).getLabelExpression();
	}
	private IValueAxis getValueAxis(IChart element) {
		// The cast is unchecked, so a chart whose format is not an IValueAxisFormat fails here
		// before any axis is touched.
		IValueAxisFormat format = (IValueAxisFormat) element.getFormat();
		IValueAxis axis = format.getValueAxis();
		return axis;
	}
	/**
	 * The parameters map is accepted but not read; the expression goes straight onto the axis.
	 */
	protected void setLabelExpression(IChart element, Expression expression, Map<String, Object> parameters) {
		getValueAxis(element).setLabelExpression(expression);
	}
	public IPropertyElement getPropertyElement(IChart element) {
		return getValueAxis(element);
	}
	public static boolean enabled;
	private static final String[] strings;
	/**
	 * The title comes from the second entry of the table that the static block fills, not from the
	 * display name passed to the constructor.
	 */
	@Override
	protected String getTitle() {
		return strings[1];
	}
	static {
		// decodes the XOR-masked strings into the strings table
		String[] decoded = new String[2];
		String[] target = decoded;
		int index = 0;
		String encoded = "";
		int next = -1;
		decode: while (true) {
			int current = next;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int position = 0;
			int limit = length;
			char[] buffer = chars;
			int mode;
			if (length == 1) {
				mode = 0;
			} else {
				mode = 1;
			}
			while (true) {
				if (mode == 0) {
					char[] work = buffer;
					int offset = position;
					while (true) {
						char c = work[offset];
						int key;
						switch (position % 5) {
						case 0:
							key = 123;
							break;
						case 1:
							key = 77;
							break;
						case 2:
							key = 95;
							break;
						case 3:
							key = 119;
							break;
						default:
							key = 108;
							break;
						}
						work[offset] = (char) (c ^ key);
						position++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						offset = limit;
					}
					mode = 1;
					continue;
				}
				if (limit <= position) {
					String value = new String(buffer).intern();
					switch (current) {
					case 0:
						target[index] = value;
						break decode;
					default:
						target[index] = value;
						target = decoded;
						index = 1;
						encoded = "";
						next = 0;
						continue decode;
					}
				}
				mode = 0;
			}
		}
		strings = decoded;
	}
	/**
	 * The element is cast to IChart, so a non-chart element throws ClassCastException before the
	 * axis lookup.
	 */
	@Override
	protected Expression getExpression(ReportElement element) {
		return getLabelExpression((IChart) element);
	}
	@Override
	protected void setExpression(ReportElement element, Expression expression,
			Map parameters) {
		setLabelExpression((IChart) element, expression, parameters);
	}
	/**
	 * This delegates to the IChart overload, so the view binds to the value axis rather than to
	 * the chart itself.
	 */
	@Override
	public IPropertyElement getPropertyElement(ReportElement element) {
		return getPropertyElement((IChart) element);
	}
}
