package com.syvovik.model.structure.enums;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The value classes offered for parameters, fields, variables and expressions. */
public enum Type {
	STRING(String.class), BOOLEAN(Boolean.class), BYTE(Byte.class), SHORT(Short.class), INTEGER(Integer.class),
	LONG(Long.class), FLOAT(Float.class), DOUBLE(Double.class), BIG_DECIMAL(BigDecimal.class), NUMBER(Number.class),
	DATE(java.util.Date.class), TIME(java.sql.Time.class), TIMESTAMP(java.sql.Timestamp.class), OBJECT(Object.class);

	private static final List<String> TYPES;

	static {
		List<String> names = new ArrayList<String>();
		for (Type type : values()) {
			names.add(type.typeClass.getName());
		}
		TYPES = Collections.unmodifiableList(names);
	}

	private final Class<?> typeClass;

	private Type(final Class<?> typeClass) {
		this.typeClass = typeClass;
	}

	public Class<?> getTypeClass() {
		return typeClass;
	}

	/** The class names of all types, in the order of the constants. */
	public static List<String> getTypes() {
		return TYPES;
	}
}
