/*
 * Adds nothing to the checksum-mode base beyond reporting TYPE_EAN13 as its barcode type.
 */
package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The EAN-13 symbology. */
public class EAN13BarcodeComponent extends ChecksumBarcodeComponent {

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_EAN13;
	}
}
