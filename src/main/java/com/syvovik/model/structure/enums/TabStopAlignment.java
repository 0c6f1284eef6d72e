package com.syvovik.model.structure.enums;

import net.sf.jasperreports.engine.type.TabStopAlignEnum;

/** Where the text meets a tab stop ({@link TabStopAlignEnum}). */
public enum TabStopAlignment {
	LEFT(TabStopAlignEnum.LEFT), CENTER(TabStopAlignEnum.CENTER), RIGHT(TabStopAlignEnum.RIGHT);

	private final TabStopAlignEnum jasperValue;

	private TabStopAlignment(final TabStopAlignEnum jasperValue) {
		this.jasperValue = jasperValue;
	}

	public TabStopAlignEnum toJasper() {
		return jasperValue;
	}

	/** The alignment of the JasperReports value; null gives null. */
	public static TabStopAlignment fromJasper(final TabStopAlignEnum alignment) {
		for (TabStopAlignment value : values()) {
			if (value.jasperValue == alignment) {
				return value;
			}
		}
		return null;
	}
}
