/*
 * Stores a data set's query text and language. getQueryText and setQueryText delegate to getText
 * and setText, while getDataSourceType and setSourceName read and write the language. Each setter
 * reports the old and new value through firePropertyChange.
 */
package com.syvovik.model.data.impl;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IQuery;

/**
 * The query of a data set. A new query has an empty text and no language; the text is never null.
 */
public class QueryImpl extends AbstractPropertyElement implements IQuery {

	private final IDataSet dataSet;

	private String text;

	private String language;

	public QueryImpl(final IDataSet dataSet) {
		this(dataSet, null, null);
	}

	public QueryImpl(final IDataSet dataSet, final String text, final String language) {
		this.dataSet = dataSet;
		this.text = text == null ? "" : text;
		this.language = language;
	}

	@Override
	public IDataSet getDataSet() {
		return dataSet;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void setText(final String text) {
		String oldText = this.text;
		// Null becomes empty here as in the constructor, and the event carries the stored value,
		// so listeners receive "" rather than null.
		this.text = text == null ? "" : text;
		firePropertyChange(Properties.TEXT, oldText, this.text);
	}

	@Override
	public String getQueryText() {
		return getText();
	}

	@Override
	public void setQueryText(final String text) {
		setText(text);
	}

	@Override
	public String getDataSourceType() {
		return language;
	}

	@Override
	public void setSourceName(final String language) {
		String oldLanguage = this.language;
		// The language is stored as given, null included, unlike the text.
		this.language = language;
		firePropertyChange(Properties.LANGUAGE, oldLanguage, language);
	}
}
