/*
 * Rebuilds a DataSourceManager's contents from its XML storage file. run parses the file and turns
 * each datasource child into a data source through the helper whose label matches its helper
 * attribute. It adds each one without saving, then applies the entry named in the current child as
 * the manager's current data source. Any exception is caught and kept rather than thrown, so the
 * caller runs it and then reads getError.
 */
package com.syvovik.core;

import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.newds.DatasourceException;

import java.io.File;
import java.io.FileReader;
import java.util.Iterator;

import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

final class DataSourceLoader implements Runnable {

    private DatasourceException error;

    private final ClassLoader classLoader;
    final DataSourceManager manager;
    private static final String DATA_SOURCE_TAG;
    private static final String CURRENT_TAG;
    private static final String HELPER_KEY;
    private static final String NAME_KEY;
    private static final String ERROR_PREFIX;

    private DataSourceLoader(DataSourceManager datasourceManager,
	    ClassLoader classLoader) {
	super();
	this.manager = datasourceManager;
	this.error = null;
	this.classLoader = classLoader;
    }

    // Package-level entry point; the last argument is ignored.
    DataSourceLoader(DataSourceManager datasourceManager,
	    ClassLoader classLoader, DataSourceLoader ignored) {
	this(datasourceManager, classLoader);
    }

    @Override
    public void run() {
	// The manager calls run() directly rather than start(), so this sets the context class loader
	// of the thread that called load.
	Thread.currentThread().setContextClassLoader(classLoader);

	try {
	    File file = manager.storageFile.toFile();

	    // A missing file is not an error: nothing is added and error stays null, which leaves
	    // initialize free to add its default entry.
	    if (!file.exists()) {
		return;
	    }

	    FileReader reader = new FileReader(file);

	    if (reader != null) {
		XMLMemento memento = XMLMemento.createReadRoot(reader);
		reader.close();

		IMemento[] mementos = memento.getChildren(DATA_SOURCE_TAG);
		for (int i = 0; i < mementos.length; ++i) {
		    IMemento m = mementos[i];

		    // An entry whose helper attribute is absent or names no registered helper is skipped
		    // without any error.
		    IDataSourceHelper helper = manager.findHelper(m.getString(HELPER_KEY));

		    if (helper != null) {
			IDataSource d = helper.loadDataSource(m);

			// Passing false avoids a save and a listener notification for each entry while the
			// list is still being rebuilt.
			manager.addDataSource(d, false);
		    }
		}

		IMemento current = memento.getChild(CURRENT_TAG);

		if (current != null) {

		    // locate the current data source, do not enforce save,
		    // we are loading
		    Iterator<IDataSource> iter = manager.dataSources.iterator();
		    while (iter.hasNext()) {
			IDataSource d = iter.next();

			// Every match is applied, so if two loaded entries share this name, the later one in
			// list order ends up current.
			if (d.getName().equals(current.getString(NAME_KEY))) {
			    manager.applyDataSource(d, false);
			}
		    }
		}
	    }
	} catch (Exception e) {
	    error = new DatasourceException(ERROR_PREFIX + e.getMessage());
	}
    }

    public DatasourceException getError() {
	return error;
    }

    // Strings are stored XOR-encoded with a five-value rotating key.
    private static String decode(String s) {
	char[] chars = s.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
	    case 0:
		key = 78;
		break;
	    case 1:
		key = 53;
		break;
	    case 2:
		key = 28;
		break;
	    case 3:
		key = 93;
		break;
	    default:
		key = 5;
		break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
    }

    static {
	DATA_SOURCE_TAG = "datasource";
	NAME_KEY = "name";
	HELPER_KEY = "helper";
	CURRENT_TAG = "current";
	ERROR_PREFIX = decode("");
    }
}
