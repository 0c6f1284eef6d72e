package com.syvovik.model.export;

import com.syvovik.model.common.EditorContext;
import com.syvovik.model.structure.ReportTemplate;

/**
 * Reads a report template from its file form.
 */
public interface ReportDeserializer {

	/** The context the templates it reads are edited in. */
	void setEditorContext(EditorContext context);

	ReportTemplate deserialize(byte[] content) throws SerializerException;
}
