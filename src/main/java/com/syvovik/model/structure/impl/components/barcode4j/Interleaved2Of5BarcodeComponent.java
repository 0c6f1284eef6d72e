package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The Interleaved 2 of 5 symbology. */
public class Interleaved2Of5BarcodeComponent extends ChecksumBarcodeComponent {

	private Boolean displayChecksum;

	private Double wideFactor;

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_INTERLEAVED_2_OF_5;
	}

	/** Whether the checksum is shown in the text; null leaves the attribute out. */
	public Boolean getDisplayChecksum() {
		return displayChecksum;
	}

	public void setDisplayChecksum(final Boolean displayChecksum) {
		Boolean old = this.displayChecksum;
		this.displayChecksum = displayChecksum;
		firePropertyChange(Properties.DISPLAY_CHECKSUM, old, displayChecksum);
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
