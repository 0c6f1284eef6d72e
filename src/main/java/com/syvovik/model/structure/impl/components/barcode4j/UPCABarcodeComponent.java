/*
 * Adds nothing to the checksum-mode base beyond reporting TYPE_UPCA as its barcode type.
 */
package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The UPC-A symbology. */
public class UPCABarcodeComponent extends ChecksumBarcodeComponent {

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_UPCA;
	}
}
