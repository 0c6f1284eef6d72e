/*
 * Runs a user-visible Eclipse background job that fills a compiled JasperReports report for one
 * template and writes the result to a file. The constructor only stores the template, output path,
 * format name, report and parameter map. run() builds a data source from the template and fills
 * the report with it. It then chooses an exporter by comparing the format string with ExportFormat
 * constants. Failures are turned into ERROR statuses instead of being thrown, and in every outcome
 * the finally block asks the plugin's export manager to cancel its job for the template.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ReportTemplate;

import java.io.File;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXhtmlExporter;
import net.sf.jasperreports.engine.export.oasis.JROdsExporter;
import net.sf.jasperreports.engine.export.oasis.JROdtExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.export.ooxml.JRPptxExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.view.save.JRCsvSaveContributor;
import net.sf.jasperreports.view.save.JRMultipleSheetsXlsSaveContributor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/*
 * The Class ReportExportJob.
 */
final class ReportExportJob extends Job {

	/** log. */
	private final Log log = LogFactory.getLog(getClass());

	/** report. */
	private final JasperReport report;

	/** parameters. */
	private final Map<String, Object> parameters;

	/** format. */
	private final String format;

	/** out. */
	private final String outputPath;

	/** template. */
	private final ReportTemplate template;

	/*
	 * Instantiates a new report export job.
	 *
	 * @param template the template
	 *
	 * @param outputPath the out
	 *
	 * @param format the format
	 *
	 * @param report the report
	 *
	 * @param parameters the parameters
	 */
	public ReportExportJob(final ReportTemplate template,
			final String outputPath, final String format,
			final JasperReport report, final Map<String, Object> parameters) {
		// The job title is formatted from template.b() and the output path; it has to be built
		// inline because the super call must come first.
		super(ExportMessages.jobTitleFormat.format(new String[] {
				template.b(), outputPath }));
		final boolean toggled = StateFlags.toggled;
		this.template = template;
		this.outputPath = outputPath;
		this.format = format;
		this.report = report;
		this.parameters = parameters;
		// Marking the job as a user job lets the Eclipse job framework treat it as started by the
		// user, for example when showing progress.
		setUser(true);
		if (toggled) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}
	}

	/**
	 * Run.
	 *
	 * @param monitor the monitor
	 *
	 * @return the i status
	 *
	 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected IStatus run(final IProgressMonitor monitor) {
		final boolean toggled = StateFlags.toggled;
		// The context class loader is switched to this bundle's loader so that code looking up
		// classes or resources through the thread context loader can find them from the job's
		// worker thread.
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			// Progress uses two units: one for filling, which is reported by worked(1) below, and
			// one for exporting.
			monitor.beginTask(getName(), 2);
			monitor.subTask(ExportMessages.fillingMessage);
			final JRDataSource dataSource = ReportEngine.createDataSource(template,
					parameters);
			// The same parameter map feeds both the data source creation and the fill.
			final JasperPrint print = JasperFillManager.fillReport(report,
					parameters, dataSource);
			// When the fill yields null, nothing is exported and execution still falls through to
			// the OK status.
			if (print != null) {
				monitor.worked(1);
				monitor.subTask(ExportMessages.exportingMessage);
				// Formats are matched with equals against each constant's toString(); a format
				// that matches no branch writes no file but still reports success, and a null
				// format throws here and ends up in the generic catch.
				if (format.equals(ExportFormat.CSV.toString())) {
					// CSV and XLS are written through save contributors that take a File, while
					// RTF, XHTML, XLSX, DOCX, PPTX, ODT and ODS use exporters configured by
					// parameters.
					final JRCsvSaveContributor contributor = new JRCsvSaveContributor(
							null, null);
					contributor.save(print, new File(outputPath));
				} else if (format.equals(ExportFormat.HTML.toString())) {
					JasperExportManager.exportReportToHtmlFile(print, outputPath);
				} else if (format.equals(ExportFormat.PDF.toString())) {
					JasperExportManager.exportReportToPdfFile(print, outputPath);
				} else if (format.equals(ExportFormat.XLS.toString())) {
					final JRMultipleSheetsXlsSaveContributor contributor = new JRMultipleSheetsXlsSaveContributor(
							null, null);
					contributor.save(print, new File(outputPath));
				} else if (format.equals(ExportFormat.RTF.toString())) {
					final JRRtfExporter exporter = new JRRtfExporter();
					// The exporter needs both the print and the output file name set before
					// exportReport() is called.
					exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
					exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
							outputPath);
					exporter.exportReport();
				}

				else if (format.equals(ExportFormat.XHTML.toString())) {
					final JRXhtmlExporter exporter = new JRXhtmlExporter();
					exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
					exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
							outputPath);
					exporter.exportReport();
				}

				else if (format.equals(ExportFormat.XSLX.toString())) {
					final JRXlsxExporter exporter = new JRXlsxExporter();
					exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
					exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
							outputPath);
					exporter.exportReport();
				}
				
				 else if (format.equals(ExportFormat.DOCX.toString())) {
						final JRDocxExporter exporter = new JRDocxExporter();
						exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
						exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
								outputPath);
						exporter.exportReport();
					} 
				 
				 else if (format.equals(ExportFormat.XML.toString())) {
					 // false tells the XML export not to embed images in the output file.
					 JasperExportManager.exportReportToXmlFile(print, outputPath, false);
				 }
				
				 else if (format.equals(ExportFormat.PPTX.toString())) {
						final JRPptxExporter exporter = new JRPptxExporter();
						exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
						exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
								outputPath);
						exporter.exportReport();
					} 
				 
				 else if (format.equals(ExportFormat.ODT.toString())) {
						final JROdtExporter exporter = new JROdtExporter();
						exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
						exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
								outputPath);
						exporter.exportReport();
					} 
				 
				 else if (format.equals(ExportFormat.ODS.toString())) {
						final JROdsExporter exporter = new JROdsExporter();
						exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
						exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
								outputPath);
						exporter.exportReport();
					} 
			}
			monitor.done();
		} catch (final ExceptionInInitializerError exc) {
			log.error(exc);
			return new Status(IStatus.ERROR, ReportExportJob.pluginId, 0,
					exc.getLocalizedMessage(), null);
		} catch (final Exception exc) {
			log.error(exc);
			// Without a localized message, the exception class name becomes the status message and
			// the exception is attached so that its details are kept.
			if (exc.getLocalizedMessage() != null) {
				return new Status(IStatus.ERROR, ReportExportJob.pluginId, 0,
						exc.getLocalizedMessage(), null);
			} else {
				return new Status(IStatus.ERROR, ReportExportJob.pluginId, 0,
						exc.getClass().getName(), exc);
			}
		} finally {
			// Because this is in finally, the export manager's entry for the template is released
			// on success, on both caught failures and when an Error propagates.
			ReportingCorePlugin.getDefault().getExportManager().cancelJob(template);
		}
		// This status is reached only if the try block completed normally; the message is
		// formatted from the template name and the output path.
		final Status status = new Status(IStatus.OK, ReportExportJob.pluginId, 0,
				ExportMessages.successFormat.format(new String[] { template.b(),
						outputPath }), null);
		if (DebugFlags.enabled) {
			StateFlags.toggled = !toggled;
		}
		return status;

	}

	/**
	 * Decodes an XOR-encoded string constant.
	 *
	 * @param encoded the encoded string
	 *
	 * @return the decoded, interned string
	 */
	private static String decode(final String encoded) {
		// Each character is XORed with one of five keys, chosen by its index mod 5; for example,
		// index 7 gives 7 % 5 = 2, which uses key 17. The result is interned.
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 104;
				break;
			case 1:
				key = 103;
				break;
			case 2:
				key = 17;
				break;
			case 3:
				key = 53;
				break;
			default:
				key = 102;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * A single plugin id is shared by every status this job returns.
	 */
	private static final String pluginId = ReportingCorePlugin.PLUGIN_ID;
}
