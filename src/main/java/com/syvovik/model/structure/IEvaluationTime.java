package com.syvovik.model.structure;

import com.syvovik.model.basic.IPropertyElement;

/** When an element's expression is evaluated (JRXML {@code evaluationTime} and {@code evaluationGroup}). */
public interface IEvaluationTime extends IPropertyElement {

	/** The ids of the properties. */
	enum Properties {
		EVALUATION_TIME, EVALUATION_GROUP
	}

	EvaluationTime getEvaluationTime();

	void setEvaluationTime(EvaluationTime time);

	/** The name of the group at whose end the expression is evaluated (with {@link EvaluationTime#GROUP}). */
	String getEvaluationGroup();

	void setEvaluationGroup(String group);
}
