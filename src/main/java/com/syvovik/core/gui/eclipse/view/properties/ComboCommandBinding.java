package com.syvovik.core.gui.eclipse.view.properties;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

/**
 * Supports changing a text value by executing a command stack command.
 * 
 */
public abstract class ComboCommandBinding extends SelectionAdapter {
  protected final Combo combo;
  private final CommandStack commandStack;

  public ComboCommandBinding(Combo combo, CommandStack commandStack) {
    this.commandStack = commandStack;
    this.combo = combo;
    this.combo.addSelectionListener(this);
  }

  public final void refresh() {
    combo.setText(computeText());
  }

  /**
   * Computes the String value of the combo text.
   * 
   * @return the value of the text property
   */
  public abstract String computeText();

  /**
   * Modifies a model object.
   * 
   * @param text the new value of the text property
   */
  public abstract void applyText(String text);

  public void setEnabled(boolean enabled) {
    combo.setEnabled(enabled);
  }

  public final void widgetSelected(SelectionEvent se) {
    commandStack.execute(new TextCommand(this));
  }
}
