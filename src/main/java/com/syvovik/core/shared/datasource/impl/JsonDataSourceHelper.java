package com.syvovik.core.shared.datasource.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.data.impl.ReportFieldImpl;
import com.syvovik.model.newds.DatasourceException;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportTemplate;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRQuery;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JRValueParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.data.JsonDataSource;
import net.sf.jasperreports.engine.design.JRDesignDataset;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JRDesignQuery;
import net.sf.jasperreports.engine.query.JRQueryExecuter;
import net.sf.jasperreports.engine.query.JsonQueryExecuterFactory;
import net.sf.jasperreports.engine.query.QueryExecuterFactory;
import net.sf.jasperreports.engine.util.JRQueryExecuterUtils;

import org.eclipse.ui.IMemento;

/**
 * JSON files ({@link JsonFileDataSource}), read with JasperReports' JSON query executer: a data set's query (language
 * {@value #LANGUAGE}) selects the nodes of the document that are the records, e.g. {@code orders.order(total > 100)}
 * or {@code orders(customer == $P{CUSTOMER})}; a field reads the member of the record its description (else its
 * name) names.
 */
public class JsonDataSourceHelper extends AbstractDataSourceHelper<JsonFileDataSource> {

	/** The label of the helper, the type of its data sources, and (as the data-set page offers it) a query language. */
	public static final String LABEL = "JSON";

	/** The query language of JasperReports that reads JSON. */
	public static final String LANGUAGE = "json";

	static final String PATH_KEY = "path";

	/** A path with no step: the record itself. */
	private static final String RECORD_PATH = ".";

	/** How many records are read to find the fields a query yields. */
	private static final int SCANNED_RECORDS = 1000;

	public JsonDataSourceHelper() {
		super(JsonFileDataSource.class, "json", LABEL);
	}

	@Override
	protected JsonFileDataSource newDataSource() {
		return new JsonFileDataSource();
	}

	@Override
	protected void saveSettings(final JsonFileDataSource dataSource, final IMemento memento) {
		if (dataSource.getPath() != null) {
			memento.putString(PATH_KEY, dataSource.getPath());
		}
	}

	@Override
	protected void loadSettings(final IMemento memento, final JsonFileDataSource dataSource) {
		dataSource.setPath(memento.getString(PATH_KEY));
	}

	@Override
	protected DataSourceForm createForm() {
		return new JsonDataSourceForm();
	}

	private static File fileOf(final JsonFileDataSource source) throws DatasourceException {
		final File file = source.getFile();
		if (file == null || !file.isFile()) {
			throw new DatasourceException("The JSON file of the data source " + source.getName() + " ("
					+ source.getPath() + ") does not exist");
		}
		return file;
	}

	/**
	 * Fills the report from the JSON file: a query in language {@value #LANGUAGE} is run by JasperReports (the file
	 * is given as the parameter {@link JsonQueryExecuterFactory#JSON_SOURCE}, which sub data sets' JSON queries read
	 * too); without one the records are the top nodes of the document.
	 */
	@Override
	public JasperPrint fillReport(final JasperReport jasperReport, final IDataSource ds, final Map parameters)
			throws DatasourceException, JRException {
		final File file = fileOf(cast(ds));
		@SuppressWarnings("unchecked")
		final Map<String, Object> values = new HashMap<String, Object>(parameters);
		if (!values.containsKey(JsonQueryExecuterFactory.JSON_SOURCE)) {
			values.put(JsonQueryExecuterFactory.JSON_SOURCE, file.getAbsolutePath());
		}
		final JRQuery query = jasperReport.getQuery();
		if (query != null && LANGUAGE.equalsIgnoreCase(query.getLanguage())) {
			return JasperFillManager.fillReport(jasperReport, values);
		}
		try {
			return JasperFillManager.fillReport(jasperReport, values, new JsonDataSource(file));
		} catch (final FileNotFoundException e) {
			throw new DatasourceException(e.getMessage(), e);
		}
	}

