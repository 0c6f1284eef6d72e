/*
 * Localized helper that lists the locale's time patterns and renders any pattern against one fixed
 * Date, the moment this object was created.
 */
package com.syvovik.core.gui;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter extends LocalizedResources<Date> {
	private final Date date = new Date();

	public DateFormatter(final Locale locale) {
		super(locale);
		names = loadNames(locale);
	}

	@Override
	public final Date createResult() {
		return date;
	}

	@Override
	protected String[] loadNames(final Locale locale) {
		final SimpleDateFormat shortF = (SimpleDateFormat) DateFormat
				.getTimeInstance(3, locale);
		final SimpleDateFormat mediumF = (SimpleDateFormat) DateFormat
				.getTimeInstance(2, locale);
		final SimpleDateFormat longF = (SimpleDateFormat) DateFormat
				.getTimeInstance(1, locale);
		return new String[] { longF.toPattern(), mediumF.toPattern(),
				shortF.toPattern() };
	}
	
	@Override
	public String translate(final String pattern) {
		// A new format is built on each call, using the locale's symbols for month names and am/pm
		// markers.
		final SimpleDateFormat format = new SimpleDateFormat(pattern,
				new DateFormatSymbols(getLocale()));
		return format.format(date);
	}
}
