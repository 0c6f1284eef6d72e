/*
 * Immutable pairing of a report parameter with a validation message, exposed through the
 * ParameterValidationResult interface.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.core.shared.extensions.ParameterValidationResult;
import com.syvovik.model.structure.IReportParameter;

public class ReportParameterValidationResultImpl implements ParameterValidationResult
{

    /**
     * Both fields are set once in the constructor and stored as given, including null.
     */
    final IReportParameter parameter;
    final String message;

    public ReportParameterValidationResultImpl(IReportParameter parameter, String message)
    {
        this.parameter = parameter;
        this.message = message;
    }

    @Override
    public IReportParameter getParameter()
    {
        return parameter;
    }

    @Override
    public String getMessage()
    {
        return message;
    }

}
