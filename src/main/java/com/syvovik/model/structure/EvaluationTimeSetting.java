/*
 * Holds an element's evaluation time, starting at NOW, and its group name, null until set, as two
 * properties; each setter stores the new value and then fires a property change with the old and
 * new values.
 */
package com.syvovik.model.structure;

import com.syvovik.model.basic.AbstractPropertyElement;

/** The evaluation time of an element: when, and the group for {@link EvaluationTime#GROUP}. */
public class EvaluationTimeSetting extends AbstractPropertyElement implements IEvaluationTime {

	private EvaluationTime time = EvaluationTime.NOW;

	private String group;

	@Override
	public EvaluationTime getEvaluationTime() {
		return time;
	}

	@Override
	public void setEvaluationTime(final EvaluationTime time) {
		// The old value is kept before the assignment so listeners receive both.
		EvaluationTime old = this.time;
		this.time = time;
		firePropertyChange(Properties.EVALUATION_TIME, old, time);
	}

	@Override
	public String getEvaluationGroup() {
		return group;
	}

	@Override
	public void setEvaluationGroup(final String group) {
		String old = this.group;
		this.group = group;
		firePropertyChange(Properties.EVALUATION_GROUP, old, group);
	}
}
