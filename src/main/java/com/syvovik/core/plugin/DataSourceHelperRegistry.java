package com.syvovik.core.plugin;

import com.syvovik.core.shared.datasource.IDataSourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of data source the designer knows: the {@link IDataSourceHelper}s contributed to the extension point
 * {@value #EXTENSION_POINT} of this plug-in (element {@code helper}, attribute {@code class}), created once.
 */
public final class DataSourceHelperRegistry {

	public static final String EXTENSION_POINT = "dataSourceHelpers";

	private List<IDataSourceHelper> helpers;

	public synchronized List<IDataSourceHelper> getHelpers() {
		if (helpers == null) {
			final List<IDataSourceHelper> supported = new ArrayList<IDataSourceHelper>();
			for (IDataSourceHelper helper : ReportingCorePlugin.createExtensions(EXTENSION_POINT,
					IDataSourceHelper.class)) {
				if (helper.isSupported()) {
					supported.add(helper);
				}
			}
			helpers = Collections.unmodifiableList(supported);
		}
		return helpers;
	}

}
