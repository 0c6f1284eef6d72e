/*
 * Edits the pie plot's label format string through a combo editor. The ReportElement overrides
 * cast the element to IChart, and the helpers cast the chart's plot to IPiePlot. Reads and writes
 * go straight to the plot's label-format getter and setter. The combo key comes from a table of
 * strings that is decoded when the class is loaded.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.pie;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IPiePlot;
import com.syvovik.ComboPropertyEditorBase;

import java.util.Map;

public final class LabelFormatEditor extends ComboPropertyEditorBase {
	
	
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
			// The key is selected by position modulo 5, so it repeats every five characters; for
			// example, index 6 gives 6%5=1 and uses the case 1 key.
			switch (i%5)
			{
				case 0:
					key=88;
					break;
				case 1:
					key=5;
					break;
				case 2:
					key=9;
					break;
				case 3:
					key=122;
					break;
				default:
					key=66;
					break;
			}
			chars[i]=(char) (chars[i]^key);
		}
		return new String(chars).intern();
	}
	
	public LabelFormatEditor()
	{
		super("Label format",IPiePlot.Properties.LABEL_FORMAT);
	}	
	
	private IPiePlot getPiePlot(IChart chart)
	{
		return (IPiePlot) chart.getPlot();
	}
	
	@Override
	protected String getComboKey(){
		// This uses the second entry of keys, index 1, which is decoded during static
		// initialisation before any instance exists.
		return LabelFormatEditor.keys[1];
	}
		
	public IPropertyElement getPlotElement(IChart chart) {
		return getPiePlot(chart);
	}
		
	public  String getLabelFormat(IChart chart) {
		return getPiePlot(chart).getLabelFormat();
	}
	
	public void setLabelFormat(IChart chart, String value, Map<String, Object> data) {
		getPiePlot(chart).setLabelFormat(value);
	}
	@Override
	public IPropertyElement getPlotElement(
			ReportElement element) {
		return getPlotElement((IChart) element);
	}
	
	@Override
	public  Object getValue(ReportElement element) {
		return getLabelFormat((IChart) element);
	}
	@Override
	public void setValue(
			ReportElement element, Object value, Map data) {
		// A non-String value throws ClassCastException here; the value is then written directly to
		// the pie plot.
		setLabelFormat((IChart) element, (String) value, data);
	}
}
