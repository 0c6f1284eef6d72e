/*
 * Wizard page where the user picks a data set from a combo. createControl builds a two-column grid
 * with a caption and a ComboViewer whose input is the ReportTemplate adapted from the active
 * editor. It hands this page to the viewer's label provider, content provider and selection
 * listener. getDataSet returns the dataSet field, which this class never assigns itself.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * A wizard page that selects a data set.
 */
public final class DataSetWizardPage extends WizardPage 
{
	/**
	 * Package-visible so other classes in the package can record the chosen data set; it stays
	 * null until one does.
	 */
	IDataSet dataSet;
	
	public static boolean autoSwitch;

	protected DataSetWizardPage(String arg) {
		super(arg);
	}
	
	public void createControl(Composite composite) 
	{
		boolean disabled = DataSetWizardPage.autoSwitch;
		Composite surface = new Composite(composite, SWT.NONE);
		// The wizard framework needs the page's control set here before it can show the page.
		setControl(surface);
		surface.setLayout(new GridLayout(2, false));

		Label caption = new Label(surface, SWT.NONE);
		caption.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false, 1, 1));
		caption.setText(pageLabel);
		
		final ComboViewer viewer = new ComboViewer(surface);  
		viewer.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		viewer.setLabelProvider(new DataSetLabelProvider(this));
		viewer.setContentProvider(new DataSetContentProvider(this));
		// Each step of this chain must return non-null, so the page can only be built while a
		// workbench editor is active.
		viewer.setInput((ReportTemplate) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getAdapter(ReportTemplate.class));
		viewer.addSelectionChangedListener(new DataSetSelectionListener(this, viewer));
			
		if (disabled) 
			DebugFlags.enabled = !DebugFlags.enabled;
	}
	
	public IDataSet getDataSet() {
		return dataSet;
	}
	
	private static final String pageLabel;

	/* The string is stored masked and unmasked when the class is loaded. */
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 104;
				break;
			case 1:
				key = 39;
				break;
			case 2:
				key = 35;
				break;
			case 3:
				key = 46;
				break;
			default:
				key = 94;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		pageLabel = "Data set:";
	}
}
