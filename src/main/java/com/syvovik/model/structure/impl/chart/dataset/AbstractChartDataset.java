/*
 * Holds what every chart dataset shares: the dataset run that feeds it, when its data start over
 * (the reset type) and when it increments (an increment scope and an optional condition). Each
 * setter stores the new value and fires a property change with the old one, so subclasses only add
 * their series or expressions. A new dataset resets per report and uses the default increment
 * scope, and it has no run and no condition.
 */
package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.ResetType;
import com.syvovik.model.structure.chart.dataset.IChartDataset;

/**
 * Base of the chart datasets: the dataset run that feeds the chart and when the chart's data start over.
 */
public abstract class AbstractChartDataset extends AbstractPropertyElement implements IChartDataset {

	private DatasetRun datasetRun;

	/**
	 * Starts at REPORT, so a dataset that never has a reset type set still has one.
	 */
	private ResetType resetType = ResetType.REPORT;

	@Override
	public DatasetRun getDatasetRun() {
		return datasetRun;
	}

	@Override
	public void setDatasetRun(final DatasetRun datasetRun) {
		DatasetRun old = this.datasetRun;
		this.datasetRun = datasetRun;
		firePropertyChange(Properties.DATASET_RUN, old, datasetRun);
	}

	@Override
	public ResetType getResetType() {
		return resetType;
	}

	@Override
	public void setResetType(final ResetType resetType) {
		ResetType old = this.resetType;
		this.resetType = resetType;
		firePropertyChange(Properties.RESET_TYPE, old, resetType);
	}

	private com.syvovik.model.structure.IncrementScope incrementScope = com.syvovik.model.structure.IncrementScope.DEFAULT;

	private com.syvovik.model.expressions.Expression incrementWhenExpression;

	@Override
	public com.syvovik.model.structure.IncrementScope getIncrementScope() {
		return incrementScope;
	}

	@Override
	public void setIncrementScope(final com.syvovik.model.structure.IncrementScope incrementScope) {
		com.syvovik.model.structure.IncrementScope old = this.incrementScope;
		this.incrementScope = incrementScope;
		// The increment scope is reported under INCREMENT_TYPE, a name that does not match the
		// field, so listeners must watch that constant.
		firePropertyChange(Properties.INCREMENT_TYPE, old, incrementScope);
	}

	@Override
	public com.syvovik.model.expressions.Expression getIncrementWhenExpression() {
		return incrementWhenExpression;
	}

	@Override
	public void setIncrementWhenExpression(final com.syvovik.model.expressions.Expression expression) {
		com.syvovik.model.expressions.Expression old = this.incrementWhenExpression;
		this.incrementWhenExpression = expression;
		firePropertyChange(Properties.INCREMENT_WHEN_EXPRESSION, old, expression);
	}
}
