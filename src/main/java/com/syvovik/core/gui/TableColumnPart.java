/*
 * Builds a tree for one row role of a table column group. The part keeps the group's own cell for
 * that role and a list of children. Each plain column adds its cell for the same role, and each
 * nested group becomes a child TableColumnPart built the same way. The constructor builds the
 * whole subtree at once, so later changes to the column list are not picked up. getTotalHeight and
 * getWidth read sizes from the model, and getEditPart supplies the GEF edit part for a node.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.IGroupColumn;
import com.syvovik.model.structure.components.table.IPlainColumn;
import com.syvovik.model.structure.components.table.ITableCell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;

public class TableColumnPart
    implements EditPartProvider
{

    public TableColumnPart(IGroupColumn iGroupColumn, ColumnRole role)
    {
        boolean flag = alternateFlow;
        children = new ArrayList<>();
        groupColumn = iGroupColumn;
        this.role = role;
        // children, groupColumn and role must be set before this call, because initChildren reads
        // role and groupColumn and appends to children.
        initChildren();
        if(flag)
            DebugFlags.flag = !DebugFlags.flag;
    }

    private void initChildren()
    {
        // The role decides which cell of each column is collected. Switching on a null role throws
        // NullPointerException.
        switch(role)
        {
        case TABLE_HEADER:
            buildTableHeaderChildren();
            return;
        case TABLE_FOOTER:
            buildTableFooterChildren();
            return;
        case COLUMN_HEADER:
            buildColumnHeaderChildren();
            return;
        case COLUMN_FOOTER:
            buildColumnFooterChildren();
            return;
        case DETAIL_ROW:
            buildDetailRowChildren();
            return;
        default:
            return;
        }
    }

    private void buildTableHeaderChildren()
    {
        boolean flag = alternateFlow;
        // The group's own table header cell is kept in cell. The cells of nested groups come in
        // through their own parts.
        cell = groupColumn.getTableHeader();
        Iterator iterator = groupColumn.getColumns().iterator();
        // With alternateFlow false, checkNext starts true, so hasNext is tested before each next()
        // and an empty group leaves children empty.
        for(boolean checkNext = !flag; !checkNext || iterator.hasNext(); checkNext = true)
        {
            IColumn iColumn = (IColumn)iterator.next();
            // A plain column adds its cell and the loop moves on to the next column. Any other
            // column is treated as a group and wrapped in a nested part with the same role, which
            // recurses to any depth.
            if(iColumn instanceof IPlainColumn)
            {
                children.add(iColumn.getTableHeader());
                if(!flag)
                    continue;
            }
            children.add(new TableColumnPart((IGroupColumn)iColumn, ColumnRole.TABLE_HEADER));
        }

    }

    private void buildTableFooterChildren()
    {
        boolean flag = alternateFlow;
        cell = groupColumn.getTableFooter();
        Iterator iterator = groupColumn.getColumns().iterator();
        for(boolean checkNext = !flag; !checkNext || iterator.hasNext(); checkNext = true)
        {
            IColumn iColumn = (IColumn)iterator.next();
            if(iColumn instanceof IPlainColumn)
            {
                children.add(iColumn.getTableFooter());
                if(!flag)
                    continue;
            }
            children.add(new TableColumnPart((IGroupColumn)iColumn, ColumnRole.TABLE_FOOTER));
        }

    }

    private void buildColumnHeaderChildren()
    {
        boolean flag = alternateFlow;
        cell = groupColumn.getColumnHeader();
        Iterator iterator = groupColumn.getColumns().iterator();
        for(boolean checkNext = !flag; !checkNext || iterator.hasNext(); checkNext = true)
        {
            IColumn iColumn = (IColumn)iterator.next();
            if(iColumn instanceof IPlainColumn)
            {
                children.add(iColumn.getColumnHeader());
                if(!flag)
                    continue;
            }
            children.add(new TableColumnPart((IGroupColumn)iColumn, ColumnRole.COLUMN_HEADER));
        }

    }

    private void buildColumnFooterChildren()
    {
        boolean flag = alternateFlow;
        cell = groupColumn.getColumnFooter();
        Iterator iterator = groupColumn.getColumns().iterator();
        for(boolean checkNext = !flag; !checkNext || iterator.hasNext(); checkNext = true)
        {
            IColumn iColumn = (IColumn)iterator.next();
            if(iColumn instanceof IPlainColumn)
            {
                children.add(iColumn.getColumnFooter());
                if(!flag)
                    continue;
            }
            children.add(new TableColumnPart((IGroupColumn)iColumn, ColumnRole.COLUMN_FOOTER));
        }

    }

    /**
     * Detail rows keep no group cell, so cell stays null and adds nothing to getTotalHeight. Each
     * plain column gives its detail cell instead.
     */
    private void buildDetailRowChildren()
    {
        boolean flag = alternateFlow;
        Iterator iterator = groupColumn.getColumns().iterator();
        for(boolean checkNext = !flag; !checkNext || iterator.hasNext(); checkNext = true)
        {
            IColumn iColumn = (IColumn)iterator.next();
            if(iColumn instanceof IPlainColumn)
            {
                children.add(((IPlainColumn)iColumn).getDetailCell());
                if(!flag)
                    continue;
            }
            children.add(new TableColumnPart((IGroupColumn)iColumn, ColumnRole.DETAIL_ROW));
        }

    }

    @Override
    public EditPart getEditPart()
    {
        // A new edit part is built with no arguments on every call, so each caller gets a distinct
        // instance.
        return new TableColumnPartEditPart();
    }

    public IGroupColumn getGroupColumn()
    {
        return groupColumn;
    }

    public ITableCell getCell()
    {
        return cell;
    }

    public List<?> getChildren()
    {
        return children;
    }

    /**
     * Adds this part's cell height to the height of the first child only. A cell child gives its
     * own height, and a nested part gives its total height recursively. For example, a group cell
     * of 20 over a first column whose cell is 15 gives 35. If the first column is instead a group
     * with a cell of 10 over a plain cell of 15, the result is 20 + 25 = 45. A null cell adds 0,
     * and with no children only the cell counts.
     */
    public int getTotalHeight()
    {
        int i = 0;
        if(cell != null)
            i += cell.getHeight();
        if(children.size() > 0)
        {
            Object object = children.get(0);
            if(object instanceof ITableCell)
            {
                ITableCell iTableCell = (ITableCell)object;
                i += iTableCell.getHeight();
                // With alternateFlow false, a cell child ends the method here, so the cast below
                // is reached only for a nested part.
                if(!alternateFlow)
                    return i;
            }
            i += ((TableColumnPart)object).getTotalHeight();
        }
        return i;
    }

    public int getWidth()
    {
        // The width comes from the group column itself rather than being summed from the children.
        return groupColumn.getWidth();
    }

    private IGroupColumn groupColumn;
    private ColumnRole role;
    private ITableCell cell;
    /**
     * Holds ITableCell and TableColumnPart objects mixed together, in column order. getChildren
     * returns this list itself rather than a copy.
     */
    private List<Object> children;
    // when set, the child loops take their first column without a hasNext() check
    public static boolean alternateFlow = false;

}
