package com.syvovik.model.structure.basic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.ResizableReportElement;
import com.syvovik.model.structure.subreport.ReturnValue;

/**
 * A subreport (JRXML {@code <subreport>}): the report its expression names, filled with the given parameters from a
 * data source or a connection expression; its return values copy subreport variables into the master report.
 */
public class Subreport extends ResizableReportElement {

	/** The ids of a subreport's properties. */
	public enum Properties {
		SUBREPORT_EXPRESSION, PARAMETERS, PARAMETERS_MAP_EXPRESSION, RETURN_VALUES, RUN_TO_BOTTOM,
		DATA_SOURCE_EXPRESSION, CONNECTION_EXPRESSION
	}

	private Expression subreportExpression;

	private Map<String, JasperExpression> parameters = new LinkedHashMap<String, JasperExpression>();

	private Expression parametersMapExpression;

	private List<ReturnValue> returnValues = new ArrayList<ReturnValue>();

	private Boolean runToBottom;

	private Expression dataSourceExpression;

	private Expression connectionExpression;

	public Expression getSubreportExpression() {
		return subreportExpression;
	}

	public Expression getExpression() {
		return subreportExpression;
	}

	public void setSubreportExpression(final Expression expression) {
		Expression old = subreportExpression;
		subreportExpression = expression;
		firePropertyChange(Properties.SUBREPORT_EXPRESSION, old, expression);
	}

	/** The parameters passed to the subreport, by name, in order (a copy: set them back to change them). */
	public Map<String, JasperExpression> getParameters() {
		return new LinkedHashMap<String, JasperExpression>(parameters);
	}

	public void setParameters(final Map<String, JasperExpression> parameters) {
		Map<String, JasperExpression> old = this.parameters;
		this.parameters = parameters == null ? new LinkedHashMap<String, JasperExpression>()
				: new LinkedHashMap<String, JasperExpression>(parameters);
		firePropertyChange(Properties.PARAMETERS, old, getParameters());
	}

	public Expression getParametersMapExpression() {
		return parametersMapExpression;
	}

	public void setParametersMapExpression(final Expression expression) {
		Expression old = parametersMapExpression;
		parametersMapExpression = expression;
		firePropertyChange(Properties.PARAMETERS_MAP_EXPRESSION, old, expression);
	}

	/** The return values (a copy: set them back to change them). */
	public List<ReturnValue> getReturnValues() {
		return new ArrayList<ReturnValue>(returnValues);
	}

	public void setReturnValues(final List<ReturnValue> returnValues) {
		List<ReturnValue> old = Collections.unmodifiableList(this.returnValues);
		this.returnValues = returnValues == null ? new ArrayList<ReturnValue>()
				: new ArrayList<ReturnValue>(returnValues);
		firePropertyChange(Properties.RETURN_VALUES, old, getReturnValues());
	}

	/** Whether the subreport stretches to the bottom of its band; {@code null} when unset. */
	public Boolean getRunToBottom() {
		return runToBottom;
	}

	public void setRunToBottom(final Boolean runToBottom) {
		Boolean old = this.runToBottom;
		this.runToBottom = runToBottom;
		firePropertyChange(Properties.RUN_TO_BOTTOM, old, runToBottom);
	}

	public Expression getDataSourceExpression() {
		return dataSourceExpression;
	}

	/** Sets the data source expression; a subreport has a data source or a connection, not both. */
	public void setDataSourceExpression(final Expression expression) {
		Expression old = dataSourceExpression;
		dataSourceExpression = expression;
		firePropertyChange(Properties.DATA_SOURCE_EXPRESSION, old, expression);
		if (expression != null) {
			setConnectionExpression(null);
		}
	}

	public Expression getConnectionExpression() {
		return connectionExpression;
	}

	/** Sets the connection expression; a subreport has a data source or a connection, not both. */
	public void setConnectionExpression(final Expression expression) {
		Expression old = connectionExpression;
		connectionExpression = expression;
		firePropertyChange(Properties.CONNECTION_EXPRESSION, old, expression);
		if (expression != null) {
			setDataSourceExpression(null);
		}
	}
}
