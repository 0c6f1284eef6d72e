/*
 * Keeps a report page's border type and its six border toggle buttons in step: a selection on any
 * of those buttons sets the matching border type on the page model, checks only that button, and
 * then redraws the border preview.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BorderSelectionListener extends SelectionAdapter {
    final ReportFieldsPage owner;

    BorderSelectionListener(ReportFieldsPage page) {
        owner = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        // The shared instance count decides how far the checks run: when it is zero, the first
        // matching button ends the block; otherwise the later widget comparisons are still
        // evaluated, though only the button that matches the event's widget changes anything.
        final int flag = CrosstabCellModel.instanceCount;
        select: {
            if (event.widget == owner.noBorderButton) {
                owner.model.setBorderType(BorderType.NO_BORDER);
                setBorderChecks(true, false, false, false, false, false);
                if (flag == 0) {
                    break select;
                }
            }
            if (event.widget == owner.allBordersButton) {
                owner.model.setBorderType(BorderType.ALL_BORDERS);
                setBorderChecks(false, true, false, false, false, false);
                if (flag == 0) {
                    break select;
                }
            }
            if (event.widget == owner.outlineBorderButton) {
                owner.model.setBorderType(BorderType.EXTERNAL_BORDERS);
                setBorderChecks(false, false, true, false, false, false);
                if (flag == 0) {
                    break select;
                }
            }
            if (event.widget == owner.insideBorderButton) {
                owner.model.setBorderType(BorderType.INTERNAL_BORDES);
                setBorderChecks(false, false, false, true, false, false);
                if (flag == 0) {
                    break select;
                }
            }
            if (event.widget == owner.horizontalBorderButton) {
                owner.model.setBorderType(BorderType.HORIZONTAL_BORDERS);
                setBorderChecks(false, false, false, false, true, false);
                if (flag == 0) {
                    break select;
                }
            }
            if (event.widget == owner.verticalBorderButton) {
                owner.model.setBorderType(BorderType.VERTICAL_BORDERS);
                setBorderChecks(false, false, false, false, false, true);
            }
        }
        // The redraw runs for every event, including one from a widget that matches none of the
        // six buttons, in which case the model and the checks are left as they were.
        owner.borderPreview.redraw();
    }

    /**
     * Sets all six toggle buttons at once, so exactly one ends up checked when a single argument
     * is true; the argument order follows the order the buttons are listed in.
     */
    private void setBorderChecks(boolean none, boolean all, boolean ext, boolean inside, boolean horiz, boolean vert) {
        owner.noBorderButton.setSelection(none);
        owner.allBordersButton.setSelection(all);
        owner.outlineBorderButton.setSelection(ext);
        owner.insideBorderButton.setSelection(inside);
        owner.horizontalBorderButton.setSelection(horiz);
        owner.verticalBorderButton.setSelection(vert);
    }
}
