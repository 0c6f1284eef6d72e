package com.syvovik.model.structure.impl.components.barcode4j;

import net.sf.jasperreports.components.barcode4j.OrientationEnum;

/** The orientation of a Barcode4J barcode ({@link OrientationEnum}); NONE leaves the attribute out (upright). */
public enum Orientations {
	NONE(null), UP(OrientationEnum.UP), LEFT(OrientationEnum.LEFT), DOWN(OrientationEnum.DOWN),
	RIGHT(OrientationEnum.RIGHT);

	private final OrientationEnum jasperValue;

	private Orientations(final OrientationEnum jasperValue) {
		this.jasperValue = jasperValue;
	}

	/** The JasperReports value; null for NONE. */
	public OrientationEnum toJasper() {
		return jasperValue;
	}

	/** The orientation of the JasperReports value; null gives NONE. */
	public static Orientations fromJasper(final OrientationEnum orientation) {
		for (Orientations value : values()) {
			if (value.jasperValue == orientation) {
				return value;
			}
		}
		return NONE;
	}
}
