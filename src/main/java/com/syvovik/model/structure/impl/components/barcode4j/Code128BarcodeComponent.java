/*
 * Adds nothing to the checksum-mode base beyond reporting TYPE_CODE128 as its barcode type.
 */
package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The Code 128 symbology. */
public class Code128BarcodeComponent extends ChecksumBarcodeComponent {

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_CODE128;
	}
}
