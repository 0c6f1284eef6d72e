package com.syvovik.model.structure.impl.components.barcode4j;

/** How a Barcode4J barcode treats its checksum (Barcode4J's {@code ChecksumMode}); DEFAULT leaves the attribute out. */
public enum ChecksumModes {
	DEFAULT(null), AUTO("auto"), IGNORE("ignore"), ADD("add"), CHECK("check");

	private final String jasperValue;

	private ChecksumModes(final String jasperValue) {
		this.jasperValue = jasperValue;
	}

	/** The {@code checksumMode} attribute value; null for DEFAULT. */
	public String toJasper() {
		return jasperValue;
	}

	/** The mode of the attribute value; null or an unknown value gives DEFAULT. */
	public static ChecksumModes fromJasper(final String mode) {
		for (ChecksumModes value : values()) {
			if (value.jasperValue != null && value.jasperValue.equals(mode)) {
				return value;
			}
		}
		return DEFAULT;
	}
}
