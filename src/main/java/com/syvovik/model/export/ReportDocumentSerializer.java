package com.syvovik.model.export;

import com.syvovik.model.common.EditorContext;
import com.syvovik.model.structure.ReportTemplate;

/**
 * Reads and writes the file of a report template: the template keeps it to save itself.
 */
public interface ReportDocumentSerializer {

	void setEditorContext(EditorContext context);

	ReportTemplate deserialize(byte[] content) throws SerializerException;

	byte[] serialize(ReportTemplate template) throws SerializerException;

	void validate(ReportTemplate template) throws SerializerException, SerializerValidationException;

	String getEncoding();

	String getFileExtension();

	String getContentType();

	void close();
}
