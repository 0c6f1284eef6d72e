package com.syvovik.model.structure;

/** When an expression of a text field, image or chart is evaluated (JRXML {@code evaluationTime}). */
public enum EvaluationTime {

	NOW("Now"), REPORT("Report"), PAGE("Page"), COLUMN("Column"), GROUP("Group"), BAND("Band"), AUTO("Auto");

	private final String text;

	EvaluationTime(final String text) {
		this.text = text;
	}

	/** The JRXML value. */
	public String getText() {
		return text;
	}

	/** The constant of a JRXML value; {@link #NOW} (the default) for an unknown one. */
	public static EvaluationTime fromText(final String text) {
		for (EvaluationTime time : values()) {
			if (time.text.equals(text)) {
				return time;
			}
		}
		return NOW;
	}
}
