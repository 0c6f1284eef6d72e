package com.syvovik.core.gui;

/**
 * The formats a report can be exported to; each shows as the upper-case form of its file
 * extension (the export page derives the extension from it).
 */
public enum ExportFormat {

	PDF("PDF"),
	HTML("HTML"),
	XHTML("XHTML"),
	CSV("CSV"),
	XLS("XLS"),
	XSLX("XLSX"),
	RTF("RTF"),
	DOCX("DOCX"),
	PPTX("PPTX"),
	ODT("ODT"),
	ODS("ODS"),
	XML("XML");

	private final String label;

	ExportFormat(final String label) {
		this.label = label;
	}

	/** The file extension of the format, in lower case. */
	public String getExtension() {
		return label.toLowerCase();
	}

	@Override
	public String toString() {
		return label;
	}
}
