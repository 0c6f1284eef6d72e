package com.syvovik.core.gui.eclipse.editor;

/**
 * The units lengths are shown in; the code is the unit of {@code UnitSettings} (Length.INCHES, MILLIMETERS, POINTS).
 */
public enum MeasurementUnit {

	INCHES(1, "Inches"), MM(2, "Millimeters"), POINTS(3, "Points");

	private final int code;

	private final String name;

	private MeasurementUnit(final int code, final String name) {
		this.code = code;
		this.name = name;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
