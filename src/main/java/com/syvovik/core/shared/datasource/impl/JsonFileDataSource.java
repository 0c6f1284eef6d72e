package com.syvovik.core.shared.datasource.impl;

import java.io.File;

/**
 * A JSON document in a file. A data set's query (language {@code json}) selects the nodes of the document that make
 * the records; a field reads the member of the record named by its description, else by its name.
 */
public class JsonFileDataSource extends BasicDataSource {

	private String path;

	public JsonFileDataSource() {
		super(JsonDataSourceHelper.LABEL);
	}

	/** The path of the JSON file. */
	public String getPath() {
		return path;
	}

	public void setPath(final String path) {
		this.path = path;
	}

	public File getFile() {
		return path == null ? null : new File(path);
	}
}
