package com.syvovik.core.shared.extensions;

import com.syvovik.model.structure.IReportParameter;

/**
 * Interface used to store a parameter validation result.
 */
public interface ParameterValidationResult {

	/**
	 * Parameter which was validated.
	 * 
	 * @return The parameter
	 */
	public IReportParameter getParameter();

	/**
	 * Display message.
	 * 
	 * @return The message
	 */
	public String getMessage();

}
