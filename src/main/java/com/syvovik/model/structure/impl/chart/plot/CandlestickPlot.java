package com.syvovik.model.structure.impl.chart.plot;

/**
 * A candlestick plot (JasperReports' candlestickPlot).
 */
public class CandlestickPlot extends AxisPlot {

	public CandlestickPlot() {
		super(DomainKind.TIME);
	}
}
