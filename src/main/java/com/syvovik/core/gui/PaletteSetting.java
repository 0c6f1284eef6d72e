package com.syvovik.core.gui;

/**
 * Preference keys of the editor's flyout palette, and the image of the chart wizard.
 */
public enum PaletteSetting {

	PALETTE_DOCK_LOCATION("Dock location"), PALETTE_STATE("Palette state"), PALETTE_SIZE("Palette Size"), CHART("chart");

	private final String value;

	private PaletteSetting(final String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
