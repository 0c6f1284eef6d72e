/*
 * Draws one table column as a panel whose cells sit in a grid with no spacing or margins. While
 * active, it listens for width changes on the column's group column. Each refresh sets its own
 * size constraint in the parent and the grid's column count from the model. Its children are the
 * column's default cell, when present, followed by the column's cells.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.ITableCell;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Panel;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * EditPart managing a {@link TableColumnPart}.
 *
 * @see TableColumnPart
 */
public class TableColumnPartEditPart extends AbstractGraphicalEditPart {

    /**
     * Listener on the column width property. Synchronizes visual feedback when the width changes.
     */
    private final PropertyListener widthListener = new VisualRefreshPropertyListener(this,
        IColumn.Properties.WIDTH);

    @Override
    protected IFigure createFigure() {
        Panel figure = new Panel();
        GridLayout layout = new GridLayout(1, false);
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        figure.setLayoutManager(layout);

        return figure;
    }

    @Override
    public void activate() {
        super.activate();
        // The listener goes on the group column, not this column.
        getColumn().getGroupColumn().addPropertyListener(widthListener);
    }

    @Override
    public void deactivate() {
        // The listener is removed before super.deactivate, so no width change triggers a refresh
        // of a part that is being deactivated.
        getColumn().getGroupColumn().removePropertyListener(widthListener);
        super.deactivate();
    }

    @Override
    protected void createEditPolicies() {
    }

    /**
     * Refresh the position/size of the cells into this column.
     */
    @Override
    protected void refreshVisuals() {
        // The constraint uses the column width and its total height. numColumns becomes the number
        // of column children, replacing the single column set in createFigure.
        super.refreshVisuals();

        ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
            new GridData(getWidth(), getHeight()));
        ((GridLayout) getFigure().getLayoutManager()).numColumns = getColumn().getChildren().size();
    }

    private int getHeight() {
        return getColumn().getTotalHeight();
    }

    private int getWidth() {
        return getColumn().getWidth();
    }

    private TableColumnPart getColumn() {
        return (TableColumnPart) getModel();
    }

    @Override
    protected List getModelChildren() {
        List list = new ArrayList();

        ITableCell defaultCellProperties = getColumn().getCell();
        if (defaultCellProperties != null) {
            // The default cell is told how many cells the column holds and goes first in the list,
            // before those cells.
            defaultCellProperties.setChildCount(getColumn().getChildren().size());
            list.add(defaultCellProperties);
        }

        list.addAll(getColumn().getChildren());
        return list;
    }
}
