package com.syvovik.model.structure.impl.components.barcode4j;

/**
 * Base of the symbologies with a checksum mode that can also show the checksum in their text (Code 39, Interleaved 2
 * of 5, POSTNET).
 */
public abstract class DisplayChecksumBarcodeComponent extends ChecksumBarcodeComponent {

	private Boolean displayChecksum;

	/** Whether the checksum is shown in the text; null leaves the attribute out. */
	public Boolean getDisplayChecksum() {
		return displayChecksum;
	}

	public void setDisplayChecksum(final Boolean displayChecksum) {
		Boolean old = this.displayChecksum;
		this.displayChecksum = displayChecksum;
		firePropertyChange(Properties.DISPLAY_CHECKSUM, old, displayChecksum);
	}
}
