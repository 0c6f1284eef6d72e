package com.syvovik.core.shared.extensions.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syvovik.core.JasperDeserializer;
import com.syvovik.core.gui.ReportEngine;
import com.syvovik.core.plugin.ReportingCorePlugin;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import net.sf.jasperreports.engine.util.JRProperties;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;

/** The JasperReports preference page: the class path origin ticked on it is the one the engine compiles with. */
class JasperReportsPreferencePageTest {

	/** The table of the class path origins: the first of the page. */
	private static Table firstTable(final Control control) {
		if (control instanceof Table) {
			return (Table) control;
		}
		for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0]) {
			if (firstTable(child) != null) {
				return firstTable(child);
			}
		}
		return null;
	}

	@Test
	void theTickedClassPathOriginReachesTheCompiler() throws Exception {
		final Field plugin = ReportingCorePlugin.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		final Object running = plugin.get(null);
		final IPreferenceStore store = new PreferenceStore();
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
			for (TableItem item : origins.getItems()) {
				if (item.getText(0).equals("user.dir")) {
					item.setChecked(true);
					final Event check = new Event();
					check.item = item;
					check.detail = SWT.CHECK;
					origins.notifyListeners(SWT.Selection, check);
				}
			}
			page.performOk();
			assertEquals("user.dir", store.getString("classPathOrigin"));
			ReportEngine.compileReport(new JasperDeserializer().deserialize(("<jasperReport xmlns="
					+ "\"http://jasperreports.sourceforge.net/jasperreports\" name=\"empty\"/>")
					.getBytes(StandardCharsets.UTF_8)));
			assertEquals(System.getProperty("user.dir"),
					JRProperties.getProperty("net.sf.jasperreports.compiler.classpath"));
		} finally {
			shell.dispose();
			plugin.set(null, running);
		}
	}
}
