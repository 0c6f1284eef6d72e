package com.syvovik.core;

/**
 * Raised when an expression refers to a field, parameter or variable the data set does not declare.
 */
public class ExportFormat extends Exception {

	private static final long serialVersionUID = 1L;

	public ExportFormat(final String message) {
		super(message);
	}
}
