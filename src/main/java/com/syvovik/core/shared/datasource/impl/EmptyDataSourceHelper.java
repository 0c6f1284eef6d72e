package com.syvovik.core.shared.datasource.impl;

import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.structure.IReportParameter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.eclipse.ui.IMemento;

/**
 * Empty data sources ({@link EmptyDataSource}): a number of records without data. The data-source registry makes
 * one of these when it has no data source yet.
 */
public class EmptyDataSourceHelper extends AbstractDataSourceHelper<EmptyDataSource> {

	/** The label of the helper, the type of its data sources. */
	public static final String LABEL = "Empty";

	static final String RECORD_COUNT_KEY = "records";

	public EmptyDataSourceHelper() {
		super(EmptyDataSource.class, "empty", LABEL);
	}

	@Override
	protected EmptyDataSource newDataSource() {
		return new EmptyDataSource();
	}

	@Override
	protected void saveSettings(final EmptyDataSource dataSource, final IMemento memento) {
		memento.putInteger(RECORD_COUNT_KEY, dataSource.getRecordCount());
	}

	@Override
	protected void loadSettings(final IMemento memento, final EmptyDataSource dataSource) {
		final Integer count = memento.getInteger(RECORD_COUNT_KEY);
		dataSource.setRecordCount(count == null ? EmptyDataSource.DEFAULT_RECORD_COUNT : count);
	}

	@Override
	protected DataSourceForm createForm() {
		return new EmptyDataSourceForm();
	}

	/** Fills the report with the data source's number of records, whatever its query. */
	@Override
	public JasperPrint fillReport(final JasperReport jasperReport, final IDataSource ds, final Map parameters)
			throws JRException {
		@SuppressWarnings("unchecked")
		final Map<String, Object> values = parameters;
		return JasperFillManager.fillReport(jasperReport, values,
				new JREmptyDataSource(cast(ds).getRecordCount()));
	}

	/** An empty data source has no fields: no query finds any. */
	@Override
	public List<IReportField> queryFields(final IDataSource dataSource, final String queryText,
			final List<IReportParameter> parameters, final Map<String, Object> values) {
		return Collections.emptyList();
	}
}
