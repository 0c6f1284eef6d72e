package com.syvovik.model.structure.enums;

import net.sf.jasperreports.crosstabs.type.CrosstabTotalPositionEnum;

/**
 * Where a crosstab group puts its total ({@link CrosstabTotalPositionEnum}); DEFAULT is the attribute left out, which
 * the designer shows at the end. A group without total has no position.
 */
public enum CrosstabGroupTotalPosition {
	DEFAULT(null), START(CrosstabTotalPositionEnum.START), END(CrosstabTotalPositionEnum.END);

	private final CrosstabTotalPositionEnum jasperValue;

	private CrosstabGroupTotalPosition(final CrosstabTotalPositionEnum jasperValue) {
		this.jasperValue = jasperValue;
	}

	/** The JasperReports value; null for DEFAULT. */
	public CrosstabTotalPositionEnum toJasper() {
		return jasperValue;
	}

	/** The position of the JasperReports value: null gives DEFAULT, NONE (no total) gives null. */
	public static CrosstabGroupTotalPosition fromJasper(final CrosstabTotalPositionEnum position) {
		if (position == null) {
			return DEFAULT;
		}
		for (CrosstabGroupTotalPosition value : values()) {
			if (value.jasperValue == position) {
				return value;
			}
		}
		return null;
	}
}
