/*
 * Holds the settings of a pie plot: an item label that takes the chart's font, and three nullable
 * values for whether the pie is circular, the label format and the legend label format. Each
 * setter stores the new value and passes it with the previous one to firePropertyChange under its
 * key in Properties.
 */
package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.chart.plot.IPiePlot;
import com.syvovik.model.structure.impl.chart.ItemLabel;

/**
 * A pie plot (JasperReports' piePlot): circular or not, label formats and section labels.
 */
public class PiePlot extends AbstractPlot implements IPiePlot, IItemsPlot {

	private final ItemLabel itemLabel = new ItemLabel();

	private Boolean circular;

	private String labelFormat;

	private String legendLabelFormat;

	@Override
	public IItemLabel getItemLabel() {
		return itemLabel;
	}

	/**
	 * Only the item label receives the parent font; the plot has no font field of its own.
	 */
	@Override
	public void setParentFont(final ITextFont parentFont) {
		itemLabel.setParentFont(parentFont);
	}

	@Override
	public Boolean getCircular() {
		return circular;
	}

	@Override
	public void setCircular(final Boolean circular) {
		Boolean old = this.circular;
		this.circular = circular;
		firePropertyChange(Properties.CIRCULAR, old, circular);
	}

	@Override
	public String getLabelFormat() {
		return labelFormat;
	}

	@Override
	public void setLabelFormat(final String format) {
		// Formats are kept as plain strings and not parsed or checked here.
		String old = labelFormat;
		labelFormat = format;
		firePropertyChange(Properties.LABEL_FORMAT, old, format);
	}

	@Override
	public String getLegendLabelFormat() {
		return legendLabelFormat;
	}

	@Override
	public void setLegendLabelFormat(final String format) {
		String old = legendLabelFormat;
		legendLabelFormat = format;
		firePropertyChange(Properties.LEGEND_LABEL_FORMAT, old, format);
	}
}
