/*
 * Holds the symbology chosen for a new Barcode4J barcode. The no-argument constructor leaves it
 * null until setBarcodeType is called. Neither the constructor nor the setter checks its value.
 */
package com.syvovik.model.structure.components;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** A new Barcode4J barcode: its symbology. */
public class Barcode4JBarcodeSettings implements IBarcodeSettings {

	private Barcode4JBarcodeTypes barcodeType;

	public Barcode4JBarcodeSettings() {
	}

	public Barcode4JBarcodeSettings(final Barcode4JBarcodeTypes barcodeType) {
		this.barcodeType = barcodeType;
	}

	public Barcode4JBarcodeTypes getBarcodeType() {
		return barcodeType;
	}

	public void setBarcodeType(final Barcode4JBarcodeTypes barcodeType) {
		this.barcodeType = barcodeType;
	}
}
