/*
 * Holds the PDF417 layout settings as nullable values: column and row bounds, a width-to-height
 * ratio and an error correction level, and reports TYPE_PDF417. Each setter stores its value as
 * given and passes the previous and new value to firePropertyChange under its Properties key. It
 * extends the Barcode4J base directly, so it has no checksum mode.
 */
package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The PDF417 symbology. */
public class PDF417BarcodeComponent extends IBarcode4JComponent {

	private Integer minColumns;

	private Integer maxColumns;

	private Integer minRows;

	private Integer maxRows;

	private Double widthToHeightRatio;

	private Integer errorCorrectionLevel;

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_PDF417;
	}

	/**
	 * Each bound is kept on its own: no setter compares a minimum with its maximum, so minColumns
	 * 10 with maxColumns 5 is accepted as is.
	 */
	public Integer getMinColumns() {
		return minColumns;
	}

	public void setMinColumns(final Integer minColumns) {
		Integer old = this.minColumns;
		this.minColumns = minColumns;
		firePropertyChange(Properties.MIN_COLUMNS, old, minColumns);
	}

	public Integer getMaxColumns() {
		return maxColumns;
	}

	public void setMaxColumns(final Integer maxColumns) {
		Integer old = this.maxColumns;
		this.maxColumns = maxColumns;
		firePropertyChange(Properties.MAX_COLUMNS, old, maxColumns);
	}

	public Integer getMinRows() {
		return minRows;
	}

	public void setMinRows(final Integer minRows) {
		Integer old = this.minRows;
		this.minRows = minRows;
		firePropertyChange(Properties.MIN_ROWS, old, minRows);
	}

	public Integer getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(final Integer maxRows) {
		Integer old = this.maxRows;
		this.maxRows = maxRows;
		firePropertyChange(Properties.MAX_ROWS, old, maxRows);
	}

	/**
	 * Null means no ratio is set; a value is stored without any check for zero or negative
	 * numbers.
	 */
	public Double getWidthToHeightRatio() {
		return widthToHeightRatio;
	}

	public void setWidthToHeightRatio(final Double widthToHeightRatio) {
		Double old = this.widthToHeightRatio;
		this.widthToHeightRatio = widthToHeightRatio;
		firePropertyChange(Properties.WIDTH_TO_HEIGHT_RATIO, old, widthToHeightRatio);
	}

	/** The error correction level (0 to 8); null leaves the attribute out. */
	public Integer getErrorCorrectionLevel() {
		return errorCorrectionLevel;
	}

	/**
	 * Stored without a range check, so keeping the level between 0 and 8 is left to the caller.
	 */
	public void setErrorCorrectionLevel(final Integer errorCorrectionLevel) {
		Integer old = this.errorCorrectionLevel;
		this.errorCorrectionLevel = errorCorrectionLevel;
		firePropertyChange(Properties.ERROR_CORRECTION_LEVEL, old, errorCorrectionLevel);
	}
}
