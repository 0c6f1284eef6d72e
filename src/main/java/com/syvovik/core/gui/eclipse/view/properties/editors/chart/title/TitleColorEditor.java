package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.Enabled;
import com.syvovik.ImageButtonProperty;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IChart;

import java.util.Map;

@Enabled
public final class TitleColorEditor
    extends ImageButtonProperty<IChart> {

    private static final String[] labels = new String[] {
        "".intern(),
        "".intern() };

    public TitleColorEditor() {

        super(labels[0], IChart.Properties.TITLE_COLOR);
    }

    @Override
    protected String getLabelText() {
        return labels[1];
    }

    @Override
    public Integer getColorValue(final IChart chart) {
        return chart.getTitleColor();
    }

    @Override
    public void setColorValue(
        final IChart chart,
        final Integer integer,
        final Map<String, Object> extraParameterMap) {

        chart.setTitleColor(integer);
    }
}
