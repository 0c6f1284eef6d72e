/*
 * Gives a four-state barcode component the USPS Intelligent Mail barcode type, the only member it
 * overrides.
 */
package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The USPS Intelligent Mail symbology. */
public class USPSItelligentMailBarcodeComponent extends FourStateBarcodeComponent {

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_USPS_INTELLIGENT_MAIL;
	}
}
