package com.syvovik.core.gui;

import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard with a single page that holds a report name.
 *
 */
public final class NewReportWizard extends Wizard {

    /**
     * The only page in this wizard.
     */
    private BarcodeSettingsPage page;

    /**
     * The name of the report.
     */
    private String name;

    /** The barcode library of the chosen barcode type. */
    private String barcodeLibrary;

    public static boolean wizardFinished;

    @Override
    public void addPages() {
        page = new BarcodeSettingsPage();
        addPage(page);
    }

    @Override
    public boolean performFinish() {
        return true;
    }

    public String getName() {
        return name;
    }

    public void setName(String aName) {
        name = aName;
    }


    public String getBarcodeLibrary() {
        return barcodeLibrary;
    }

    public void setBarcodeLibrary(String library) {
        barcodeLibrary = library;
    }
}
