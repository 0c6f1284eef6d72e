package com.syvovik.model.structure;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;

/** A parameter passed to a dataset run or a subreport: a parameter name and a value expression. */
public interface IParameterElement {

	String getName();

	void setName(String name);

	Expression getExpression();

	void setExpression(JasperExpression expression);
}
