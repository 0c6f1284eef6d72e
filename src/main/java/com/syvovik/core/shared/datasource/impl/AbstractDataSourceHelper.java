package com.syvovik.core.shared.datasource.impl;

import com.syvovik.core.gui.QueryEditorPanel;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.datasource.AbstractDataSetEditor;
import com.syvovik.core.shared.datasource.AbstractDataSourceEditor;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.core.shared.datasource.IDataSourceWizardPage;
import com.syvovik.core.shared.datasource.IQueryWizard;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IQuery;
import com.syvovik.model.structure.IReportParameter;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

/**
 * What the helpers of this package share: their names, how a data source is stored in a memento (the data-source
 * store writes one per data source, with the helper's label under {@value #HELPER_KEY}), copies, the wizard page
 * and the editor (built on the helper's {@link DataSourceForm}), the query dialog and the parameter panel.
 *
 * @param <T> the kind of data source the helper makes
 */
public abstract class AbstractDataSourceHelper<T extends BasicDataSource> implements IDataSourceHelper {

	/** The key of the helper's label in a stored data source (what the data-source loader reads). */
	public static final String HELPER_KEY = "helper";

	static final String NAME_KEY = "name";

	static final String DESCRIPTION_KEY = "description";

	private static final String MEMENTO_TYPE = "datasource";

	private static final String ICON = "icons/datasource.gif";

	private final Class<T> type;

	private String name;

	private String label;

	protected AbstractDataSourceHelper(final Class<T> type, final String name, final String label) {
		this.type = type;
		this.name = name;
		this.label = label;
	}

	/** A new data source of this kind, with its defaults and no name. */
	protected abstract T newDataSource();

	/** Writes the settings of the kind of data source (not its name and description). */
	protected abstract void saveSettings(T dataSource, IMemento memento);

	/** Reads what {@link #saveSettings} wrote. */
	protected abstract void loadSettings(IMemento memento, T dataSource);

	/** The form the wizard page and the editor of this kind of data source show. */
	protected abstract DataSourceForm createForm();

	/** The data source as the kind this helper makes. */
	protected final T cast(final IDataSource dataSource) {
		return type.cast(dataSource);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setLabel(final String label) {
		this.label = label;
	}

	/** The id of the helper, also the name of its wizard page. */
	@Override
	public String getId() {
		return ReportingCorePlugin.PLUGIN_ID + ".datasource." + name;
	}

	@Override
	public Image getIcon() {
		return ReportingCorePlugin.getImage(ICON);
	}

	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public IDataSource createDataSource() {
		return newDataSource();
	}

	@Override
	public IMemento saveDataSource(final IDataSource dataSource) {
		final T source = cast(dataSource);
		final XMLMemento memento = XMLMemento.createWriteRoot(MEMENTO_TYPE);
		memento.putString(HELPER_KEY, label);
		memento.putString(NAME_KEY, source.getName());
		if (source.getDescription() != null) {
			memento.putString(DESCRIPTION_KEY, source.getDescription());
		}
		saveSettings(source, memento);
		return memento;
	}

	@Override
	public IDataSource loadDataSource(final IMemento memento) {
		final T source = newDataSource();
		source.setName(memento.getString(NAME_KEY));
		source.setDescription(memento.getString(DESCRIPTION_KEY));
		loadSettings(memento, source);
		return source;
	}

	/** A data source with the same name and settings, in no registry. */
	@Override
	public IDataSource copyDataSource(final IDataSource dataSource) {
		return loadDataSource(saveDataSource(dataSource));
	}

	@Override
	public IDataSourceWizardPage createWizardPage() {
		return new DataSourceWizardPage(this, createForm());
	}

	@Override
	public AbstractDataSourceEditor createSourceEditor(final Composite p, final TableViewer sources) {
		return new DataSourceEditor(p, sources, createForm());
	}

	@Override
	public AbstractDataSetEditor createSetEditor(final Composite parent, final IQuery dataSet) {
		return new QueryEditorPanel(parent, dataSet);
	}

	@Override
	public IQueryWizard createQueryWizard(final IDataSource dataSource, final IDataSet dataSet) {
		return new QueryDialog(ReportingCorePlugin.getActiveShell(), dataSet);
	}

	/**
	 * A panel with a text for each parameter the user gives a value (the parameters the report declares, not the
	 * built-in ones); what is typed goes into {@code values}, converted to the parameter's class.
	 */
	@Override
	public Composite createParameterPanel(final Composite parent, final IDataSource ds, final String queryText,
			final List<IReportParameter> parameters, final Map<String, Object> values) {
		final Composite panel = new Composite(parent, SWT.NONE);
		panel.setLayout(new GridLayout(2, false));
		for (final IReportParameter parameter : parameters) {
			if (parameter.isSystemDefined()) {
				continue;
			}
			new Label(panel, SWT.NONE).setText(parameter.getName() + ":");
			final Text text = new Text(panel, SWT.BORDER);
			text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			final Object value = values.get(parameter.getName());
			text.setText(value == null ? "" : String.valueOf(value));
			text.addListener(SWT.Modify, event -> values.put(parameter.getName(),
					toValue(text.getText(), parameter.getValueClassName())));
		}
		return panel;
	}

	/** A typed value as an object of the class the parameter declares (a string when it is no simple class). */
	static Object toValue(final String text, final String className) {
		if (text.length() == 0) {
			return null;
		}
		try {
			if (Integer.class.getName().equals(className)) {
				return Integer.valueOf(text.trim());
			}
			if (Long.class.getName().equals(className)) {
				return Long.valueOf(text.trim());
			}
			if (Double.class.getName().equals(className)) {
				return Double.valueOf(text.trim());
			}
			if (BigDecimal.class.getName().equals(className)) {
				return new BigDecimal(text.trim());
			}
		} catch (final NumberFormatException e) {
			return null;
		}
		if (Boolean.class.getName().equals(className)) {
			return Boolean.valueOf(text.trim());
		}
		return text;
	}

	@Override
	public String toString() {
		return label;
	}
}
