package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The Code 39 symbology. */
public class Code39BarcodeComponent extends DisplayChecksumBarcodeComponent {

	private Boolean displayStartStop;

	private Boolean extendedCharSetEnabled;

	private Double intercharGapWidth;

	private Double wideFactor;

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_CODE39;
	}

	/** Whether the start and stop characters are shown in the text. */
	public Boolean getDisplayStartStop() {
		return displayStartStop;
	}

	public void setDisplayStartStop(final Boolean displayStartStop) {
		Boolean old = this.displayStartStop;
		this.displayStartStop = displayStartStop;
		firePropertyChange(Properties.DISPLAY_START_STOP, old, displayStartStop);
	}

	/** Whether the extended character set is used. */
	public Boolean getExtendedCharSetEnabled() {
		return extendedCharSetEnabled;
	}

	public void setExtendedCharSetEnabled(final Boolean extendedCharSetEnabled) {
		Boolean old = this.extendedCharSetEnabled;
		this.extendedCharSetEnabled = extendedCharSetEnabled;
		firePropertyChange(Properties.EXTENDED_CHARSET_ENABLED, old, extendedCharSetEnabled);
	}

	/** The width of the gap between characters. */
	public Double getIntercharGapWidth() {
		return intercharGapWidth;
	}

	public void setIntercharGapWidth(final Double intercharGapWidth) {
		Double old = this.intercharGapWidth;
		this.intercharGapWidth = intercharGapWidth;
		firePropertyChange(Properties.INTERCHAR_GAP_WIDTH, old, intercharGapWidth);
	}

	/** The ratio of the wide to the narrow bars. */
	public Double getWideFactor() {
		return wideFactor;
	}

	public void setWideFactor(final Double wideFactor) {
		Double old = this.wideFactor;
		this.wideFactor = wideFactor;
		firePropertyChange(Properties.WIDE_FACTOR, old, wideFactor);
	}

	/** The checksum mode (the obfuscated callers' name for {@link #getChecksumMode()}). */
	public ChecksumModes b() {
		return getChecksumMode();
	}
}