	/**
	 * Runs the query with JasperReports' JSON query executer and returns the members of the records it selects, in
	 * the order they first appear, each typed after its first value that is not null (text: String, number: Integer,
	 * Long, BigInteger, Double or BigDecimal, true/false: Boolean, object or array: Object; only nulls: String).
	 */
	@Override
	public List<IReportField> queryFields(final IDataSource dataSource, final String queryText,
			final List<IReportParameter> parameters, final Map<String, Object> values) throws DatasourceException {
		final File file = fileOf(cast(dataSource));
		final JasperReportsContext context = DefaultJasperReportsContext.getInstance();

		final Map<String, Object> given = new HashMap<String, Object>();
		if (values != null) {
			given.putAll(values);
		}
		given.put(JsonQueryExecuterFactory.JSON_SOURCE, file.getAbsolutePath());

		final Map<String, Class<?>> found = new LinkedHashMap<String, Class<?>>();
		JRQueryExecuter executer = null;
		try {
			final QueryExecuterFactory factory = JRQueryExecuterUtils.getInstance(context).getExecuterFactory(LANGUAGE);
			final Map<String, JRValueParameter> parameterMap = new HashMap<String, JRValueParameter>();
			if (parameters != null) {
				for (IReportParameter parameter : parameters) {
					parameterMap.put(parameter.getName(), new ValueParameter(parameter.getName(),
							given.get(parameter.getName())));
				}
			}
			final Object[] builtins = factory.getBuiltinParameters();
			for (int i = 0; builtins != null && i + 1 < builtins.length; i += 2) {
				final String name = (String) builtins[i];
				if (!parameterMap.containsKey(name)) {
					parameterMap.put(name, new ValueParameter(name, given.get(name)));
				}
			}
			parameterMap.put(JRParameter.REPORT_PARAMETERS_MAP,
					new ValueParameter(JRParameter.REPORT_PARAMETERS_MAP, given));

			final JRDesignQuery query = new JRDesignQuery();
			query.setLanguage(LANGUAGE);
			query.setText(queryText == null ? "" : queryText);
			final JRDesignDataset dataset = new JRDesignDataset(false);
			dataset.setName(dataSource.getName());
			dataset.setQuery(query);

			executer = factory.createQueryExecuter(context, dataset, parameterMap);
			final JRDataSource records = executer.createDatasource();
			final JRDesignField recordField = new JRDesignField();
			recordField.setName(RECORD_PATH);
			recordField.setDescription(RECORD_PATH);
			recordField.setValueClass(Object.class);
			for (int count = 0; count < SCANNED_RECORDS && records.next(); count++) {
				final Object record = records.getFieldValue(recordField);
				if (record instanceof JsonNode && ((JsonNode) record).isObject()) {
					final Iterator<Map.Entry<String, JsonNode>> members = ((JsonNode) record).fields();
					while (members.hasNext()) {
						final Map.Entry<String, JsonNode> member = members.next();
						if (found.get(member.getKey()) == null) {
							found.put(member.getKey(), typeOf(member.getValue()));
						}
					}
				}
			}
		} catch (final JRException e) {
			throw new DatasourceException(e.getMessage(), e);
		} catch (final JRRuntimeException e) {
			throw new DatasourceException(e.getMessage(), e);
		} finally {
			if (executer != null) {
				executer.close();
			}
		}

		final ReportTemplate.Fields collection = new ReportTemplate.Fields(dataSource);
		final List<IReportField> fields = new ArrayList<IReportField>();
		for (Map.Entry<String, Class<?>> entry : found.entrySet()) {
			final Class<?> type = entry.getValue() == null ? String.class : entry.getValue();
			fields.add(new ReportFieldImpl(collection, entry.getKey(), type.getName()));
		}
		return fields;
	}

	/** The class of a JSON value; null for null (not known yet). */
	static Class<?> typeOf(final JsonNode value) {
		if (value == null || value.isNull() || value.isMissingNode()) {
			return null;
		}
		if (value.isTextual()) {
			return String.class;
		}
		if (value.isBoolean()) {
			return Boolean.class;
		}
		if (value.isInt()) {
			return Integer.class;
		}
		if (value.isLong()) {
			return Long.class;
		}
		if (value.isBigInteger()) {
			return BigInteger.class;
		}
		if (value.isBigDecimal()) {
			return BigDecimal.class;
		}
		if (value.isNumber()) {
			return Double.class;
		}
		return Object.class;
	}

	/** A parameter of the query with its value, as JasperReports' query executers read them. */
	private static final class ValueParameter extends JRDesignParameter implements JRValueParameter {

		private static final long serialVersionUID = 1L;

		private Object value;

		ValueParameter(final String name, final Object value) {
			setName(name);
			this.value = value;
		}

		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public void setValue(final Object value) {
			this.value = value;
		}
	}
}
