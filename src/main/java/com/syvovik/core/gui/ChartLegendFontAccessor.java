package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Chart legend font accessor.
 * 
 */

class ChartLegendFontAccessor extends AbstractPdfFontNameAccessor<IChart> {

    /**
     * Creates the accessor for the given chart.
     */

    ChartLegendFontAccessor(IChart element) {
        super(element);
    }

    /*
     * (non-Javadoc)
     * @see com.syvovik.core.gui.AbstractPdfFontNameAccessor#getFont()
     */

    @Override
    public ITextFont getFont() {
        return this.getElement().getLegendFont();
    }
}
