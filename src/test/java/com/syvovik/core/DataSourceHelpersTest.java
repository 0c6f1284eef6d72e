/*
 * Checks the data-source helpers as DataSourceHelperRegistry reads them from plugin.xml, the
 * DataSourceManager store kept in an XML file, the fields that JSON queries yield, and fills of
 * compiled reports from those sources. readPluginXml runs once before all tests and shares the
 * helper list through a static field. Every test then finds a helper by label through helper().
 * orders() writes the fixed JSON text into a temporary directory and returns a JSON data source
 * reading it, and most tests start from that source. The last test swaps the plug-in's static
 * singleton through reflection for the fill and restores it in a finally block.
 */
package com.syvovik.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.syvovik.core.gui.ReportEngine;
import com.syvovik.core.gui.eclipse.editor.TemplateFactory;
import com.syvovik.core.plugin.DataSourceHelperRegistry;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.core.shared.datasource.impl.EmptyDataSource;
import com.syvovik.core.shared.datasource.impl.JsonFileDataSource;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.newds.DatasourceException;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportParameterImpl;
import com.syvovik.model.structure.ReportTemplate;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JRDesignQuery;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The data-source helpers as the plug-in reads them from its plugin.xml (fed here to an extension registry outside
 * OSGi, through the registry's own code), the store of data sources, the fields of a query and the fill.
 */
class DataSourceHelpersTest {

	/**
	 * Three records under "orders". The first and third share a customer, and only the second has
	 * a "note" key, whose value is null. A filter on the shared customer keeps ids 1 and 3, and
	 * the field tests still expect "note" although only one record holds it.
	 */
	private static final String ORDERS = "{\"orders\": ["
			+ "{\"id\": 1, \"customer\": \"Ann\", \"total\": 12.5, \"paid\": true},"
			+ "{\"id\": 2, \"customer\": \"Bob\", \"total\": 7.25, \"paid\": false, \"note\": null},"
			+ "{\"id\": 3, \"customer\": \"Ann\", \"total\": 3.0, \"paid\": true}]}";

	/**
	 * Filled once by readPluginXml and read by every test afterwards.
	 */
	private static List<IDataSourceHelper> helpers;

	@BeforeAll
	static void readPluginXml() throws Exception {
		// A registry is built only when none exists; when one already exists, its helpers are read
		// as they are.
		if (Platform.getExtensionRegistry() == null) {
			// The same token is passed to createRegistry and to addContribution, because the
			// registry accepts a contribution only with a token it was created with.
			final Object token = new Object();
			final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
			// plugin.xml is resolved against the working directory, so the tests must run from the
			// project root.
			try (InputStream in = Files.newInputStream(Paths.get("plugin.xml"))) {
				// The contributor carries the plug-in's id, which is also the namespace the
				// proposals lookup asks for. The contribution is not persisted and has no
				// translation bundle.
				registry.addContribution(in, new RegistryContributor(ReportingCorePlugin.PLUGIN_ID,
						ReportingCorePlugin.PLUGIN_ID, null, null), false, "plugin.xml", null, token);
			}
			// Makes this registry the default, so that later registry lookups
			// (DataSourceHelperRegistry, the proposals test) find the contribution.
			RegistryFactory.setDefaultRegistryProvider(() -> registry);
		}
		helpers = new DataSourceHelperRegistry().getHelpers();
	}

	/**
	 * Linear search by label. It fails with an AssertionError that lists the known helpers instead
	 * of returning null, so a missing helper shows up at the lookup.
	 */
	private static IDataSourceHelper helper(final String label) {
		for (IDataSourceHelper helper : helpers) {
			if (helper.getLabel().equals(label)) {
				return helper;
			}
		}
		throw new AssertionError("No helper " + label + " in " + helpers);
	}

	private static JsonFileDataSource orders(final Path dir) throws Exception {
		final Path file = dir.resolve("orders.json");
		// Rewrites the file on each call, so every caller starts from the same content even within
		// one temporary directory.
		Files.write(file, ORDERS.getBytes(StandardCharsets.UTF_8));
		// The cast relies on the JSON helper creating a JsonFileDataSource.
		final JsonFileDataSource source = (JsonFileDataSource) helper("JSON").createDataSource();
		source.setName("Orders");
		source.setPath(file.toString());
		return source;
	}

	@Test
	void theRegistryReadsTheHelpersOfPluginXml() {
		// plugin.xml must declare exactly two helpers, Empty and JSON.
		assertEquals(2, helpers.size());
		assertEquals(EmptyDataSource.class, helper("Empty").createDataSource().getClass());
		// "JSON" is also the query language that the designs below declare.
		assertEquals("JSON", helper("JSON").createDataSource().getType());
	}

	/** The expression editor's Fields, Parameters and Variables list the report's, not items of their own. */
	@Test
	void proposalCategoriesListTheReportsIdentifiers() {
		// Every configuration element of the plug-in's "proposals" extension point.
		final IConfigurationElement[] categories = Platform.getExtensionRegistry()
				.getConfigurationElementsFor(ReportingCorePlugin.PLUGIN_ID, "proposals");
		// Three categories: Fields, Parameters and Variables.
		assertEquals(3, categories.length);
		for (IConfigurationElement category : categories) {
			// Whatever a category's enabled attribute says, the node built from it must report
			// itself disabled.
			assertFalse(new ReportTreeNode(category.getAttribute("title"), category.getAttribute("kind"),
					Boolean.parseBoolean(category.getAttribute("enabled"))).isEnabled());
		}
	}

	@Test
	void theStoreKeepsTheDataSourcesAndTheCurrentOne(@TempDir final Path dir) throws Exception {
		// DataSourceManager takes an Eclipse runtime Path. It is written out in full because
		// java.nio.file.Path is imported.
		final org.eclipse.core.runtime.Path file = new org.eclipse.core.runtime.Path(
				dir.resolve("datasources.xml").toString());
		final DataSourceManager manager = new DataSourceManager(helpers, file);
		// On a file that does not exist yet, initialize creates one Empty source named "Default"
		// and makes it current, as the next lines check.
		manager.initialize();
		assertEquals(1, manager.getDataSources().size());
		final IDataSource created = manager.getCurrentDataSource();
		assertEquals("Default", created.getName());
		assertEquals("Empty", created.getHelperLabel());
		((EmptyDataSource) created).setRecordCount(4);
		final JsonFileDataSource json = orders(dir);
		json.setDescription("the orders");
		manager.add(json);
		// the toolbar's combo chooses through setDataSource, and tells it again each time it is refilled
		final int[] changes = { 0 };
		manager.addListener(() -> changes[0]++);
		manager.setDataSource(json);
		manager.setDataSource(json);
		assertEquals(1, changes[0], "choosing the current data source again tells no one");

		// No save is called, so the file must already hold what initialize, add and setDataSource
		// stored. A second manager reading it sees two sources, with the JSON one current.
		final DataSourceManager reloaded = new DataSourceManager(helpers, file);
		reloaded.initialize();
		assertEquals(2, reloaded.getDataSources().size());
		assertEquals(4, ((EmptyDataSource) reloaded.findByName("Default")).getRecordCount());
		final JsonFileDataSource loaded = (JsonFileDataSource) reloaded.getCurrentDataSource();
		assertEquals("Orders", loaded.getName());
		assertEquals("the orders", loaded.getDescription());
		assertEquals(json.getPath(), loaded.getPath());

		// Removing the current source leaves one source. After a reload no source is current: the
		// manager does not fall back to "Default".
		reloaded.remove(loaded);
		final DataSourceManager third = new DataSourceManager(helpers, file);
		third.initialize();
		assertEquals(1, third.getDataSources().size());
		assertEquals(null, third.getCurrentDataSource());
	}

	@Test
	void aJsonQueryYieldsTheFieldsOfItsRecords(@TempDir final Path dir) throws Exception {
		final JsonFileDataSource source = orders(dir);
		// The query "orders", with no parameters and no values.
		final List<IReportField> fields = helper("JSON").queryFields(source, "orders",
				Collections.<IReportParameter>emptyList(), new HashMap<String, Object>());
		final Map<String, String> types = new HashMap<String, String>();
		final List<String> names = new ArrayList<String>();
		for (IReportField field : fields) {
			names.add(field.getName());
			types.put(field.getName(), field.getValueClassName());
		}
		// Fields come in the order their keys first appear across the records, so "note", found
		// only in the second record, comes last.
		assertEquals(List.of("id", "customer", "total", "paid", "note"), names);
		// Types follow the JSON values: 1 gives Integer, 12.5 Double, "Ann"-like text String, true
		// Boolean. "note", null in the only record that has it, is String.
		assertEquals(Integer.class.getName(), types.get("id"));
		assertEquals(String.class.getName(), types.get("customer"));
		assertEquals(Double.class.getName(), types.get("total"));
		assertEquals(Boolean.class.getName(), types.get("paid"));
		assertEquals(String.class.getName(), types.get("note"));

		// The parameter's owner is built with a null template; only its name and class matter to
		// the query.
		final ReportParameterImpl customer = new ReportParameterImpl(new ReportTemplate.Parameters(null), "CUSTOMER",
				String.class.getName());
		final Map<String, Object> values = new HashMap<String, Object>();
		values.put("CUSTOMER", "Bob");
		// The second record matches the filter and holds all five keys, so five fields. A customer
		// no record has leaves no records, and so no fields.
		assertEquals(5, helper("JSON").queryFields(source, "orders(customer == $P{CUSTOMER})",
				List.<IReportParameter>of(customer), values).size());
		values.put("CUSTOMER", "Nobody");
		assertEquals(0, helper("JSON").queryFields(source, "orders(customer == $P{CUSTOMER})",
				List.<IReportParameter>of(customer), values).size());

		// A file that does not exist gives a DatasourceException, not an empty field list.
		source.setPath(dir.resolve("missing.json").toString());
		assertThrows(DatasourceException.class, () -> helper("JSON").queryFields(source, "orders",
				Collections.<IReportParameter>emptyList(), new HashMap<String, Object>()));
	}

	@Test
	void theHelpersFillAReportFromTheirData(@TempDir final Path dir) throws Exception {
		final JsonFileDataSource source = orders(dir);
		// The design's query filters on CUSTOMER, while its fields are declared from the
		// unfiltered query, so "note" is declared too.
		final JasperDesign design = design("orders(customer == $P{CUSTOMER})");
		final JRDesignParameter parameter = new JRDesignParameter();
		parameter.setName("CUSTOMER");
		parameter.setValueClass(String.class);
		design.addParameter(parameter);
		for (IReportField field : helper("JSON").queryFields(source, "orders",
				Collections.<IReportParameter>emptyList(), new HashMap<String, Object>())) {
			final JRDesignField designField = new JRDesignField();
			designField.setName(field.getName());
			designField.setValueClassName(field.getValueClassName());
			design.addField(designField);
		}
		final JasperReport report = JasperCompileManager.compileReport(design);
		final Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("CUSTOMER", "Ann");
		// Only records 1 and 3 print, each as "id customer total". 3.0 keeps its decimal because
		// total is a Double.
		assertEquals(List.of("1 Ann 12.5", "3 Ann 3.0"),
				texts(helper("JSON").fillReport(report, source, parameters)));

		// An Empty source with 3 records and a design without a query give three rows of all-null
		// fields. The fields are declared as Object, so no typed value is needed.
		final EmptyDataSource empty = (EmptyDataSource) helper("Empty").createDataSource();
		empty.setRecordCount(3);
		final JasperDesign emptyDesign = design(null);
		for (String name : new String[] { "id", "customer", "total" }) {
			final JRDesignField designField = new JRDesignField();
			designField.setName(name);
			designField.setValueClass(Object.class);
			emptyDesign.addField(designField);
		}
		// String concatenation prints each null field as "null".
		assertEquals(List.of("null null null", "null null null", "null null null"), texts(helper("Empty")
				.fillReport(JasperCompileManager.compileReport(emptyDesign), empty, new HashMap<String, Object>())));
	}

	/** The preview's fill behind the licence gate (BusyReportFiller.doFill): the report as the editor loads it. */
	@Test
	void theEngineFillsTheEditorsReportFromAJsonSource(@TempDir final Path dir) throws Exception {
		// A report with a SHOP parameter, the JSON query "orders", fields id and customer, and a
		// detail text printing "SHOP id customer".
		final Path jrxml = dir.resolve("orders.jrxml");
		Files.write(jrxml, ("<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"orders\""
				+ " pageWidth=\"300\" pageHeight=\"400\" columnWidth=\"260\"><parameter name=\"SHOP\""
				+ " class=\"java.lang.String\"/><queryString language=\"JSON\"><![CDATA[orders]]></queryString>"
				+ "<field name=\"id\" class=\"java.lang.Integer\"/><field name=\"customer\" class=\"java.lang.String\"/>"
				+ "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"260\" height=\"20\"/>"
				+ "<textFieldExpression><![CDATA[$P{SHOP} + \" \" + $F{id} + \" \" + $F{customer}]]>"
				+ "</textFieldExpression></textField></band></detail></jasperReport>").getBytes(StandardCharsets.UTF_8));
		// the steps of SharedUtils.toReportEditorInput
		final ReportTemplate template = TemplateFactory.createTemplate(jrxml.getFileName().toString());
		ReportConverter.fillTemplate(JRXmlLoader.load(jrxml.toFile()), template);
		final ReportingCorePlugin running = ReportingCorePlugin.getDefault();
		final Field plugin = ReportingCorePlugin.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		// ReportEngine.fillTemplate needs a plug-in instance, so a fresh one goes into the static
		// field. The previous value, possibly null, is restored in finally so later tests see it
		// again.
		plugin.set(null, new ReportingCorePlugin());
		final Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("SHOP", "Corner");
		try {
			// No filter in this query, so all three records print in file order.
			assertEquals(List.of("Corner 1 Ann", "Corner 2 Bob", "Corner 3 Ann"),
					texts(ReportEngine.fillTemplate(template, orders(dir), parameters)));
		} finally {
			plugin.set(null, running);
		}
	}

	/** A report whose detail band prints id, customer and total, with the given JSON query (or none). */
	private static JasperDesign design(final String query) {
		// Page 300 by 400 with a 260 wide column, so the 260 wide text field fits one column.
		final JasperDesign design = new JasperDesign();
		design.setName("orders");
		design.setPageWidth(300);
		design.setPageHeight(400);
		design.setColumnWidth(260);
		// With a null query the design has none, and the data source passed to the fill supplies
		// the rows directly.
		if (query != null) {
			final JRDesignQuery designQuery = new JRDesignQuery();
			designQuery.setLanguage("JSON");
			designQuery.setText(query);
			design.setQuery(designQuery);
		}
		final JRDesignBand detail = new JRDesignBand();
		detail.setHeight(20);
		final JRDesignTextField text = new JRDesignTextField();
		text.setWidth(260);
		text.setHeight(20);
		text.setExpression(new JRDesignExpression("$F{id} + \" \" + $F{customer} + \" \" + $F{total}"));
		detail.addElement(text);
		((JRDesignSection) design.getDetailSection()).addBand(detail);
		return design;
	}

	/**
	 * Fails at once on a null print. It casts every element to JRPrintText, which holds because
	 * the designs here contain only text fields, and collects their texts over all pages in order.
	 */
	private static List<String> texts(final JasperPrint print) {
		assertNotNull(print);
		final List<String> texts = new ArrayList<String>();
		for (JRPrintPage page : print.getPages()) {
			for (JRPrintElement element : page.getElements()) {
				texts.add(((JRPrintText) element).getFullText());
			}
		}
		return texts;
	}
}
