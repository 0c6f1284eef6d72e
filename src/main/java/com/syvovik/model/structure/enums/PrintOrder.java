package com.syvovik.model.structure.enums;

import net.sf.jasperreports.engine.type.PrintOrderEnum;

/** The order in which a list fills its cells ({@link PrintOrderEnum}); DEFAULT leaves the attribute out. */
public enum PrintOrder {
	DEFAULT(null), VERTICAL(PrintOrderEnum.VERTICAL), HORIZONTAL(PrintOrderEnum.HORIZONTAL);

	private final PrintOrderEnum jasperValue;

	private PrintOrder(final PrintOrderEnum jasperValue) {
		this.jasperValue = jasperValue;
	}

	/** The JasperReports value; null for DEFAULT. */
	public PrintOrderEnum toJasper() {
		return jasperValue;
	}

	/** The order of the JasperReports value; null gives DEFAULT. */
	public static PrintOrder fromJasper(final PrintOrderEnum order) {
		for (PrintOrder value : values()) {
			if (value.jasperValue == order) {
				return value;
			}
		}
		return DEFAULT;
	}
}
