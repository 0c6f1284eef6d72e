/*
 * Wizard for setting up a crosstab. addPages adds the data-set page, and performFinish always
 * returns true, so finishing is never blocked. Callers read the result from the CrosstabSettings
 * object returned by getSettings, which is created once for each wizard.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.crosstab.CrosstabSettings;

import org.eclipse.jface.wizard.Wizard;

public final class CrosstabWizard extends Wizard
{
    private final CrosstabSettings settings = new CrosstabSettings();
    private final CrosstabSetupPage setupPage;
    private final CrosstabOptionsPage optionsPage;
    private final WizardPageBase basePage;
    private final DataSetWizardPage dataSetPage;
    private static final String[] pageTitles = new String[]
	{ 
	  "",
	  "",
	  "",
	  "" };
    
    public CrosstabWizard()
	{
    	// Titles are taken from pageTitles by fixed index, so the array needs at least four
    	// entries.
    	this.setupPage = new CrosstabSetupPage(pageTitles[2]);
		this.optionsPage = new CrosstabOptionsPage(pageTitles[0]);
		this.basePage = new WizardPageBase(pageTitles[1]);
		this.dataSetPage = new DataSetWizardPage(pageTitles[3]);
		
		boolean lda = DataSetWizardPage.autoSwitch;
        if (DebugFlags.enabled)
        {
        	DataSetWizardPage.autoSwitch = !lda;
        }
    }
    
    public void addPages()
	{
        addPage(this.dataSetPage);
    }
    
    public boolean performFinish()
	{
        return true;
    }

    public CrosstabSettings getSettings()
	{
        return this.settings;
    }
}
