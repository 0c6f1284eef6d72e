package com.syvovik.model.structure.enums;

import net.sf.jasperreports.engine.type.RotationEnum;

/** The rotation of the text of a text element ({@link RotationEnum}). */
public enum TextRotation {
	None(RotationEnum.NONE), Left(RotationEnum.LEFT), Right(RotationEnum.RIGHT), UpsideDown(RotationEnum.UPSIDE_DOWN);

	private final RotationEnum jasperValue;

	private TextRotation(final RotationEnum jasperValue) {
		this.jasperValue = jasperValue;
	}

	public RotationEnum toJasper() {
		return jasperValue;
	}

	/** The rotation of the JasperReports value; null gives null. */
	public static TextRotation fromJasper(final RotationEnum rotation) {
		for (TextRotation value : values()) {
			if (value.jasperValue == rotation) {
				return value;
			}
		}
		return null;
	}

	public static TextRotation getDefaultValue() {
		return None;
	}
}
