package com.syvovik.model.export;

/**
 * A report could not be turned into its file form, or read back from it.
 */
public class SerializerException extends Exception {

	private static final long serialVersionUID = 1L;

	public SerializerException(final String message) {
		super(message);
	}

	public SerializerException(final Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}

	public SerializerException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
