package com.syvovik.model.structure.enums;

import net.sf.jasperreports.engine.type.LineSpacingEnum;

/** The line spacing of the paragraphs of a text element ({@link LineSpacingEnum}). */
public enum LineSpacing {
	Single(LineSpacingEnum.SINGLE), OneAndHalf(LineSpacingEnum.ONE_AND_HALF), Double(LineSpacingEnum.DOUBLE),
	AtLeast(LineSpacingEnum.AT_LEAST), Fixed(LineSpacingEnum.FIXED), Proportional(LineSpacingEnum.PROPORTIONAL);

	private final LineSpacingEnum jasperValue;

	private LineSpacing(final LineSpacingEnum jasperValue) {
		this.jasperValue = jasperValue;
	}

	public LineSpacingEnum toJasper() {
		return jasperValue;
	}

	/** The spacing of the JasperReports value; null gives null. */
	public static LineSpacing fromJasper(final LineSpacingEnum spacing) {
		for (LineSpacing value : values()) {
			if (value.jasperValue == spacing) {
				return value;
			}
		}
		return null;
	}

	public static LineSpacing getDefaultValue() {
		return Single;
	}
}
