/*
 * Builds a locale's currency number pattern with the configured grouping and decimal-separator
 * settings, and previews any pattern by formatting the fixed sample -1234.56789 with that locale's
 * symbols.
 */
package com.syvovik.core.gui;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatter extends LocalizedResources<Number> {

    /**
     * One sample instance, shared by createResult and translate, so every preview shows the same
     * number.
     */
    private final Number sample = new Double(-1234.56789);

    private final boolean groupingUsed;
    private final int groupingSize;
    private final boolean decimalSeparatorAlwaysShown;

    public NumberFormatter(Locale arg, boolean groupingUsed, int groupingSize,
            boolean decimalSeparatorAlwaysShown) {
        super(arg);
        this.groupingUsed = groupingUsed;
        this.groupingSize = groupingSize;
        this.decimalSeparatorAlwaysShown = decimalSeparatorAlwaysShown;
        // Names are loaded again here, after the three fields are assigned, because loadNames
        // reads them.
        this.names = loadNames(arg);
    }

    @Override
    public final Number createResult() {
        return sample;
    }

    @Override
    protected String[] loadNames(Locale arg) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance(arg);
        format.setGroupingSize(groupingSize);
        format.setGroupingUsed(groupingUsed);
        format.setDecimalSeparatorAlwaysShown(decimalSeparatorAlwaysShown);

        // The result is a one-element array holding the pattern of the configured currency format.
        return new String[] { format.toPattern() };
    }

    @Override
    public String translate(String src) {
    	// The pattern is applied with the symbols of getLocale(); DecimalFormat throws
    	// IllegalArgumentException if src is not a valid pattern.
    	final String result = new DecimalFormat(src, new DecimalFormatSymbols(getLocale())).format(sample);
        return result;
    }

}
