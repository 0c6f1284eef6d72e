package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The Interleaved 2 of 5 symbology. */
public class Interleaved2Of5BarcodeComponent extends DisplayChecksumBarcodeComponent {

	private Double wideFactor;

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_INTERLEAVED_2_OF_5;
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
