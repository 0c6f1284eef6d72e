package com.syvovik.core.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.syvovik.core.DataSourceManager;
import com.syvovik.core.gui.eclipse.editor.DatasourceContributionControl;
import com.syvovik.core.gui.eclipse.editor.TemplateFactory;
import com.syvovik.core.gui.eclipse.view.EditDataSetAction;
import com.syvovik.core.plugin.DataSourceHelperRegistry;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.core.shared.datasource.IDataSourceWizardPage;
import com.syvovik.core.shared.datasource.impl.JsonFileDataSource;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.data.impl.DefaultDataSetImpl;
import com.syvovik.model.data.impl.ReportFieldImpl;
import com.syvovik.model.structure.ReportTemplate;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The data-set wizard builds a data set whose fields come from its query: its query page offers the query languages
 * JasperReports knows, its Refresh button lists the fields the selected data source's helper reads for the query,
 * and finishing gives the data set its name and those fields; so does editing one, undoably. The new-data-source
 * wizard and the toolbar's data-source combo are tried on the same store. The helpers come from plugin.xml, the data sources
 * from a store in a temporary file; the pages are built on a shell and driven through their controls.
 */
class DataSetWizardTest {

	@TempDir
	static Path dir;

	private static Field managerField;

	@BeforeAll
	static void startPlugin() throws Exception {
		// A registry is built only when none is running, so the helpers declared in plugin.xml can
		// be found; the same token goes to addContribution, because the registry takes
		// contributions only with the token it was created with.
		if (Platform.getExtensionRegistry() == null) {
			final Object token = new Object();
			final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
			try (InputStream in = Files.newInputStream(Paths.get("plugin.xml"))) {
				registry.addContribution(in, new RegistryContributor(ReportingCorePlugin.PLUGIN_ID,
						ReportingCorePlugin.PLUGIN_ID, null, null), false, "plugin.xml", null, token);
			}
			// The default provider can be set only once, which is why this sits inside the null
			// check.
			RegistryFactory.setDefaultRegistryProvider(() -> registry);
		}
		if (ReportingCorePlugin.getDefault() == null) {
			// The PreferenceStore has no file, so preferences read or set during the tests stay in
			// memory.
			new ReportingCorePlugin() {
				private final IPreferenceStore store = new PreferenceStore();

				@Override
				public IPreferenceStore getPreferenceStore() {
					return store;
				}
			};
		}
		// the plug-in's store of data sources, in a temporary file, with a JSON file of orders
		final Path file = dir.resolve("shop.json");
		// Two orders whose keys together give three fields, id, customer and total; only the
		// second has total, and 7.25 makes it a Double.
		Files.write(file, ("{\"shop\": \"Corner\", \"orders\": [{\"id\": 1, \"customer\": \"Ann\"},"
				+ " {\"id\": 2, \"customer\": \"Bob\", \"total\": 7.25}]}").getBytes(StandardCharsets.UTF_8));
		// The constructor is not public; pointing it at a file in the temporary directory keeps
		// the tests off any real store.
		final Constructor<DataSourceManager> constructor = DataSourceManager.class.getDeclaredConstructor(List.class,
				IPath.class);
		constructor.setAccessible(true);
		final List<IDataSourceHelper> helpers = new DataSourceHelperRegistry().getHelpers();
		final DataSourceManager manager = constructor.newInstance(helpers,
				org.eclipse.core.runtime.Path.fromOSString(dir.resolve("datasources.xml").toString()));
		// get() throws if plugin.xml declares no helper labelled JSON.
		final JsonFileDataSource orders = (JsonFileDataSource) helpers.stream()
				.filter(helper -> helper.getLabel().equals("JSON")).findFirst().get().createDataSource();
		orders.setName("Shop");
		orders.setPath(file.toString());
		manager.add(orders);
		// The plug-in's own manager is replaced by this one for every test in the class.
		managerField = ReportingCorePlugin.class.getDeclaredField("dataSourceManager");
		managerField.setAccessible(true);
		managerField.set(ReportingCorePlugin.getDefault(), manager);
	}

	@AfterAll
	static void forgetStore() throws Exception {
		// The store lives in the temporary directory, which goes when the class ends, so the
		// plug-in must not keep it.
		managerField.set(ReportingCorePlugin.getDefault(), null);
	}

