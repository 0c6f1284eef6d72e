/*
 * Edits the pie plot's circular setting as a Boolean property. The ReportElement overrides cast
 * the element to IChart and route through helpers that cast the chart's plot to IPiePlot. Reads
 * and writes go directly to the plot's circular getter and setter. The plot itself is also
 * returned as the property element.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.pie;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IPiePlot;
import com.syvovik.AbstractCircularPieEditor;

import java.util.Map;

public final class CircularEditor extends AbstractCircularPieEditor {
	

	private final static String keys[]=
		{
			decode(""),
			decode(""),
		};
	
	// Strings are stored XOR-encoded and decoded when the class is loaded
	private static String decode(String encoded)
	{
		char[] chars=encoded.toCharArray();
		for (int i=0;i<chars.length;i++)
		{
			int key;
			// The key is chosen by index modulo 5, so the keys repeat every five characters; for
			// example, index 9 gives 9%5=4, which falls to the default key.
			switch (i%5)
			{
				case 0:
					key=6;
					break;
				case 1:
					key=78;
					break;
				case 2:
					key=107;
					break;
				case 3:
					key=20;
					break;
				default:
					key=68;
					break;
			}
			chars[i]=(char) (chars[i]^key);
		}
		return new String(chars).intern();
	}
	
	public CircularEditor()
	{
		super("Circular",IPiePlot.Properties.CIRCULAR);
	}
	
	private IPiePlot getPiePlot(IChart chart)
	{
		return (IPiePlot) chart.getPlot();
	}
	
	
	public IPropertyElement getPlotElement(IChart chart) {
		return getPiePlot(chart);
	}

	@Override
	protected String getDescription() {
		// This returns the same text as the label passed to the superclass constructor.
		return "Circular";
	}
	
	public  Boolean getCircular(IChart chart) {
		return getPiePlot(chart).getCircular();
	}
	
	public void setCircular(IChart chart, Boolean value, Map<String, Object> data) {
		// The value is written directly to the pie plot, so a later getCircular on the same chart
		// reads it back.
		getPiePlot(chart).setCircular(value);
	}
	@Override
	public IPropertyElement getPropertyElement(ReportElement element) {
		return getPlotElement((IChart) element);
	}
	@Override
	public Object getValue(ReportElement element) {
		return getCircular((IChart) element);
	}
	@Override
	public void setValue(ReportElement element, Object value,
			Map data) {
		// A non-Boolean value throws ClassCastException on this cast before the plot is touched.
		setCircular((IChart) element,(Boolean) value,data);
	}	
	

}
