package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The POSTNET symbology. */
public class PostnetBarcodeComponent extends DisplayChecksumBarcodeComponent {

	private Double intercharGapWidth;

	private Double shortBarHeight;

	private String baselinePosition;

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_POSTNET;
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

	/** The height of the short bars. */
	public Double getShortBarHeight() {
		return shortBarHeight;
	}

	public void setShortBarHeight(final Double shortBarHeight) {
		Double old = this.shortBarHeight;
		this.shortBarHeight = shortBarHeight;
		firePropertyChange(Properties.SHORT_BAR_HEIGHT, old, shortBarHeight);
	}

	/** Where the bars are aligned: "top" or "bottom"; null leaves the attribute out. */
	public String getBaselinePosition() {
		return baselinePosition;
	}

	public void setBaselinePosition(final String baselinePosition) {
		String old = this.baselinePosition;
		this.baselinePosition = baselinePosition;
		firePropertyChange(Properties.BASELINE_POSITION, old, baselinePosition);
	}

	/** The checksum mode (the obfuscated callers' name for {@link #getChecksumMode()}). */
	public ChecksumModes c() {
		return getChecksumMode();
	}
}
