/*
 * Adds nothing to the checksum-mode base beyond reporting TYPE_UPCE as its barcode type.
 */
package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The UPC-E symbology. */
public class UPCEBarcodeComponent extends ChecksumBarcodeComponent {

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_UPCE;
	}
}
