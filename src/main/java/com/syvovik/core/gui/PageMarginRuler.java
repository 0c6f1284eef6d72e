package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.ReportDocument;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;

/**
 * Addin for the page margins ruler.
 * 
 */

public final class PageMarginRuler extends AbstractReportEditor {

    /**
     * Creates the ruler addin for the given document and viewer.
     */

    public PageMarginRuler(ReportDocument document, GraphicalViewer viewer) {
        super(document, viewer);
    }

    /**
     * Checks whether the shifted level stays within the printable area.
     */

    @Override
    public boolean canHandle(int diff) {
        int newSize = getLevel() + diff;
        int visibleArea = this.getDocument().getPageSize().getPrintableArea(this.getDocument().getPrintMargins()).getHeight().getValue() + this.getLevel();

        if ((newSize > 0) && (newSize < visibleArea)) {
            return true;
        }

        return false;
    }

    /**
     * For EditPartFactory.
     */

    @Override
    public EditPart getEditPart() {
        return new ReportElementEditPart();
    }

    /**
     * Level for page margins is the size of the top margin minus 1.
     */

    @Override
    public int getLevel() {
        return this.getDocument().getPrintMargins().getTop().getValue() - 1;
    }

    /**
     * Moves the top margin by the given amount.
     */

    @Override
    public void setLevel(int newLength) {
        PrintMargins margins = this.getDocument().getPrintMargins();
        int top = margins.getTop().getValue() + newLength;
        PrintMargins newMargins = new PrintMargins(margins.getLeft(), new Length(top), margins.getRight(), margins.getBottom());
        this.getDocument().setPrintMargins(newMargins);
    }
}