	/** The controls of the given kind under the given one, in the order they were made. */
	private static <T extends Control> List<T> find(final Control control, final Class<T> type, final List<T> found) {
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				find(child, type, found);
			}
		}
		return found;
	}

	/** Add > copy of an existing data source: choosing one fills the page of its kind with a copy of it. */
	@Test
	void aCopiedDataSourceFillsThePageOfItsKind() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final NewDataSourceWizard wizard = new NewDataSourceWizard();
			new WizardDialog(shell, wizard).create();
			final DataSourceChoicePage first = (DataSourceChoicePage) wizard.getStartingPage();
			// setSelection sends no event, so the radio change is announced by hand for the page
			// to react.
			first.helperButton.setSelection(false);
			first.dataSourceButton.setSelection(true);
			first.dataSourceButton.notifyListeners(SWT.Selection, new Event());
			final IDataSource shop = ReportingCorePlugin.getDefault().getDataSourceManager().findByName("Shop");
			// the wizard updates its buttons, which asks the first page for its next one
			first.dataSourceTree.setSelection(new StructuredSelection(shop));
			// The next page holds a copy made from the chosen source, not the source itself.
			final IDataSource copy = ((IDataSourceWizardPage) first.getNextPage()).getDataSource();
			assertNotSame(shop, copy);
			assertEquals(((JsonFileDataSource) shop).getPath(), ((JsonFileDataSource) copy).getPath());
		} finally {
			shell.dispose();
		}
	}

	/** The toolbar's combo, emptied (its active data source deleted), chooses nothing when told of the change late. */
	@Test
	void theEmptiedToolbarComboChoosesNothing() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			new DatasourceContributionControl().fill(shell);
			final Combo combo = find(shell, Combo.class, new ArrayList<Combo>()).get(0);
			// Clearing the selection stands in for the refill that follows deleting the active
			// data source.
			combo.deselectAll();
			// on GTK the combo's change comes after the refill has ended
			combo.notifyListeners(SWT.Modify, new Event());
			assertEquals(-1, combo.getSelectionIndex());
		} finally {
			shell.dispose();
		}
	}

	/** A data set's context menu in the Contents view edits it in the wizard, undoably. */
	@Test
	void anEditedDataSetTakesThePlaceOfItsOriginalUntilUndone() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final ReportTemplate template = TemplateFactory.createTemplate("shop.jrxml");
			final IDataSet orders = new DefaultDataSetImpl("Orders", template);
			orders.getQuery().setText("orders(id == 1)");
			orders.getQuery().setSourceName("JSON");
			template.addDataSet(orders);
			final ListViewer contents = new ListViewer(shell);
			contents.setContentProvider(ArrayContentProvider.getInstance());
			contents.setInput(template.getDataSets());
			contents.setSelection(new StructuredSelection(orders));
			shell.open();
			// run() opens a modal dialog and returns only when it closes, so the dialog is driven
			// from its own event loop; JFace keeps the WizardDialog as its shell's data.
			Display.getDefault().asyncExec(() -> {
				final Shell dialog = Display.getDefault().getActiveShell();
				final DataSourcePage page = ((DataSetWizard) ((WizardDialog) dialog.getData()).getCurrentPage()
						.getWizard()).fieldsPage;
				find(page.getControl(), Text.class, new ArrayList<Text>()).get(0).setText("orders");
				page.dataSetCombo.select(page.dataSetCombo.indexOf("Shop"));
				page.refreshButton.notifyListeners(SWT.Selection, new Event());
				// Finish is found by its label and pressed, which closes the dialog and lets run()
				// return.
				for (Button button : find(dialog, Button.class, new ArrayList<Button>())) {
					if (button.getText().equals(IDialogConstants.FINISH_LABEL)) {
						button.notifyListeners(SWT.Selection, new Event());
					}
				}
			});
			final CommandStack stack = new CommandStack();
			new EditDataSetAction(contents, stack).run();
			final IDataSet edited = template.findDataSet("Orders");
			// The edit puts a new data set in the template rather than changing the old one.
			assertNotSame(orders, edited);
			assertEquals("orders", edited.getQuery().getText());
			// id, customer and total, from the refresh against Shop.
			assertEquals(3, edited.getFields().getFieldList().size());
			stack.undo();
			// Undo brings back the original object with its query untouched.
			assertSame(orders, template.findDataSet("Orders"));
			assertEquals("orders(id == 1)", orders.getQuery().getText());
		} finally {
			shell.dispose();
		}
	}

	/** An edit finished without a refresh of the query keeps the data set's fields, which its query page lists. */
	@Test
	void anEditWithoutRefreshKeepsTheFields() throws Exception {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final IDataSet orders = new DefaultDataSetImpl("Orders", TemplateFactory.createTemplate("shop.jrxml"));
			orders.getFields().add(new ReportFieldImpl(orders.getFields(), "total", Double.class.getName()));
			final Constructor<DataSetWizard> constructor = DataSetWizard.class.getDeclaredConstructor(IDataSet.class);
			constructor.setAccessible(true);
			// The constructor is private; the data set passed in is the one being edited.
			final DataSetWizard wizard = constructor.newInstance(orders);
			new ResizableWizardDialog(shell, wizard).create();
			// The fields page shows the existing field before any refresh, with its name in column
			// 0.
			assertEquals("total", find(wizard.fieldsPage.getControl(), Table.class, new ArrayList<Table>()).get(0)
					.getItem(0).getText(0));
			find(wizard.getPages()[0].getControl(), Text.class, new ArrayList<Text>()).get(0).setText("Totals");
			// Finished with no refresh, so the fields must come from the data set itself.
			wizard.performFinish();
			final Method working = DataSetWizard.class.getDeclaredMethod("getWorkingDataSet");
			working.setAccessible(true);
			final IDataSet edited = (IDataSet) working.invoke(wizard);
			assertEquals("Totals", edited.getName());
			assertEquals(Double.class.getName(), edited.getFields().getFieldList().get(0).getValueClassName());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * A new data set gets its name, its query and the fields the query reads from the chosen data
	 * source.
	 */
	@Test
	void theQueryOfTheDataSetGivesItsFields() throws Exception {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final Constructor<DataSetWizard> constructor = DataSetWizard.class
					.getDeclaredConstructor(ReportTemplate.class);
			constructor.setAccessible(true);
			// No template is given here.
			final DataSetWizard wizard = constructor.newInstance((ReportTemplate) null);
			// as createForTemplate makes its dialog, not opened
			new ResizableWizardDialog(shell, wizard).create();
			final DataSourcePage page = wizard.fieldsPage;
			// Empty's label is no query language: JSON is the only one offered, and a new data set's
			assertEquals("JSON", page.getSourceName());

			find(wizard.getPages()[0].getControl(), Text.class, new ArrayList<Text>()).get(0).setText("Orders");
			find(page.getControl(), Text.class, new ArrayList<Text>()).get(0).setText("orders");
			page.dataSetCombo.select(page.dataSetCombo.indexOf("Shop"));
			page.refreshButton.notifyListeners(SWT.Selection, new Event());

			final Table table = find(page.getControl(), Table.class, new ArrayList<Table>()).get(0);
			assertEquals(3, table.getItemCount());
			// Rows follow the keys' first appearance: id, customer, total.
			assertEquals("customer", table.getItem(1).getText(0));
			// Column 2 holds the type; total is a Double because of 7.25.
			assertEquals(Double.class.getName(), table.getItem(2).getText(2));
			assertNull(page.getErrorMessage());

			// performFinish gives true when it accepts the pages.
			assertEquals(true, wizard.performFinish());
			final Method working = DataSetWizard.class.getDeclaredMethod("getWorkingDataSet");
			working.setAccessible(true);
			final IDataSet dataSet = (IDataSet) working.invoke(wizard);
			assertEquals("Orders", dataSet.getName());
			assertEquals("orders", dataSet.getQuery().getText());
			assertEquals("JSON", dataSet.getQuery().getDataSourceType());
			final List<String> names = new ArrayList<String>();
			for (IReportField field : dataSet.getFields().getFieldList()) {
				names.add(field.getName());
			}
			assertEquals(List.of("id", "customer", "total"), names);
		} finally {
			shell.dispose();
		}
	}
}
