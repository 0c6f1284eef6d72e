package com.syvovik.model.structure.impl.components.barcode4j;

/** Base of the four-state symbologies (Royal Mail Customer, USPS Intelligent Mail). */
public abstract class FourStateBarcodeComponent extends ChecksumBarcodeComponent {

	private Double intercharGapWidth;

	private Double ascenderHeight;

	private Double trackHeight;

	/** The width of the gap between characters; null leaves the attribute out. */
	public Double getIntercharGapWidth() {
		return intercharGapWidth;
	}

	public void setIntercharGapWidth(final Double intercharGapWidth) {
		Double old = this.intercharGapWidth;
		this.intercharGapWidth = intercharGapWidth;
		firePropertyChange(Properties.INTERCHAR_GAP_WIDTH, old, intercharGapWidth);
	}

	/** The height of the ascending (and descending) bars. */
	public Double getAscenderHeight() {
		return ascenderHeight;
	}

	public void setAscenderHeight(final Double ascenderHeight) {
		Double old = this.ascenderHeight;
		this.ascenderHeight = ascenderHeight;
		firePropertyChange(Properties.ASCENDER_HEIGHT, old, ascenderHeight);
	}

	/** The height of the track (the middle part every bar has). */
	public Double getTrackHeight() {
		return trackHeight;
	}

	public void setTrackHeight(final Double trackHeight) {
		Double old = this.trackHeight;
		this.trackHeight = trackHeight;
		firePropertyChange(Properties.TRACK_HEIGHT, old, trackHeight);
	}
}
