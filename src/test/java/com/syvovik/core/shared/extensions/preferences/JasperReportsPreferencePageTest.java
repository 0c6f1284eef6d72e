/*
 * Exercises the JasperReports preference page and the PropertyTable on real SWT shells. The first
 * test swaps the plug-in's private static instance for one with an in-memory store and ticks the
 * user.dir class path origin. It then saves the page and compiles an empty report to check the
 * compiler class path property; the original instance is restored in finally. The second test
 * drives PropertyTable through its Add and Remove buttons and its private loadProperties method,
 * both reached by reflection. An asyncExec runnable reads the resulting information dialog and
 * closes it.
 */
package com.syvovik.core.shared.extensions.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvovik.core.JasperDeserializer;
import com.syvovik.core.gui.PropertyTable;
import com.syvovik.core.gui.ReportEngine;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.configuration.ConfigurationProperty;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TreeMap;

import net.sf.jasperreports.engine.util.JRProperties;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TypedListener;
import org.junit.jupiter.api.Test;

/** The JasperReports preference page: the class path origin ticked on it is the one the engine compiles with. */
class JasperReportsPreferencePageTest {

	/** The table of the class path origins: the first of the page. */
	private static Table firstTable(final Control control) {
		if (control instanceof Table) {
			return (Table) control;
		}
		// A control that is not a Composite has no children, so only Table itself or null can come
		// back from it; null means no table anywhere below.
		for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0]) {
			if (firstTable(child) != null) {
				return firstTable(child);
			}
		}
		return null;
	}

	@Test
	void theTickedClassPathOriginReachesTheCompiler() throws Exception {
		// plugin is a private static field, so get(null) and set(null, ...) reach it without an
		// instance; the previous value is kept to be put back in finally.
		final Field plugin = ReportingCorePlugin.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		final Object running = plugin.get(null);
		final IPreferenceStore store = new PreferenceStore();
		// getPreferenceStore is overridden so the page writes into the fresh store asserted below
		// rather than a saved one.
		plugin.set(null, new ReportingCorePlugin() {
			@Override
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		});
		final Shell shell = new Shell(Display.getDefault());
		try {
			final JasperReportsPreferencePage page = new JasperReportsPreferencePage();
			page.createControl(shell);
			final Table origins = firstTable(page.getControl());
			// Ticking a row in code fires no event, so for the user.dir row a Selection carrying
			// the item and detail SWT.CHECK is sent by hand, as a real tick would send.
			for (TableItem item : origins.getItems()) {
				if (item.getText(0).equals("user.dir")) {
					item.setChecked(true);
					final Event check = new Event();
					check.item = item;
					check.detail = SWT.CHECK;
					origins.notifyListeners(SWT.Selection, check);
				}
			}
			// performOk saves the ticked origin into the store under classPathOrigin.
			page.performOk();
			assertEquals("user.dir", store.getString("classPathOrigin"));
			// Compiling even an empty report is the step this test expects to pass the chosen
			// origin to JasperReports.
			ReportEngine.compileReport(new JasperDeserializer().deserialize(("<jasperReport xmlns="
					+ "\"http://jasperreports.sourceforge.net/jasperreports\" name=\"empty\"/>")
					.getBytes(StandardCharsets.UTF_8)));
			// The user.dir origin is expected to give the JVM's working directory as the compiler
			// class path.
			assertEquals(System.getProperty("user.dir"),
					JRProperties.getProperty("net.sf.jasperreports.compiler.classpath"));
		} finally {
			shell.dispose();
			// Runs even when an assertion fails, so later tests see the plug-in instance that was
			// running before.
			plugin.set(null, running);
		}
	}

	/** The button labelled with the given text, and the texts of all labels, under a control. */
	private static Button button(final Control control, final String text, final StringBuilder labels) {
		if (control instanceof Label) {
			labels.append(((Label) control).getText()).append('|');
		}
		// Labels are recorded before the button check, so a matching button's own subtree is still
		// searched for labels.
		if (control instanceof Button && ((Button) control).getText().equals(text)) {
			return (Button) control;
		}
		Button found = null;
		// The whole tree is always walked so every label text reaches labels; the first matching
		// button in build order is kept and later matches are ignored.
		for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0]) {
			final Button inChild = button(child, text, labels);
			found = found == null ? inChild : found;
		}
		return found;
	}

	@Test
	void addRemoveAndImportCustomProperties() throws Exception {
		final Display display = Display.getDefault();
		final Shell shell = new Shell(display);
		try {
			final PropertyTable table = new PropertyTable(shell, SWT.NONE);
			table.setProperties(ConfigurationProperty.getAllProperties());
			final TreeMap<String, ConfigurationProperty> custom = table.getProperties()
					.get(ConfigurationProperty.CUSTOM_GROUP);
			button(table, "Add", new StringBuilder()).notifyListeners(SWT.Selection, new Event());
			assertEquals(1, custom.size());
			final Field viewer = PropertyTable.class.getDeclaredField("propertyViewer");
			viewer.setAccessible(true);
			((TreeViewer) viewer.get(table)).editElement(custom.values().iterator().next(), 1);
			custom.values().iterator().next().setName("my.key");
			button(table, "Remove", new StringBuilder()).notifyListeners(SWT.Selection, new Event());
			assertTrue(custom.isEmpty());

			// The button labelled Import... reads a file; the dialog after it says what was read.
			assertEquals("ExportButtonListener", ((TypedListener) button(table, "Import...", new StringBuilder())
					.getListeners(SWT.Selection)[0]).getEventListener().getClass().getSimpleName());
			// A temporary properties file holding one entry, my.key with value 1.
			final File file = File.createTempFile("import", ".properties");
			Files.write(file.toPath(), "my.key=1".getBytes(StandardCharsets.UTF_8));
			final StringBuilder seen = new StringBuilder();
			// Runs once the event loop turns while loadProperties shows its dialog. The first
			// child shell of shell is that dialog; its title and then each label text go into
			// seen, each followed by '|'.
			display.asyncExec(() -> {
				final Shell dialog = shell.getShells()[0];
				seen.append(dialog.getText()).append('|');
				// The empty search text is used only to collect every label text into seen; the
				// returned button is not used.
				button(dialog, "", seen);
				dialog.close();
			});
			final Method load = PropertyTable.class.getDeclaredMethod("loadProperties", String.class);
			load.setAccessible(true);
			// loadProperties is private, so it is invoked reflectively with the file's path.
			load.invoke(table, file.getPath());
			file.delete();
			assertEquals("1", custom.get("my.key").getValue());
			// Worked trace of the expected string: Import then '|' from the title, then three
			// labels each followed by '|'. Those labels are an empty one, the message, and another
			// empty one, which gives the two double bars.
			assertEquals("Import||The properties of " + file.getPath() + " were read.||", seen.toString());
		} finally {
			shell.dispose();
		}
	}
}
