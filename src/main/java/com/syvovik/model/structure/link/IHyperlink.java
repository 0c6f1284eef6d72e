package com.syvovik.model.structure.link;

import java.util.List;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;

/** The hyperlink of an element: where it leads and the parameters it passes. */
public interface IHyperlink extends IPropertyElement {

	/** The ids of the hyperlink's properties. */
	enum Properties {
		HYPERLINK_REFERENCE_EXPRESSION, HYPERLINK_PARAMETERS
	}

	Expression getReferenceExpression();

	void setReferenceExpression(Expression expression);

	List<HyperlinkParameter> getHyperlinkParameters();

	void setHyperlinkParameters(List<HyperlinkParameter> parameters);
}
