package com.syvovik.model.structure.enums;

/** The symbologies of the Barbecue barcode component (JasperReports' {@code BarcodeProviders}). */
public enum BarbecueBarcodeTypes {
	TYPE_2OF7("2of7"),
	TYPE_3OF9("3of9"),
	TYPE_BOOKLAND("Bookland"),
	TYPE_CODABAR("Codabar"),
	TYPE_CODE128("Code128"),
	TYPE_CODE128A("Code128A"),
	TYPE_CODE128B("Code128B"),
	TYPE_CODE128C("Code128C"),
	TYPE_CODE39("Code39"),
	TYPE_CODE39_EXTENDED("Code39 (Extended)"),
	TYPE_EAN128("EAN128"),
	TYPE_EAN13("EAN13"),
	TYPE_GLOBAL_TRADE_ITEM_NUMBER("GlobalTradeItemNumber"),
	TYPE_INT2OF5("Int2of5"),
	TYPE_MONARCH("Monarch"),
	TYPE_PDF417("PDF417"),
	TYPE_POSTNET("PostNet"),
	TYPE_RANDOM_WEIGHT_UPCA("RandomWeightUPCA"),
	TYPE_SCC14_SHIPPING_CODE("SCC14ShippingCode"),
	TYPE_SHIPMENT_IDENTIFICATION_NUMBER("ShipmentIdentificationNumber"),
	TYPE_SSCC18("SSCC18"),
	TYPE_STD2OF5("Std2of5"),
	TYPE_UCC128("UCC128"),
	TYPE_UPCA("UPCA"),
	TYPE_USD3("USD3"),
	TYPE_USD4("USD4"),
	TYPE_USPS("USPS");

	private final String jasperValue;

	private BarbecueBarcodeTypes(final String jasperValue) {
		this.jasperValue = jasperValue;
	}

	/** The {@code type} attribute of the JRXML {@code barbecue} element. */
	public String toJasper() {
		return jasperValue;
	}

	/** The type of the JasperReports name; null or an unknown name gives null. */
	public static BarbecueBarcodeTypes fromJasper(final String type) {
		for (BarbecueBarcodeTypes value : values()) {
			if (value.jasperValue.equals(type)) {
				return value;
			}
		}
		return null;
	}
}
