package com.syvovik.model.data;

import com.syvovik.model.expressions.Expression;

/**
 * A group of a data set's rows: the rows whose expression gives the same value.
 */
public interface ISubDatasetGroup {

	String getName();

	Expression getExpression();

	/** The text of the first column of the groups table: the name. */
	String a();

	/** The text of the second column of the groups table: the expression's text. */
	String b();
}
