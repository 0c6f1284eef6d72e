/*
 * Produces date and time strings for one locale from a single instant fixed at construction. The
 * constructor loads the locale's standard date and time patterns into the inherited names array.
 * translate formats that same instant with any pattern handed to it, so repeated calls agree with
 * each other and with createResult.
 */
package com.syvovik.core.gui;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CurrentDateFormatter extends LocalizedResources<Date> {

	private final Date now;

	public CurrentDateFormatter(Locale locale) {
		super(locale);
		now = new Date();
		names = loadNames(locale);
	}

	@Override 
	protected String[] loadNames(Locale locale) {
		SimpleDateFormat fullDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.FULL,
				locale);

		SimpleDateFormat longDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.LONG,
				locale);

		SimpleDateFormat mediumDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM,
				locale);

		SimpleDateFormat shortDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT,
				locale);

		SimpleDateFormat longTimeFormat = (SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.LONG,
				locale);

		SimpleDateFormat mediumTimeFormat = (SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM,
				locale);

		SimpleDateFormat shortTimeFormat = (SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT,
				locale);

		// Callers indexing names rely on this order: 0-3 hold the full, long, medium and short
		// date patterns, and 4-6 the long, medium and short time patterns.
		String[] patterns = new String[] { fullDateFormat.toPattern(), longDateFormat.toPattern(),
				mediumDateFormat.toPattern(), shortDateFormat.toPattern(), longTimeFormat.toPattern(),
				mediumTimeFormat.toPattern(), shortTimeFormat.toPattern() };
		if (LocalizedResources.loaded) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}
		return patterns;
	}

	@Override
	public String translate(String filterValue) {
		// The argument is used as a SimpleDateFormat pattern, and an invalid one makes the
		// constructor throw IllegalArgumentException. For pattern yyyy, the result is the
		// four-digit year of the stored instant.
		SimpleDateFormat dateFormat = new SimpleDateFormat(filterValue,
				new DateFormatSymbols(getLocale()));
		return dateFormat.format(now);
	}

	@Override
	public final Date createResult() {
		return now;
	}
	
}
