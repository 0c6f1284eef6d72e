/*
 * Keeps the in-memory list of data sources, the current one and a set of change listeners, and
 * stores them in an XML file through DataSourceLoader and DataSourceSaver. The public changes add,
 * remove and setCurrentDataSource update the list or the current pointer, rewrite the whole file
 * and then notify every listener. The package-level addDataSource and applyDataSource take a flag
 * so the loader can change state without saving. initialize fills the list from the file or, if
 * that leaves it empty, from a default entry.
 */
package com.syvovik.core;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IDataSourceRegistry;
import com.syvovik.model.data.IDataSourceRegistryListener;
import com.syvovik.model.newds.DatasourceException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IPath;

public class DataSourceManager implements IDataSourceRegistry {

    private final List<IDataSourceHelper> helpers;

    /**
     * This list is package-visible so the loader and saver read it directly, and getDataSources
     * hands out this same list.
     */
    List<IDataSource> dataSources = new ArrayList<IDataSource>();

    private IDataSource currentDataSource;

    Set<IDataSourceRegistryListener> listeners =
	    new HashSet<IDataSourceRegistryListener>();

    final IPath storageFile;

    public static boolean active;
    private static final String DEFAULT_HELPER_LABEL;
    private static final String DEFAULT_DATA_SOURCE_NAME;

    /**
     * Takes the helpers from the plugin's helper registry and stores data in datasources.xml under
     * the plugin's state location.
     */
    public DataSourceManager() {
	this(ReportingCorePlugin.getDefault().getHelperRegistry().getHelpers(),
		ReportingCorePlugin.getDefault().getStateLocation().append("datasources.xml"));
    }

    /** A registry of the given helpers that stores its data sources in the given file. */
    DataSourceManager(List<IDataSourceHelper> helpers, IPath storageFile) {
	this.helpers = helpers;
	this.storageFile = storageFile;
    }

    @Override
    public void initialize() throws DatasourceException {
	load();

	// Only a list that is still empty after loading gets the default, and if no helper carries
	// DEFAULT_HELPER_LABEL nothing is created.
	if (dataSources.isEmpty()) {
	    IDataSourceHelper helper = findHelper(DEFAULT_HELPER_LABEL);

	    if (helper != null) {
		IDataSource datasource = helper.createDataSource();

		datasource.setName(DEFAULT_DATA_SOURCE_NAME);

		// add and setCurrentDataSource each save and notify, so this path writes the file twice
		// before the final notification below.
		add(datasource);
		setCurrentDataSource(datasource);
	    }
	}

	notifyListeners();
    }

    @Override
    public void save() throws DatasourceException {
	saveAll();
    }

    public IDataSource findByName(String name) {
	if (name != null && name.length() > 0) {
	    Iterator<IDataSource> iter = dataSources.iterator();
	    while (iter.hasNext()) {
		IDataSource datasource = iter.next();

		// Matching is case-sensitive here, unlike isNameAvailable, and a null or empty name
		// returns null without searching.
		if (name.equals(datasource.getName()))
		    return datasource;
	    }
	}

	return null;
    }

    @Override
    public void add(IDataSource datasource) throws DatasourceException {
	addDataSource(datasource, true);
    }

    public void addDataSource(IDataSource datasource, boolean global)
	    throws DatasourceException {
	// An entry already present by equals is not added twice, but a global call still saves and
	// notifies.
	if (!containsDataSource(datasource)) {
	    dataSources.add(datasource);
	    datasource.attachRegistry(this);
	}

	if (global) {
	    saveAll();
	    notifyListeners();
	}
    }

    public boolean containsDataSource(IDataSource datasource) {
	Iterator<IDataSource> iter = dataSources.iterator();
	while (iter.hasNext()) {
	    if (iter.next().equals(datasource))
		return true;
	}
	return false;
    }

    @Override
    public List<IDataSource> getDataSources() {
	return dataSources;
    }

