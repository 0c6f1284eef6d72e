/*
 * A GEF selection action that deletes the table column of one selected cell. calculateEnabled
 * allows it only when exactly one TableCellEditPart is selected. run resolves that cell's column,
 * wraps it in a TableRemoveColumnCommand and hands it to execute, which runs it on the editor's
 * command stack. Name, icon, ID and tooltip come from message and image keys in the constructor.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ImageKey;
import com.syvovik.core.MessageKey;
import com.syvovik.core.gui.TableCellEditPart;
import com.syvovik.core.gui.TableRemoveColumnCommand;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.components.table.IColumn;

import java.util.List;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

public class RemoveColumnAction extends SelectionAction
{
    /**
     * Start of the exception message from getSelectedColumn. The rejected selection's class name
     * is appended to it.
     */
    private static final String MESSAGE_PREFIX = RemoveColumnAction.decode("");
    /**
     * Action ID, written out as this class's fully qualified name.
     */
    public static final String ID = "com.syvovik.core.gui.eclipse.editor.RemoveColumnAction";

    public RemoveColumnAction(final IWorkbenchPart part)
    {
        super(part);
        setText(MessageKey.TABLE_REMOVE_COLUMN_NAME.getMessage());
        setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ImageKey.DELETE_OBJECT.name()));
        setId(RemoveColumnAction.ID);
        setDescription(MessageKey.TABLE_REMOVE_COLUMN_TOOLTIP.getMessage());
        setToolTipText(MessageKey.TABLE_REMOVE_COLUMN_TOOLTIP.getMessage());
    }

    /**
     * liefert die Spalte der aktuell ausgewählten Zelle
     *
     * @return {@link IColumn} - Instanz
     */
    private IColumn getSelectedColumn()
    {
        // Only the first selected object is read. calculateEnabled is what keeps the selection to
        // one object, and an empty list would already fail on get(0).
        final Object selection = getSelectedObjects().get(0);

        if (selection instanceof TableCellEditPart)
        {
            return ((TableCellEditPart) selection).getCell().getColumn();
        }

        // Any selected object that is not a cell edit part is refused with an
        // IllegalArgumentException that names its class.
        throw new IllegalArgumentException(RemoveColumnAction.MESSAGE_PREFIX + selection.getClass().getName());
    }

    @Override
    public final void run()
    {
        // The column is looked up when the action runs, so it follows the selection at that moment
        // rather than at enable time.
        execute(new TableRemoveColumnCommand(getSelectedColumn()));
    }

    @Override
    protected final boolean calculateEnabled()
    {
        // For example, one selected cell gives true, while two cells, one non-cell part or an
        // empty selection give false.
        final List selectedObjects = getSelectedObjects();
        if (selectedObjects.size() == 1 && getSelectedObjects().get(0) instanceof TableCellEditPart)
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
        // Each character is XORed with one of five key values chosen by its position modulo 5, so
        // the pattern repeats every five characters, and the result is interned. The empty check
        // comes first because the do-while body would otherwise read index 0 of an empty array.
        if (encoded.length() == 0) return encoded;
        final char[] chars = encoded.toCharArray();
        int index = 0;
        do
        {
            final int key;
            switch (index % 5)
            {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
