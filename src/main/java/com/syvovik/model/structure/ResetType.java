package com.syvovik.model.structure;

/** When a variable or a chart dataset starts over (JRXML {@code resetType}). */
public enum ResetType {

	NONE, REPORT, PAGE, COLUMN, GROUP
}
