package com.syvovik.core.gui;

import java.util.Locale;

/**
 * Plugin translation facility public interface
 *
 */
public interface Translator {

	/**
	 * Translates the given key to a locale specific string
	 *
	 * @param baseKey key to translate
	 */
	public String translate( String baseKey );

	/**
	 * Set the new locale for translations
	 */
	public void setLocale( Locale locale );

}
