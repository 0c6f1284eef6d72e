/*
 * A GEF selection action for one selected table cell. It is enabled only when exactly one
 * TableCellEditPart is selected. run hands a TableCellRemoveCommand for that cell to execute,
 * which runs it on the editor's command stack. The constructor sets text, icon, ID and tooltip
 * from message and image keys.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ImageKey;
import com.syvovik.core.MessageKey;
import com.syvovik.core.gui.TableCellEditPart;
import com.syvovik.core.gui.TableCellRemoveCommand;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.components.table.ITableCell;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * stellt die ausgewählte Zelle wieder her
 *
 */
public class RestoreCellAction extends SelectionAction
{
    /**
     * Action ID, written out as this class's fully qualified name.
     */
    public static final String ID = "com.syvovik.core.gui.eclipse.editor.RestoreCellAction";

    public RestoreCellAction(final IWorkbenchPart part)
    {
        super(part);
        setText(MessageKey.TABLE_RESTORE_CELL_NAME.getMessage());
        setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ImageKey.RESTORE_CELL.name()));
        setId(RestoreCellAction.ID);
        setDescription(MessageKey.TABLE_RESTORE_CELL_TOOLTIP.getMessage());
        setToolTipText(MessageKey.TABLE_RESTORE_CELL_TOOLTIP.getMessage());
    }

    /**
     * liefert die Zelle des aktuell ausgewählten Cell-Editparts
     *
     * @return {@link ITableCell} - Instanz
     */
    private ITableCell getSelectedCell()
    {
        // The cast is unchecked. Only calculateEnabled's instanceof test keeps other edit parts
        // out, so this holds only while the action is enabled.
        return ((TableCellEditPart) getSelectedObjects().get(0)).getCell();
    }

    @Override
    public final void run()
    {
        // The cell is read when the action runs, so the command gets whatever cell is selected at
        // that moment.
        execute(new TableCellRemoveCommand(getSelectedCell()));
    }

    @Override
    protected final boolean calculateEnabled()
    {
        // For example, one selected cell gives true, while an empty selection, two cells or one
        // non-cell part give false.
        if (getSelectedObjects().size() == 1 && getSelectedObjects().get(0) instanceof TableCellEditPart)
        {
            return true;
        }

        return false;
    }

    /**
     * Decodes an encoded string by XOR with this class's key.
     */
    private static String decode(final String encoded)
    {
        if (encoded.length() == 0) return encoded;
        final char[] chars = encoded.toCharArray();
        int index = 0;
        do
        {
            final int key;
            switch (index % 5)
            {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
