/*
 * Exposes the document's bottom print margin as an integer level for the AbstractReportEditor
 * contract. setLevel treats its argument as a change to the margin, not a new value, and replaces
 * the whole PrintMargins with the other three sides copied over. canHandle checks whether such a
 * change keeps the margin strictly between zero and a page-derived limit.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.ReportDocument;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;

public final class BottomMarginAdapter
        extends AbstractReportEditor {
    public BottomMarginAdapter(ReportDocument reportdocument,
                               GraphicalViewer graphicalviewer) {
        super(reportdocument, graphicalviewer);
    }

    @Override
    public int getLevel() {
        // The margin value is already an int, so rounding only widens it to float and back and
        // leaves it unchanged.
        return Math.round(getBottomMarginValue());
    }

    private int getBottomMarginValue() {
        return getDocument().getPrintMargins().getBottom().getValue();
    }

    @Override
    public void setLevel(int i) {
        // i is added to the current margin, not assigned: with a bottom margin of 20 and i = -5,
        // the new bottom is 15.
        int j = getBottomMarginValue() + i;
        PrintMargins printmargins = getDocument().getPrintMargins();
        // A new PrintMargins replaces the old one rather than being edited; left, top and right
        // are taken unchanged from the current margins.
        PrintMargins printmargins1 = new PrintMargins(
                printmargins.getLeft(), printmargins.getTop(), printmargins.getRight(),
                new Length(j));
        getDocument().setPrintMargins(printmargins1);
    }

    @Override
    public boolean canHandle(int i) {
        int j = getLevel() + i;
        // k is the content height under the current margins plus the current bottom margin.
        // Example: content height 700 and bottom 20 give k = 720; a change of +5 gives j = 25 and
        // is accepted, while -20 gives j = 0 and is rejected.
        int k = getDocument().getPageSize().getContentHeight(
                getDocument().getPrintMargins()).getValue() + getLevel();
        if (j <= 0 || j >= k)
            return false;
        else
            return true;
    }

    @Override
    public EditPart getEditPart() {
        return new ReportPartEditPart();
    }
}
