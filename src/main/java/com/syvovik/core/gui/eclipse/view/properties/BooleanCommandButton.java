package com.syvovik.core.gui.eclipse.view.properties;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Supports changing boolean flags by executing a command stack command.
 * 
 */
public abstract class BooleanCommandButton extends SelectionAdapter {
  final Button button;
  private final CommandStack commandStack;

  public BooleanCommandButton(Button button, CommandStack commandStack) {
    this.commandStack = commandStack;
    this.button = button;
    this.button.addSelectionListener(this);
  }

  protected Command createCommand() {
    return new SelectionCommand(this);
  }

  public final void refresh() {
    button.setSelection(computeSelection());
  }

  protected final Button getButton() {
    return button;
  }

  /**
   * Computes the value of the button's selection property.
   * 
   * @return true, if the property is set. false otherwise
   */
  public abstract boolean computeSelection();

  /**
   * Enables this button.
   * 
   * @param enabled true, if the button should be enabled
   */
  public final void setEnabled2(boolean enabled) {
    getButton().setEnabled(enabled);
  }

  /**
   * Modifies a model object.
   * 
   * @param selected the new value of the button's selection property
   */
  public abstract void applySelection(boolean selected);

  public final void widgetSelected(SelectionEvent se) {
    commandStack.execute(createCommand());
  }
}
