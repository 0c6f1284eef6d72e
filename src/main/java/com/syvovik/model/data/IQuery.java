package com.syvovik.model.data;

import com.syvovik.model.basic.IPropertyElement;

/**
 * The query of a data set: its text, and the language (the kind of data source) that runs it.
 */
public interface IQuery extends IPropertyElement {

	enum Properties {
		TEXT, LANGUAGE
	}

	IDataSet getDataSet();

	String getText();

	void setText(String text);

	/** Same as {@link #getText()}. */
	String getQueryText();

	/** Same as {@link #setText(String)}. */
	void setQueryText(String text);

	/** The language of the query: the kind of data source that runs it. */
	String getDataSourceType();

	/** Sets the language of the query from the kind of data source chosen for it. */
	void setSourceName(String language);
}
