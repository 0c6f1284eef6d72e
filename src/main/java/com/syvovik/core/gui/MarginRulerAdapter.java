/*
 * Lets a ruler drag the document's first print margin. The level reported to the ruler is that
 * margin's value minus one. Setting a level adds it to the margin value and replaces the
 * document's margins with a copy that holds the new first margin.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.ReportDocument;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;

/**
 * Ruler adapter for page margins.
 */
public final class MarginRulerAdapter extends AbstractReportEditor {
    /**
     * Creates new margin ruler adapter.
     * @param document report to use
     * @param viewer graphical viewer to use
     */
    public MarginRulerAdapter(final ReportDocument document,
            final GraphicalViewer viewer) {
        super(document, viewer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLevel() {
        return getDocument().getPrintMargins().getFirstMargin().getValue() - 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLevel(final int level) {
        PrintMargins margins = getDocument().getPrintMargins();
        // level is applied as a delta, not an absolute value: with a first margin of 20,
        // setLevel(5) stores 25.
        int  position = margins.getFirstMargin().getValue() + level;
        margins = new PrintMargins(
                new Length(position), margins.getSecondMargin(),
                margins.getThirdMargin(), margins.getFourthMargin()
            );
        getDocument().setPrintMargins(margins);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canHandle(final int delta) {
        // A delta is accepted only when the resulting level stays strictly between 0 and the
        // content width plus the current level. Example: level 19 and content width 500 allow
        // results from 1 to 518.
        int localLevel = getLevel() + delta;
        int maxLevel = getDocument().getPageSize().getContentWidth(getDocument()
                .getPrintMargins()).getValue() + getLevel();
        return localLevel > 0 && localLevel < maxLevel;
    }

    @Override
    public EditPart getEditPart() {
        return new PageMarginsEditPart();
    }
}
