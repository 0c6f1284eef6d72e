package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.JasperDocumentSerializer;
import com.syvovik.core.ReportConverter;
import com.syvovik.model.data.impl.DefaultDataSetImpl;
import com.syvovik.model.export.SerializerException;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportTemplate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JasperDesign;

/**
 * Creates the template of a new report: an A4 portrait page with a title, a column header, a detail and a page
 * footer band, named after its file.
 */
public class TemplateFactory {

	private static final int PAGE_WIDTH = 595;

	private static final int PAGE_HEIGHT = 842;

	private static final int MARGIN = 20;

	private static final int BAND_HEIGHT = 50;

	public TemplateFactory() {
	}

	/**
	 * @param defaults
	 *            the design defaults (the plug-in's preference store); the new report takes no value from them yet
	 * @param name
	 *            the file name of the report
	 */
	public ReportTemplate createTemplate(final Object defaults, final String name) {
		return createTemplate(name);
	}

	/** @return a new report named after the file name (without its extension) */
	public static ReportTemplate createTemplate(final String fileName) {
		final String name = reportName(fileName);
		final DefaultDataSetImpl mainDataSet = new DefaultDataSetImpl(name, null);
		final ReportTemplate template = new ReportTemplate(new ReportDocument(), mainDataSet);
		mainDataSet.setTemplate(template);
		ReportConverter.fillTemplate(createDesign(name), template);
		template.setDirty(false);
		return template;
	}

	/** @return the JRXML of the template */
	public static ByteArrayOutputStream serialize(final ReportTemplate template) throws SerializerException, IOException {
		final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		stream.write(new JasperDocumentSerializer().serialize(template));
		return stream;
	}

	/** @return the JRXML of the template */
	public static ByteArrayOutputStream toStream(final ReportTemplate template) throws SerializerException, IOException {
		return serialize(template);
	}

	private static String reportName(final String fileName) {
		if (fileName == null || fileName.length() == 0) {
			return "report";
		}
		final int dot = fileName.lastIndexOf('.');
		return dot > 0 ? fileName.substring(0, dot) : fileName;
	}

	private static JasperDesign createDesign(final String name) {
		final JasperDesign design = new JasperDesign();
		design.setName(name);
		design.setPageWidth(PAGE_WIDTH);
		design.setPageHeight(PAGE_HEIGHT);
		design.setLeftMargin(MARGIN);
		design.setRightMargin(MARGIN);
		design.setTopMargin(MARGIN);
		design.setBottomMargin(MARGIN);
		design.setColumnWidth(PAGE_WIDTH - 2 * MARGIN);
		design.setTitle(band());
		design.setColumnHeader(band());
		((JRDesignSection) design.getDetailSection()).addBand(band());
		design.setPageFooter(band());
		return design;
	}

	private static JRDesignBand band() {
		final JRDesignBand band = new JRDesignBand();
		band.setHeight(BAND_HEIGHT);
		return band;
	}
}
