/*
 * Adapts a report query result to the JasperReports data source interface, so the report engine
 * can pull rows and field values from it. It caches one field object per field name.
 */
package com.syvovik.core.gui;

import com.syvovik.model.newds.DatasourceException;
import com.syvovik.model.newds.RJField;
import com.syvovik.model.newds.impl.DefaultRJFieldImpl;
import com.syvovik.model.query.RJQueryData;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

class RJQueryDataSource implements JRDataSource
{
	private final RJQueryData queryData;
	/**
	 * Maps field names to field objects so that every row reuses the same object for a name.
	 */
	private Map fieldCache;

	RJQueryDataSource(RJQueryData queryData)
	{
		this.queryData = queryData;
		fieldCache = new HashMap();
	}

	public Object getFieldValue(JRField field) throws JRException
	{
		try
		{
			RJField f = (RJField) fieldCache.get(field.getName());
			if (f == null)
			{
				// create a new field
				f = new DefaultRJFieldImpl(null, field.getName(), field
						.getValueClassName());
				fieldCache.put(field.getName(), f);
			}

			// Reads the field from the row the cursor is on, so next must have been called first.
			return queryData.getValue(f);
		}
		catch (DatasourceException e)
		{
			e.printStackTrace();
			// The datasource error is printed and then wrapped, because the engine interface
			// allows only JRException.
			throw new JRException(e);
		}
	}

	public boolean next() throws JRException
	{
		try
		{
			// False ends iteration, and the engine stops asking for field values.
			return queryData.next();
		}
		catch (DatasourceException e)
		{
			e.printStackTrace();
			throw new JRException(e);
		}
	}
}
