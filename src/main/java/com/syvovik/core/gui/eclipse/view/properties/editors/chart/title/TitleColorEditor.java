/*
 * Edits a chart's title color as an Integer through the inherited image-button property, reading
 * and writing the title color directly on the IChart.
 */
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

        // Registers the display label and the chart's title-color property key with the base
        // class.
        super("Title color", IChart.Properties.TITLE_COLOR);
    }

    @Override
    protected String getDescription() {
        return labels[1];
    }

    @Override
    public Integer getValue(final IChart chart) {
        return chart.getTitleColor();
    }

    @Override
    public void setValue(
        final IChart chart,
        final Integer integer,
        final Map<String, Object> extraParameterMap) {

        // The extra parameter map is not used, and the Integer is passed straight to the chart.
        chart.setTitleColor(integer);
    }
}
