package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartLabelFontAdapter2 extends
    ChildElementBooleanProperty<IChart> {

ChartLabelFontAdapter2(IChart chart) {
super(chart);
}

@Override
public ITextFont getFont() {
return getElement().getTextFont();
}

}
