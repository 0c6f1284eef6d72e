package com.syvovik.core.gui;

/**
 * The options page of the crosstab wizard: like its setup page, it shows no controls yet (the crosstab settings hold no
 * values) and is complete from the start.
 */
public class CrosstabOptionsPage extends CrosstabSetupPage {

	public CrosstabOptionsPage(final String pageName) {
		super(pageName);
	}
}
