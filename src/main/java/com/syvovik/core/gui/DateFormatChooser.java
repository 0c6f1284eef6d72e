package com.syvovik.core.gui;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The DateFormatChooser is a <code>LocalizedResources</code> for
 * DateFormat(date) - translations.<br>
 * Features locale based name lookup.
 * 
 * 
 * @see java.text.SimpleDateFormat
 * @see java.text.DateFormatSymbols
 * @see java.util.Date
 * @see java.text.DateFormat
 */
public final class DateFormatChooser extends LocalizedResources<Date> {
	private final Date date;

	/**
	 * Loads the date format patterns of the given locale.
	 * 
	 * @param theUserLocale
	 *          The runtime locale object
	 */
	public DateFormatChooser(Locale theUserLocale) {
		super(theUserLocale);
		this.date = new Date();
		names = loadNames(theUserLocale);
	}

	/**
	 * @see com.syvovik.core.gui.LocalizedResources#loadNames(Locale)
	 */
	@Override
	protected String[] loadNames(Locale userLocale) {
	    boolean loaded = LocalizedResources.loaded;
		SimpleDateFormat defaultFormat0 = (SimpleDateFormat) DateFormat
				.getDateInstance(DateFormat.FULL, userLocale);
		SimpleDateFormat defaultFormat1 = (SimpleDateFormat) DateFormat
				.getDateInstance(DateFormat.LONG, userLocale);
		SimpleDateFormat defaultFormat2 = (SimpleDateFormat) DateFormat
				.getDateInstance(DateFormat.MEDIUM, userLocale);
		SimpleDateFormat defaultFormat3 = (SimpleDateFormat) DateFormat
				.getDateInstance(DateFormat.SHORT, userLocale);
		String[] defaultFormats = { defaultFormat0.toPattern(),
				defaultFormat1.toPattern(), defaultFormat2.toPattern(),
				defaultFormat3.toPattern() };
		if(DebugFlags.enabled) {
		    LocalizedResources.loaded = !loaded;
		}
		return defaultFormats;
	}

	/**
	 * @see com.syvovik.core.gui.LocalizedResources#createResult()
	 */
	@Override
	public final Date createResult() {
		return this.date;
	}

	/**
	 * @see com.syvovik.core.gui.LocalizedResources#translate(java.lang.String)
	 */
	@Override
	public String translate(String value) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(value,
				new DateFormatSymbols(getLocale()));
		return dateFormat.format(this.date);
	}
}
