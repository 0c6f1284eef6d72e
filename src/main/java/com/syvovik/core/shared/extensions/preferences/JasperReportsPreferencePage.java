package com.syvovik.core.shared.extensions.preferences;

import com.syvovik.core.gui.ClassPathPanel;
import com.syvovik.core.gui.ConfigurationFieldEditor;
import com.syvovik.core.gui.PropertyChoiceFieldEditor;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.configuration.ConfigurationProperty;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The JasperReports settings the engine reads when it compiles: where the compiler's class path comes from, the
 * class path added to it, and the JasperReports properties.
 */
public class JasperReportsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public JasperReportsPreferencePage() {
		super(GRID);
		setPreferenceStore(ReportingCorePlugin.getDefault().getPreferenceStore());
	}

	@Override
	protected void createFieldEditors() {
		addField(new PropertyChoiceFieldEditor("classPathOrigin", "Compiler class path:", getFieldEditorParent()));
		addField(new ClassPathPanel("classPath", "Class path:", "Choose a folder of classes", getFieldEditorParent()));
		addField(new ConfigurationFieldEditor(ConfigurationProperty.NAMES_KEY, "Properties:", getFieldEditorParent()));
	}

	@Override
	public void init(final IWorkbench workbench) {
	}
}
