package com.syvovik.model.export;

/**
 * The report was written, but its design is not valid: the message lists the faults found.
 */
public class SerializerValidationException extends SerializerException {

	private static final long serialVersionUID = 1L;

	public SerializerValidationException(final String message) {
		super(message);
	}
}
