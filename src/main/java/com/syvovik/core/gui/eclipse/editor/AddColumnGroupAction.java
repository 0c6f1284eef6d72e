/*
 * Offers the crosstab command for adding a column group as an action driven by the current
 * selection. The shared base decides when the action is enabled and runs whatever createCommand
 * returns. This subclass supplies the label, icon, id, description and tooltip, and names the
 * column group type that the base's enablement test checks. It also picks the target crosstab from
 * the selection: either the crosstab behind a selected header figure or the owner of a selected
 * group cell.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ImageKey;
import com.syvovik.core.MessageKey;
import com.syvovik.core.gui.AddCrosstabColumnGroupCommand;
import com.syvovik.core.gui.CrosstabHeaderFigure;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Hinzufuegen einer Spaltengruppe.
 */
public final class AddColumnGroupAction extends CrosstabGroupAction<AddCrosstabColumnGroupCommand> {
	/** ID der Action. */
    public static final String ADD_COLUMN_GROUP_ID = "com.syvovik.core.gui.eclipse.editor.AddColumnGroupAction";

    /**
	 * Standardkonstruktor.
	 * 
	 * @param workbenchpart
	 *            Ziel.
	 */
    public AddColumnGroupAction(IWorkbenchPart workbenchpart) {
        super(workbenchpart);
        setText(MessageKey.CROSSTAB_ADD_COLUMN_GROUP_NAME.getMessage());
        setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ImageKey.BAND.name()));
        setId(ADD_COLUMN_GROUP_ID);
        setDescription(MessageKey.CROSSTAB_ADD_COLUMN_GROUP_TOOLTIP.getMessage());
        setToolTipText(MessageKey.CROSSTAB_ADD_COLUMN_GROUP_TOOLTIP.getMessage());
    }

    @Override
    protected AddCrosstabColumnGroupCommand createCommand() {
        // Only the first selected object is looked at. The base enables the action only for a
        // single selection that is either a header figure or a matching group cell, so exactly one
        // of the two casts below applies.
        final Object selected = getSelectedObjects().get(0);
        return new AddCrosstabColumnGroupCommand(selected instanceof CrosstabHeaderFigure
                ? ((CrosstabHeaderFigure) selected).getReportModel().getCrosstab()
                : (ICrosstab) getSelectedGroupCell().getOwner());
    }

    @Override
    protected ICrosstabGroupCell.GroupType getGroupType() {
        // Returning COLUMN here makes the base accept only non-total group cells of column type.
        return ICrosstabGroupCell.GroupType.COLUMN;
    }

    /** Entschluesselt eine XOR-kodierte Zeichenkette. */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by its index modulo 5, so the key
        // sequence repeats every five characters; index 7, for example, uses the case 2 key.
        // Running the same loop twice restores the input, and the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 90;
                break;
            case 1:
                key = 14;
                break;
            case 2:
                key = 116;
                break;
            case 3:
                key = 67;
                break;
            default:
                key = 78;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
