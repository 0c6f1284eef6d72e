/*
 * Writes a DataSourceManager's state to its storage file. run builds an XML memento under the
 * datasources root, with a current child holding the current data source's name when there is one.
 * It then adds one datasource child for each data source whose helper label matches a registered
 * helper, and writes the result over the file. Errors are caught and kept for the caller to read
 * through getError, as in DataSourceLoader.
 */
package com.syvovik.core;

import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.newds.DatasourceException;

import java.io.FileWriter;
import java.util.Iterator;

import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

final class DataSourceSaver implements Runnable {

    private DatasourceException error;

    private final ClassLoader classLoader;
    final DataSourceManager owner;
    /**
     * These tag and key names must match the ones DataSourceLoader reads, or saved entries will
     * not be found on load.
     */
    private static final String DATA_SOURCE_TAG;
    private static final String ERROR_PREFIX;
    private static final String CURRENT_TAG;
    private static final String NAME_KEY;
    private static final String ROOT_TAG;

    private DataSourceSaver(DataSourceManager datasourceManager,
	    ClassLoader classLoader) {
	super();
	this.owner = datasourceManager;
	this.error = null;
	this.classLoader = classLoader;
    }

    // Package-level entry point; the last argument is ignored.
    DataSourceSaver(DataSourceManager datasourceManager,
	    ClassLoader classLoader, DataSourceSaver ignored) {
	this(datasourceManager, classLoader);
    }

    @Override
    public void run() {
	Thread.currentThread().setContextClassLoader(classLoader);

	try {
	    XMLMemento memento = XMLMemento.createWriteRoot(ROOT_TAG);

	    // The current child is written before the entries, and it is left out when no data source
	    // is current.
	    if (owner.getCurrentDataSource() != null)
		memento.createChild(CURRENT_TAG).putString(NAME_KEY,
			owner.getCurrentDataSource().getName());

	    Iterator<IDataSource> iter = owner.dataSources.iterator();
	    while (iter.hasNext()) {

		IDataSource datasource = iter.next();

		IDataSourceHelper helper = owner.findHelper(datasource
			.getHelperLabel());

		// A data source with no matching helper is left out of the file, so it is gone after the
		// next load.
		if (helper != null) {
		    IMemento m = memento.createChild(DATA_SOURCE_TAG);

		    // The helper's own memento is copied into the child, so what each entry holds,
		    // including the helper attribute the loader looks up, comes from the helper.
		    m.putMemento(helper.saveDataSource(datasource));
		}
	    }

	    // FileWriter replaces the previous contents, and the memento is fully built before the
	    // file is opened.
	    FileWriter writer = new FileWriter(owner.storageFile
		    .toFile());

	    memento.save(writer);
	    writer.close();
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
		key = 88;
		break;
	    case 1:
		key = 3;
		break;
	    case 2:
		key = 94;
		break;
	    case 3:
		key = 49;
		break;
	    default:
		key = 47;
		break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
    }

    static {
	ERROR_PREFIX = decode("");
	NAME_KEY = "name";
	DATA_SOURCE_TAG = "datasource";
	CURRENT_TAG = "current";
	ROOT_TAG = "datasources";
    }
}
