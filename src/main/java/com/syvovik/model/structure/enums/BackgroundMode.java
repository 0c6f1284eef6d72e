package com.syvovik.model.structure.enums;

import net.sf.jasperreports.engine.type.ModeEnum;

/** Whether an element paints its background ({@link ModeEnum}). */
public enum BackgroundMode {
	Opaque(ModeEnum.OPAQUE), Transparent(ModeEnum.TRANSPARENT);

	private final ModeEnum jasperValue;

	private BackgroundMode(final ModeEnum jasperValue) {
		this.jasperValue = jasperValue;
	}

	public ModeEnum toJasper() {
		return jasperValue;
	}

	/** The mode of the JasperReports value; null gives null. */
	public static BackgroundMode fromJasper(final ModeEnum mode) {
		for (BackgroundMode value : values()) {
			if (value.jasperValue == mode) {
				return value;
			}
		}
		return null;
	}

	/** The mode JasperReports gives an element when neither it nor its styles set one ({@code JRBaseElement}). */
	public static BackgroundMode getDefaultValue() {
		return Opaque;
	}
}
