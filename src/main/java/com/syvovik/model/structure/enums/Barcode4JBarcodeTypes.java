package com.syvovik.model.structure.enums;

/** The symbologies of the Barcode4J barcode components (JasperReports' {@code components.barcode4j} package). */
public enum Barcode4JBarcodeTypes {
	TYPE_CODABAR("Codabar"),
	TYPE_CODE128("Code128"),
	TYPE_EAN128("EAN128"),
	TYPE_DATAMATRIX("DataMatrix"),
	TYPE_CODE39("Code39"),
	TYPE_INTERLEAVED_2_OF_5("Interleaved2Of5"),
	TYPE_UPCA("UPCA"),
	TYPE_UPCE("UPCE"),
	TYPE_EAN13("EAN13"),
	TYPE_EAN8("EAN8"),
	TYPE_USPS_INTELLIGENT_MAIL("USPSIntelligentMail"),
	TYPE_ROYAL_MAIL_CUSTOMER("RoyalMailCustomer"),
	TYPE_POSTNET("POSTNET"),
	TYPE_PDF417("PDF417"),
	TYPE_QRCODE("QRCode");

	private final String jasperValue;

	private Barcode4JBarcodeTypes(final String jasperValue) {
		this.jasperValue = jasperValue;
	}

	/** The name of the JRXML element of the component (in the components namespace). */
	public String toJasper() {
		return jasperValue;
	}

	/** The type of the JasperReports name; null or an unknown name gives null. */
	public static Barcode4JBarcodeTypes fromJasper(final String type) {
		for (Barcode4JBarcodeTypes value : values()) {
			if (value.jasperValue.equals(type)) {
				return value;
			}
		}
		return null;
	}
}
