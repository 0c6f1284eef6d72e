/*
 * An undoable command that removes one row group from the crosstab the group belongs to, and puts
 * it back at its earlier position on undo.
 */
package com.syvovik.core.gui;

import com.syvovik.core.MessageKey;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;

import org.eclipse.gef.commands.Command;

public final class CrosstabRemoveRowGroupCommand extends Command {
  private final ICrosstab crosstab;
  private final ICrosstabGroup group;
  private int index;

  public CrosstabRemoveRowGroupCommand(ICrosstabGroup crosstabGroup) {
    super(MessageKey.CROSSTAB_REMOVE_ROW_GROUP_COMMAND.getMessage());
    crosstab = crosstabGroup.getCrosstab();
    group = crosstabGroup;
    // The position is taken here, not in execute, so undo restores the place the group held when
    // the command was built.
    index = crosstab.getRowGroups().indexOf(crosstabGroup);
  }

  public void execute() {
    crosstab.getRowGroups().remove(group);
  }

  public void undo() {
    // Inserting at the saved index keeps the other row groups in their original order.
    crosstab.getRowGroups().add(index, group);
  }
}
