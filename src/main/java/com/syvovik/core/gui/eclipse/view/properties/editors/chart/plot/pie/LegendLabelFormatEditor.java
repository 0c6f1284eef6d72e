/*
 * Edits the pie plot's legend label format string through a combo editor. The ReportElement
 * overrides cast the element to IChart, and the helpers cast the chart's plot to IPiePlot. The
 * stored value and the displayed value both come from the plot's legend-label-format getter.
 * Writes go to the matching setter, and the combo key is taken from a table decoded when the class
 * is loaded.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.pie;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IPiePlot;
import com.syvovik.ComboPropertyEditorBase;

import java.util.Map;

public final class LegendLabelFormatEditor extends ComboPropertyEditorBase {
	public static int count;	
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
			// The key is picked by index modulo 5, so the same five keys repeat; for example,
			// index 8 gives 8%5=3 and uses the case 3 key.
			switch (i%5)
			{
				case 0:
					key=27;
					break;
				case 1:
					key=76;
					break;
				case 2:
					key=94;
					break;
				case 3:
					key=18;
					break;
				default:
					key=24;
					break;
			}
			chars[i]=(char) (chars[i]^key);
		}
		return new String(chars).intern();
	}
	
	public LegendLabelFormatEditor()
	{
		super("Legend label format",IPiePlot.Properties.LEGEND_LABEL_FORMAT);
	}
	
	private IPiePlot getPiePlot(IChart chart)
	{
		return (IPiePlot) chart.getPlot();
	}
		
	
	@Override
	protected String getComboKey(){
		// This uses the first entry of keys, index 0, which is decoded during static
		// initialisation.
		return keys[0];
	}
		
	public IPropertyElement getPlotElement(IChart chart) {
		return getPiePlot(chart);
	}
		
	public  String getLegendLabelFormat(IChart chart) {
		return getPiePlot(chart).getLegendLabelFormat();
	}
	
	public void setLegendLabelFormat(IChart chart, String value, Map<String, Object> data) {
		getPiePlot(chart).setLegendLabelFormat(value);
	}
	
	
	protected String getLegendLabelText(IChart chart)	{
		return getPiePlot(chart).getLegendLabelFormat();		
	}
	
	@Override
	public IPropertyElement getPlotElement(
			ReportElement element) {
		return getPlotElement((IChart) element);
	}

	@Override
	protected Object getDisplayValue(
			ReportElement element) {
		// The displayed text comes from the same plot getter as getValue, so the shown text and
		// the stored value always match.
		return getLegendLabelText((IChart) element);
	}
	
	@Override
	public  Object getValue(ReportElement element) {
		return getLegendLabelFormat((IChart) element);
	}
	
	@Override
	public void setValue(
			ReportElement element, Object value, Map data) {
		// The cast requires a String value, otherwise it throws ClassCastException; the value is
		// then passed directly to the plot's setter.
		setLegendLabelFormat((IChart) element, (String) value, data);
	}
}
