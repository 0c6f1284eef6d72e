/*
 * Maps each Barcode4J barcode type to a new instance of its component class, so every call returns
 * a fresh object that no other caller shares.
 */
package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** Makes the Barcode4J component of a symbology. */
public final class Barcode4JComponentFactory {

	/**
	 * Private, so the class is used only through its static method.
	 */
	private Barcode4JComponentFactory() {
	}

	/** A new component of the symbology; QR codes have no Barcode4J component here. */
	public static IBarcode4JComponent create(final Barcode4JBarcodeTypes type) {
		// A type with no case here falls to default and throws IllegalArgumentException naming
		// that type; a null type makes the switch itself throw NullPointerException.
		switch (type) {
		case TYPE_CODABAR:
			return new CodabarBarcodeComponent();
		case TYPE_CODE128:
			return new Code128BarcodeComponent();
		case TYPE_EAN128:
			return new EAN128BarcodeComponent();
		case TYPE_DATAMATRIX:
			return new DataMatrixBarcodeComponent();
		case TYPE_CODE39:
			return new Code39BarcodeComponent();
		case TYPE_INTERLEAVED_2_OF_5:
			return new Interleaved2Of5BarcodeComponent();
		case TYPE_UPCA:
			return new UPCABarcodeComponent();
		case TYPE_UPCE:
			return new UPCEBarcodeComponent();
		case TYPE_EAN13:
			return new EAN13BarcodeComponent();
		case TYPE_EAN8:
			return new EAN8BarcodeComponent();
		case TYPE_USPS_INTELLIGENT_MAIL:
			return new USPSItelligentMailBarcodeComponent();
		case TYPE_ROYAL_MAIL_CUSTOMER:
			return new RoyalMailCustomerBarcodeComponent();
		case TYPE_POSTNET:
			return new PostnetBarcodeComponent();
		case TYPE_PDF417:
			return new PDF417BarcodeComponent();
		default:
			throw new IllegalArgumentException("No Barcode4J component for " + type);
		}
	}
}
