package com.syvovik.core.plugin;

import com.syvovik.core.gui.ReportEngine;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.structure.ReportTemplate;

import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Fills a report from a data source (through its data-source helper), for the preview.
 */
public final class ReportFiller {

	/** The filled report, or null when it could not be filled (the engine has shown why). */
	public JasperPrint fillReport(final ReportTemplate template, final IDataSource dataSource,
			final Map<String, Object> parameters) {
		return ReportEngine.fillTemplate(template, dataSource, parameters);
	}
}
