package com.syvovik.model.query;

import com.syvovik.model.newds.DatasourceException;
import com.syvovik.model.newds.RJField;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * The rows a query found, read one after the other: {@link #next()} moves to the following row, {@link #getValue}
 * reads a field of the current row.
 */
public class RJQueryData {

	private final Iterator<? extends Map<String, ?>> rows;

	private Map<String, ?> current;

	public RJQueryData(final Iterable<? extends Map<String, ?>> rows) {
		this.rows = rows == null ? Collections.<Map<String, ?>>emptyIterator() : rows.iterator();
	}

	/** Moves to the next row; false when there is none left. */
	public boolean next() throws DatasourceException {
		if (rows.hasNext()) {
			current = rows.next();
			return true;
		}
		current = null;
		return false;
	}

	/**
	 * The value of the field in the current row, null when the row has none.
	 *
	 * @throws DatasourceException when there is no current row, or the value is not of the field's class
	 */
	public Object getValue(final RJField field) throws DatasourceException {
		if (current == null) {
			throw new DatasourceException("No current row to read field " + field.getName() + " from");
		}
		Object value = current.get(field.getName());
		if (value != null && field.getValueClassName() != null) {
			Class<?> valueClass = loadClass(field.getValueClassName());
			if (valueClass != null && !valueClass.isInstance(value)) {
				throw new DatasourceException("Field " + field.getName() + " holds a " + value.getClass().getName()
						+ ", not a " + field.getValueClassName());
			}
		}
		return value;
	}

	private static Class<?> loadClass(final String name) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			return Class.forName(name, false, loader != null ? loader : RJQueryData.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			// a class the report's class path does not reach: the value is passed on unchecked
			return null;
		} catch (LinkageError e) {
			return null;
		}
	}
}
