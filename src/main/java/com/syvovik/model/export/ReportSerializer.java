package com.syvovik.model.export;

import com.syvovik.model.structure.ReportTemplate;

/**
 * Writes a report template in its file form.
 */
public interface ReportSerializer {

	byte[] serialize(ReportTemplate template) throws SerializerException;

	/**
	 * Checks that the template makes a valid report.
	 *
	 * @throws SerializerValidationException listing the faults, when it does not
	 */
	void validate(ReportTemplate template) throws SerializerException, SerializerValidationException;
}
