package com.syvovik.model.util;

/** Outcome of the validation of a value. */
public enum Severity {
	ERROR, WARNING, OK
}
