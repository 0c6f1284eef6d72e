package com.syvovik.core.shared.ui;

import com.syvovik.core.shared.extensions.editor.EditorException;
import com.syvovik.core.shared.extensions.editor.SyvoVikReportEditor;
import com.syvovik.model.structure.ReportTemplate;

import java.io.File;

import net.sf.jasperreports.engine.JasperPrint;

import org.eclipse.ui.IEditorInput;

/**
 * The input of the report editor: a report template kept in a file, which it loads, saves and fills.
 */
public interface ReportInput extends IEditorInput {

	/** The template of the report, loaded on first use. */
	ReportTemplate getTemplate() throws EditorException;

	/** Whether the template changed since it was loaded or saved. */
	boolean isModified();

	/** The editor that shows this input. */
	void setEditor(SyvoVikReportEditor editor);

	/** Writes the template to its file. */
	ReportInput save() throws EditorException;

	/** Writes the template to the given file, which becomes this input's file. */
	ReportInput saveAs(String absolutePath) throws EditorException;

	File getFile();

	/** Fills the report with the active data source, after asking the parameters to prompt; null when cancelled. */
	JasperPrint fillReport();
}
