package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.BasicReportElementFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.requests.CreationFactory;

/**Creates a labelled text field: a static text (the label) and a text field beside it.
 */
public final class TextFieldCreationFactory implements CreationFactory {

	private final BasicReportElementFactory factory;
	private final String type;

	public TextFieldCreationFactory(final BasicReportElementFactory factory, final String type) {
		this.factory = factory;
		this.type = type;
	}

	@Override
	public Object getNewObject() {
		final List<Object> pair = new ArrayList<Object>(2);
		pair.add(factory.createStaticText());
		pair.add(factory.createTextField());
		return pair;
	}

	@Override
	public Object getObjectType() {
		return type;
	}
}
