package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.components.IBarcode4JComponent;

/**
 * Base of the Barcode4J symbologies that have a checksum mode. (The no-argument {@code a()} of the elements is the
 * style, so the checksum mode is read with {@link #getChecksumMode()}.)
 */
public abstract class ChecksumBarcodeComponent extends IBarcode4JComponent {

	private ChecksumModes checksumMode = ChecksumModes.DEFAULT;

	public ChecksumModes getChecksumMode() {
		return checksumMode;
	}

	public void setChecksumMode(final ChecksumModes checksumMode) {
		ChecksumModes old = this.checksumMode;
		this.checksumMode = checksumMode == null ? ChecksumModes.DEFAULT : checksumMode;
		firePropertyChange(Properties.CHECKSUM_MODE, old, this.checksumMode);
	}

	/** Sets the checksum mode (the obfuscated callers' name for {@link #setChecksumMode(ChecksumModes)}). */
	public void a(final ChecksumModes checksumMode) {
		setChecksumMode(checksumMode);
	}
}
