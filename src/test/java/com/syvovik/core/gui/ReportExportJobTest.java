/*
 * Drives the export path: a JRXML string is deserialized into a ReportTemplate, converted and
 * compiled with JasperReports, and each ExportFormat is run through ReportExportJob to a file
 * named by its extension, whose bytes kind then classifies. A second test gives ReportJobScheduler
 * a template with an expression that cannot compile and expects no output file. The activator is
 * made before all tests and its static field is reset after them, since the job reports to it.
 */
package com.syvovik.core.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvovik.core.JasperDeserializer;
import com.syvovik.core.ReportConverter;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ReportTemplate;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.zip.ZipFile;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The export job writes each format of the export page with that format's exporter, to a file of its extension. */
class ReportExportJobTest {

	/**
	 * A one-page report whose title band holds a single static text, Sales; the csv check in kind
	 * matches that text alone.
	 */
	private static final String JRXML = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\""
			+ " name=\"sales\" pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\""
			+ " rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\"><title><band height=\"30\"><staticText>"
			+ "<reportElement x=\"0\" y=\"0\" width=\"200\" height=\"20\"/><text><![CDATA[Sales]]></text>"
			+ "</staticText></band></title></jasperReport>";

	@BeforeAll
	static void activator() {
		// the job tells the activator's export manager when it ends
		new ReportingCorePlugin();
	}

	@AfterAll
	static void noActivator() throws Exception {
		// The activator keeps itself in a static field, which is cleared so that later test
		// classes do not see this instance.
		final Field plugin = ReportingCorePlugin.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		plugin.set(null, null);
	}

	/** What a file holds, told by its content: pdf, rtf, xls, xlsx, docx, pptx, odt, ods, xml, html or csv. */
	private static String kind(final Path file) throws Exception {
		final byte[] bytes = Files.readAllBytes(file);
		final String text = new String(bytes, StandardCharsets.ISO_8859_1);
		// Zip-based formats start with PK. An entry named mimetype marks OpenDocument, told apart
		// by whether its text ends in spreadsheet; otherwise the Office Open XML main part
		// decides, and zip is returned for none of them.
		if (text.startsWith("PK")) {
			try (ZipFile zip = new ZipFile(file.toFile())) {
				if (zip.getEntry("mimetype") != null) {
					return new String(zip.getInputStream(zip.getEntry("mimetype")).readAllBytes(),
							StandardCharsets.US_ASCII).endsWith("spreadsheet") ? "ods" : "odt";
				}
				return zip.getEntry("xl/workbook.xml") != null ? "xlsx"
						: zip.getEntry("word/document.xml") != null ? "docx"
								: zip.getEntry("ppt/presentation.xml") != null ? "pptx" : "zip";
			}
		}
		if (text.startsWith("%PDF")) {
			return "pdf";
		}
		if (text.startsWith("{\\rtf")) {
			return "rtf";
		}
		// These two leading bytes are taken as the binary xls format.
		if ((bytes[0] & 0xff) == 0xd0 && (bytes[1] & 0xff) == 0xcf) {
			return "xls";
		}
		if (text.contains("<jasperPrint")) {
			return "xml";
		}
		// Anything not recognised returns the file's whole text, so a mismatch message shows what
		// was written.
		return text.toLowerCase().contains("<html") ? "html" : text.trim().equals("Sales") ? "csv" : text;
	}

	/** A report that does not compile shows the compiler's errors, and no export job is made. */
	@Test
	void aReportThatDoesNotCompileIsNotExported(@TempDir final Path dir) throws Exception {
		final ReportTemplate template = new JasperDeserializer().deserialize(JRXML.replace("</title>",
				"</title><summary><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"200\""
						+ " height=\"20\"/><textFieldExpression><![CDATA[1 +* 2]]></textFieldExpression></textField>"
						+ "</band></summary>").getBytes(StandardCharsets.UTF_8));
		final Display display = Display.getDefault();
		final Shell shell = new Shell(display);
		// the error tree is modal: closed once it shows
		display.asyncExec(() -> display.getActiveShell().close());
		try {
			new ReportJobScheduler().buildJob(shell, template, dir.resolve("sales.pdf").toString(), "pdf");
		} finally {
			shell.dispose();
		}
		assertTrue(Files.notExists(dir.resolve("sales.pdf")));
	}

	@Test
	void eachFormatGetsItsExporter(@TempDir final Path dir) throws Exception {
		final ReportTemplate template = new JasperDeserializer().deserialize(JRXML.getBytes(StandardCharsets.UTF_8));
		final JasperReport report = JasperCompileManager.compileReport(ReportConverter.build(template));
		final StringBuilder wrong = new StringBuilder();
		for (ExportFormat format : ExportFormat.values()) {
			final Path file = dir.resolve("sales." + format.getExtension());
			// as the export page and the scheduler pass it: the extension, in upper case
			final IStatus status = new ReportExportJob(template, file.toString(),
					format.getExtension().toUpperCase(), report, new HashMap<String, Object>())
					.run(new NullProgressMonitor());
			assertTrue(status.isOK(), format + ": " + status.getMessage());
			// XHTML output is recognised by kind as html, so its expected kind differs from its
			// extension.
			final String expected = format == ExportFormat.XHTML ? "html" : format.getExtension();
			final String written = kind(file);
			// Mismatches are collected rather than asserted one by one, so a single run reports
			// every wrong format.
			if (!expected.equals(written)) {
				wrong.append(format).append(" wrote ").append(written).append("; ");
			}
		}
		assertEquals("", wrong.toString());
	}
}
