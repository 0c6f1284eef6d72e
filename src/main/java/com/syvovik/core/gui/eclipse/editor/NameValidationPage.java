/*
 * A drawer-entry customization page that rejects any name containing '*'. For such a name it shows
 * the palette problem and skips the base rename; any other name goes to the base handling and
 * clears a shown problem.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.gef.ui.palette.customize.DrawerEntryPage;

class NameValidationPage extends DrawerEntryPage {
    
    NameValidationPage(ReportPaletteCustomizer customizer) {
        super();
        this.customizer = customizer;
    }
    
    @Override
    protected void handleNameChanged(String newName) {
        if (newName.indexOf('*') >= 0)
            getPageContainer().showProblem(ReportPaletteCustomizer.PALETTE_ID);
        else {
            super.handleNameChanged(newName);
            getPageContainer().clearProblem();
        }
    }
    
    final ReportPaletteCustomizer customizer;
}
