package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.model.util.Severity;

/**
 * Outcome of the validation of an edited value: its severity, a message for the user and the value to apply.
 */
public final class PropertyResult<VAL> {
	private final Severity severity;

	private final String message;

	private final VAL value;

	public PropertyResult(final VAL value) {
		this(Severity.OK, null, value);
	}

	public PropertyResult(final Severity severity, final String message, final VAL value) {
		this.severity = severity == null ? Severity.OK : severity;
		this.message = message;
		this.value = value;
	}

	public Severity getSeverity() {
		return this.severity;
	}

	public String getMessage() {
		return this.message;
	}

	public VAL getValue() {
		return this.value;
	}
}
