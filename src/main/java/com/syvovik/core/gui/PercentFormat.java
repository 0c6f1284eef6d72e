package com.syvovik.core.gui;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Percent formatter.
 */
public final class PercentFormat extends LocalizedResources<Number> {

	private final Number sample = Double.valueOf(-1234.56789);

	private final boolean grouping;

	private final int groupingSize;

	private final boolean decimalSeparatorAlwaysShown;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syvovik.core.gui.LocalizedResources#createResult()
	 */
	@Override
	public final Number createResult() {
		return sample;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syvovik.core.gui.LocalizedResources#loadNames(java.util.Locale)
	 */
	@Override
	protected String[] loadNames(Locale locale) {
		DecimalFormat format = (DecimalFormat) NumberFormat.getPercentInstance(locale);
		format.setGroupingSize(groupingSize);
		format.setGroupingUsed(grouping);
		format.setDecimalSeparatorAlwaysShown(decimalSeparatorAlwaysShown);
		String pattern = format.toPattern();
		return new String[] { pattern };
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syvovik.core.gui.LocalizedResources#translate(java.lang.String)
	 */
	@Override
	public String translate(String pattern) {
		DecimalFormat format = new DecimalFormat(pattern, new DecimalFormatSymbols(getLocale()));
		String result = format.format(sample);
		return result;
	}

	/**
	 * Constructs percent formatter own percent settings.
	 * 
	 * @param locale
	 *            format's locale
	 * @param grouping
	 *            enables thousands grouping
	 * @param groupingSize
	 *            thousands grouping size
	 * @param decimalSeparatorAlwaysShown
	 *            whether the decimal separator is always shown
	 */
	public PercentFormat(Locale locale, boolean grouping, int groupingSize, boolean decimalSeparatorAlwaysShown) {
		super(locale);
		this.grouping = grouping;
		this.groupingSize = groupingSize;
		this.decimalSeparatorAlwaysShown = decimalSeparatorAlwaysShown;
		this.names = loadNames(locale);
	}

}
