/*
 * Adds nothing to the four-state base, with its gap width and bar heights, beyond reporting
 * TYPE_ROYAL_MAIL_CUSTOMER.
 */
package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The Royal Mail Customer Barcode symbology. */
public class RoyalMailCustomerBarcodeComponent extends FourStateBarcodeComponent {

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_ROYAL_MAIL_CUSTOMER;
	}
}
