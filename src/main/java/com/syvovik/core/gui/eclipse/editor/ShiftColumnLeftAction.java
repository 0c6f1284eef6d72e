/*
 * A GEF selection action that moves the column of one selected table cell one place to the left.
 * calculateEnabled requires exactly one selected TableCellEditPart whose column is not already
 * first in its table's column list. run builds a MoveColumnCommand with that column, a localized
 * label and ColumnShiftDirection.LEFT, and hands it to execute, which runs it on the editor's
 * command stack.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ImageKey;
import com.syvovik.core.MessageKey;
import com.syvovik.core.gui.ColumnShiftDirection;
import com.syvovik.core.gui.MoveColumnCommand;
import com.syvovik.core.gui.TableCellEditPart;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.components.table.IColumn;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Verschiebt die selektierte Spalte entsprechend
 *
 */
public class ShiftColumnLeftAction extends SelectionAction
{
    /**
     * Start of the exception message from getSelectedColumn. The rejected selection's class name
     * is appended to it.
     */
    private static final String MESSAGE_PREFIX = ShiftColumnLeftAction.decode("");
    /**
     * Action ID, written out as this class's fully qualified name.
     */
    public static final String ID = "com.syvovik.core.gui.eclipse.editor.ShiftColumnLeftAction";


    public ShiftColumnLeftAction(final IWorkbenchPart part)
    {
        super(part);
        setText(MessageKey.TABLE_SHIFT_COLUMN_LEFT_NAME.getMessage());
        setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ImageKey.SHIFT_LEFT.name()));
        setId(ShiftColumnLeftAction.ID);
        setDescription(MessageKey.TABLE_SHIFT_COLUMN_LEFT_TOOLTIP.getMessage());
        setToolTipText(MessageKey.TABLE_SHIFT_COLUMN_LEFT_TOOLTIP.getMessage());
    }

    /**
     * liefert die Spalte der aktuell ausgewählten Zelle
     *
     * @return {@link IColumn} - Instanz
     */
    private IColumn getSelectedColumn()
    {
        // Only the first selected object counts. calculateEnabled restricts the selection to one
        // object, and an empty list fails on get(0).
        final Object selection = getSelectedObjects().get(0);

        if (selection instanceof TableCellEditPart)
        {
            return ((TableCellEditPart) selection).getCell().getColumn();
        }

        // Any object other than a cell edit part is refused with an IllegalArgumentException that
        // names its class.
        throw new IllegalArgumentException(ShiftColumnLeftAction.MESSAGE_PREFIX + selection.getClass().getName());
    }

    @Override
    public final void run()
    {
        // The column is looked up at run time. The command also receives the localized command
        // label and the LEFT direction.
        execute(new MoveColumnCommand(getSelectedColumn(), MessageKey.TABLE_SHIFT_COLUMN_LEFT_COMMAND.getMessage(), ColumnShiftDirection.LEFT));
    }

    @Override
    protected final boolean calculateEnabled()
    {
        // The size and type checks run first, so the getSelectedColumn call below cannot throw.
        if (getSelectedObjects().size() == 1 && getSelectedObjects().get(0) instanceof TableCellEditPart)
        {
            final IColumn selectedColumn = getSelectedColumn();
            // Index 0 is the leftmost column and cannot move further left. With columns A, B, C,
            // selecting B gives 1 and enables the action, while selecting A gives 0 and disables
            // it. A column missing from the list gives -1 and also disables it.
            if (selectedColumn.getTable().getColumns().indexOf(selectedColumn) > 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes an encoded string by XOR with this class's key.
     */
    private static String decode(final String encoded)
    {
        // Each character is XORed with one of five key values chosen by its position modulo 5,
        // repeating every five characters, and the result is interned. An empty input is returned
        // before the loop because the do-while body would otherwise read index 0 of an empty
        // array.
        if (encoded.length() == 0) return encoded;
        final char[] chars = encoded.toCharArray();
        int index = 0;
        do
        {
            final int key;
            switch (index % 5)
            {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
