package com.syvovik.core.shared.datasource.impl;

/**
 * A data source without data: it yields a number of records in which every field is null (JasperReports'
 * JREmptyDataSource), enough to lay out a report that has no data yet.
 */
public class EmptyDataSource extends BasicDataSource {

	public static final int DEFAULT_RECORD_COUNT = 1;

	private int recordCount = DEFAULT_RECORD_COUNT;

	public EmptyDataSource() {
		super(EmptyDataSourceHelper.LABEL);
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(final int recordCount) {
		if (recordCount < 0) {
			throw new IllegalArgumentException("A record count cannot be negative: " + recordCount);
		}
		this.recordCount = recordCount;
	}
}