    @Override
    public boolean isNameAvailable(String name) {
	Iterator<IDataSource> iter = dataSources.iterator();
	while (iter.hasNext()) {
	    IDataSource datasource = iter.next();

	    // The comparison is case-insensitive: with an entry named Report, both report and REPORT
	    // are unavailable.
	    if (datasource.getName().equalsIgnoreCase(name)) {
		return false;
	    }
	}

	return true;
    }

    @Override
    public void remove(IDataSource datasource) throws DatasourceException {
	dataSources.remove(datasource);
	datasource.detachRegistry(this);

	// make sure the removed datasource is no longer the current datasource
	if (isCurrentDataSource(datasource))
	    applyDataSource(null, false);

	saveAll();

	notifyListeners();
    }

    private void load() throws DatasourceException {
	final ClassLoader classLoader = getClass().getClassLoader();

	Runnable r = new DataSourceLoader(this, classLoader, null);
	// Thread.run executes on the current thread, so loading completes before the error check, and
	// the loader reports failure through getError instead of throwing.
	new Thread(r).run();

        if (((DataSourceLoader) r).getError() != null)
            throw ((DataSourceLoader) r).getError();
    }

    public void saveAll() throws DatasourceException {
	final ClassLoader classLoader = getClass().getClassLoader();
	Runnable r = new DataSourceSaver(this, classLoader, null);
	new Thread(r).run();

        if (((DataSourceSaver) r).getError() != null)
            throw ((DataSourceSaver) r).getError();
    }

    @Override
    public IDataSource getCurrentDataSource() {
	return currentDataSource;
    }

    @Override
    public void setCurrentDataSource(IDataSource dataSource)
	    throws DatasourceException {

	applyDataSource(dataSource, true);
    }

    final void applyDataSource(IDataSource dataSource, boolean global)
	    throws DatasourceException {
	currentDataSource = dataSource;

	if (global) {
	    saveAll();
	    notifyListeners();
	}
    }

    @Override
    public boolean isCurrentDataSource(IDataSource dataSource) {
	// The check uses identity, not equals, and null is never current.
	if (dataSource != null && dataSource == currentDataSource)
	    return true;
	else
	    return false;
    }

    final IDataSourceHelper findHelper(String name) {
	Iterator<IDataSourceHelper> iter = helpers.iterator();
	while (iter.hasNext()) {
	    IDataSourceHelper helper = iter.next();

	    // Labels match case-insensitively and the first match wins; a null name matches nothing,
	    // because equalsIgnoreCase(null) is false.
	    if (helper.getLabel().equalsIgnoreCase(name))
		return helper;
	}

	return null;
    }

    /**
     * Saves all datasources, printing a failure instead of throwing it.
     */
    public void saveSafely(IDataSource dataSource) {
	try {
	    saveAll();
	} catch (Exception e) {
	    // Any failure is printed to standard error and swallowed.
	    e.printStackTrace();
	}
    }

    @Override
    public void addListener(IDataSourceRegistryListener listener) {
	listeners.add(listener);
    }

    public void removeListener(IDataSourceRegistryListener listener) {
	listeners.remove(listener);
    }

    /**
     * Listeners come from a HashSet, so the call order is not defined and each distinct listener
     * is called once.
     */
    private void notifyListeners() {
	Iterator<IDataSourceRegistryListener> iter = listeners.iterator();
	while (iter.hasNext()) {
	    IDataSourceRegistryListener listener = iter.next();

	    listener.registryChanged();
	}
    }

    // Strings are stored XOR-encoded with a five-value rotating key.
    private static String decode(String s) {
	char[] chars = s.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
	    case 0:
		key = 49;
		break;
	    case 1:
		key = 48;
		break;
	    case 2:
		key = 42;
		break;
	    case 3:
		key = 76;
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
	DEFAULT_HELPER_LABEL = "Empty";
	DEFAULT_DATA_SOURCE_NAME = "Default";
    }
}
