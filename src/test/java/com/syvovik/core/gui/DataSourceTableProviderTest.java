/*
 * Checks that DataSourceTableProvider, set as both content and label provider of a two-column
 * checkbox table, shows one row per source of a DataSourceManager and drops a row on refresh after
 * that source is removed. The registry's store path is in a JUnit temporary directory, so no user
 * file is touched. The shell is disposed in finally whether or not an assertion fails.
 */
package com.syvovik.core.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syvovik.core.DataSourceManager;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.core.shared.datasource.impl.EmptyDataSource;
import com.syvovik.model.data.IDataSource;

import java.lang.reflect.Constructor;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The data-source dialog's table lists the registry's data sources, by name and kind, and follows its changes. */
class DataSourceTableProviderTest {

	private static IDataSource source(final String name) {
		final EmptyDataSource source = new EmptyDataSource();
		source.setName(name);
		return source;
	}

	@Test
	void listsTheRegistrysSources(@TempDir final Path dir) throws Exception {
		// the registry as the activator makes it, its store in a temporary file
		final Constructor<DataSourceManager> constructor = DataSourceManager.class.getDeclaredConstructor(List.class,
				IPath.class);
		// The constructor that takes the helper list and the store path is not public, so
		// reflection opens it, and an empty helper list is passed.
		constructor.setAccessible(true);
		final DataSourceManager registry = constructor.newInstance(Collections.<IDataSourceHelper>emptyList(),
				org.eclipse.core.runtime.Path.fromOSString(dir.resolve("datasources.xml").toString()));
		registry.add(source("Orders"));
		registry.add(source("Customers"));

		final Display display = Display.getDefault();
		final Shell shell = new Shell(display);
		try {
			// as DataSourceDialog.bindTableData does
			final CheckboxTableViewer viewer = CheckboxTableViewer.newCheckList(shell, SWT.FULL_SELECTION);
			// Two columns exist so that the label texts for column indexes 0 and 1 are asked for
			// and shown.
			new TableColumn(viewer.getTable(), SWT.NONE);
			new TableColumn(viewer.getTable(), SWT.NONE);
			final DataSourceTableProvider provider = new DataSourceTableProvider();
			viewer.setContentProvider(provider);
			viewer.setLabelProvider(provider);
			viewer.setInput(registry.getDataSources());

			final Table table = viewer.getTable();
			// Rows keep the order the sources were added in: Orders first, then Customers.
			assertEquals(2, table.getItemCount());
			assertEquals("Orders", table.getItem(0).getText(0));
			// Column 1 holds the source's kind, and for an EmptyDataSource that text is expected
			// to be Empty.
			assertEquals("Empty", table.getItem(0).getText(1));
			assertEquals("Customers", table.getItem(1).getText(0));

			registry.remove(registry.findByName("Orders"));
			// The table still shows the removed source until refresh reads the list again.
			viewer.refresh();
			assertEquals(1, table.getItemCount());
			assertEquals("Customers", table.getItem(0).getText(0));
		} finally {
			shell.dispose();
		}
	}
}
