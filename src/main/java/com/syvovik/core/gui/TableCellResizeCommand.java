/*
 * An undoable command that changes a table cell's size by a fixed delta, measured from the size
 * the cell had when the command was built.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.components.table.ITableCell;

import org.eclipse.gef.commands.Command;

public final class TableCellResizeCommand extends Command {
  private final int delta;
  private final ITableCell cell;
  private int original;

  public TableCellResizeCommand(ITableCell tableCell, int delta) {
    // The command label is the class's string constant.
    super(strings);
    cell = tableCell;
    this.delta = delta;
    // The base size is captured once. execute sets original + delta absolutely, so repeating it is
    // harmless. Size 40 with delta 15 gives 55 every time, and undo gives 40.
    original = tableCell.getSize();
  }

  public void execute() {
    cell.setSize(original + delta);
  }

  public void undo() {
    cell.setSize(original);
  }

  private static final String strings;

  static {
    strings = decode("");
  }

  // Decodes an XOR-obfuscated string constant
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 112;
          break;
        case 1:
          key = 75;
          break;
        case 2:
          key = 17;
          break;
        case 3:
          key = 31;
          break;
        default:
          key = 120;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
