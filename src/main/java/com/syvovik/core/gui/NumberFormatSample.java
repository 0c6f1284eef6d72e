/*
 * Builds preview patterns for number formatting. From a locale and the chosen grouping and digit
 * settings, it derives a decimal pattern and an integer pattern. It renders any given pattern
 * against the fixed sample -1234.56789 using that locale's symbols.
 */
package com.syvovik.core.gui;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatSample
		extends
			LocalizedResources<Number> {

	/**
	 * Because it is negative and fractional, the sample exercises the sign, grouping and fraction
	 * settings in every preview.
	 */
	private final Number sampleValue = new Double(-1234.56789d);
	private final boolean groupingUsed;
	private final int groupingSize;
	private final boolean decimalSeparatorAlwaysShown;
	private final int minimumIntegerDigits;
	private final int maximumIntegerDigits;
	private final int minimumFractionDigits;
	private final int maximumFractionDigits;

	public NumberFormatSample(final Locale _locale,
			final boolean _groupingUsed, final int _groupingSize,
			final boolean _decimalSeparatorAlwaysShown,
			final int _minimumIntegerDigits, final int _maximumIntegerDigits,
			final int _minimumFractionDigits, final int _maximumFractionDigits) {

		super(_locale);

		groupingUsed = _groupingUsed;
		groupingSize = _groupingSize;
		decimalSeparatorAlwaysShown = _decimalSeparatorAlwaysShown;
		minimumIntegerDigits = _minimumIntegerDigits;
		maximumIntegerDigits = _maximumIntegerDigits;
		minimumFractionDigits = _minimumFractionDigits;
		maximumFractionDigits = _maximumFractionDigits;
		// Names are loaded only after every setting has been assigned, because loadNames reads
		// these fields.
		names = loadNames(_locale);
	}

	@Override
	public final Number createResult() {
		return sampleValue;
	}

	@Override
	protected String[] loadNames(Locale locale) {
		DecimalFormat numberFormat = (DecimalFormat) NumberFormat
				.getNumberInstance(locale);
		numberFormat.setGroupingSize(groupingSize);
		numberFormat.setGroupingUsed(groupingUsed);
		numberFormat.setDecimalSeparatorAlwaysShown(decimalSeparatorAlwaysShown);
		numberFormat.setMinimumIntegerDigits(minimumIntegerDigits);
		numberFormat.setMaximumIntegerDigits(maximumIntegerDigits);
		numberFormat.setMinimumFractionDigits(minimumFractionDigits);
		numberFormat.setMaximumFractionDigits(maximumFractionDigits);
		// The integer pattern gets the grouping and integer-digit settings but not the
		// fraction-digit ones, so the integer instance keeps its own fraction handling.
		DecimalFormat integerFormat = (DecimalFormat) NumberFormat
				.getIntegerInstance(locale);
		integerFormat.setGroupingSize(groupingSize);
		integerFormat.setGroupingUsed(groupingUsed);
		integerFormat
				.setDecimalSeparatorAlwaysShown(decimalSeparatorAlwaysShown);
		integerFormat.setMinimumIntegerDigits(minimumIntegerDigits);
		integerFormat.setMaximumIntegerDigits(maximumIntegerDigits);

		// Index 0 holds the decimal pattern and index 1 holds the integer pattern.
		return new String[]{numberFormat.toPattern(),
				integerFormat.toPattern()};
	}

	@Override
	public String translate(final String namePattern) {
		// Example: the pattern #,##0.00 with Locale.US formats the sample as -1,234.57, with the
		// default half-even rounding taking .56789 up.
		DecimalFormat dcft = new DecimalFormat(namePattern,
				new DecimalFormatSymbols(getLocale()));
		return dcft.format(sampleValue);
	}

}
