/*
 * Plug-in contract for one kind of data source. It creates, copies, saves and restores sources,
 * supplies the editors, wizard page and query wizard the UI shows for them, and runs field queries
 * and report fills against them.
 */
package com.syvovik.core.shared.datasource;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IQuery;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.newds.DatasourceException;
import com.syvovik.model.structure.IReportParameter;

import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;

/**
 * DataSource extension support.
 */
public interface IDataSourceHelper {

	public abstract String getName();

	public abstract void setName(String name);

	public abstract String getLabel();

	public abstract void setLabel(String label);

	public abstract Image getIcon();

	public abstract IDataSource createDataSource();

	/**
	 * Together with saveDataSource, this stores a source as an Eclipse IMemento and restores it
	 * from one.
	 */
	public abstract IDataSource loadDataSource(IMemento memento);

	public abstract IDataSource copyDataSource(IDataSource ds);

	public abstract String getId();

	public abstract IDataSourceWizardPage createWizardPage();

	/**
	 * Editors created here receive the table viewer that AbstractDataSourceEditor.refresh updates.
	 */
	public abstract AbstractDataSourceEditor createSourceEditor(
			Composite p, TableViewer sources);

	/**
	 * Although it is named dataSet, the argument is a query; AbstractDataSetEditor reads the data
	 * set from it.
	 */
	public abstract AbstractDataSetEditor createSetEditor(
			Composite parent, IQuery dataSet);

	public abstract IMemento saveDataSource(IDataSource dataSource);
	
	public abstract boolean isSupported();

	public abstract IQueryWizard createQueryWizard(
			IDataSource dataSource, IDataSet dataSet);

	/**
	 * Fills a compiled JasperReports report with data from ds, passing the raw parameters map into
	 * the fill; both DatasourceException and JRException can be thrown.
	 */
	public abstract JasperPrint fillReport(JasperReport jasperReport,
			IDataSource ds, Map parameters) throws DatasourceException, JRException;

	/**
	 * Returns the fields that a query text yields, given the report parameters and their values;
	 * failures are reported as DatasourceException.
	 */
	public abstract List<IReportField> queryFields(
			IDataSource dataSource, String queryText,
			List<IReportParameter> parameters, Map<String, Object> values) throws DatasourceException;

	/**
	 * Creates a child composite of parent from the same source, query text, parameter list and
	 * value map that queryFields takes.
	 */
	public abstract Composite createParameterPanel(Composite parent, IDataSource ds, 
			String queryText, List<IReportParameter> parameters, Map<String, Object> values);

}
