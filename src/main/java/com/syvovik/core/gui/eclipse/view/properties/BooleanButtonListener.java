/*
 * Forwards each selection of the button to its CheckBoxPropertyEditor, passing the button's new
 * checked state to updateValue as a Boolean.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class BooleanButtonListener extends SelectionAdapter {
  final CheckBoxPropertyEditor editor;

  BooleanButtonListener(CheckBoxPropertyEditor owner) {
    editor = owner;
  }

  public void widgetSelected(SelectionEvent se) {
    editor.updateValue(Boolean.valueOf(((Button) se.widget).getSelection()));
  }
}
