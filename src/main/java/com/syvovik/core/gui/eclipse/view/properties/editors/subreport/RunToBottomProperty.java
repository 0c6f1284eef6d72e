/*
 * Edits a subreport's run-to-bottom flag with one check box. Each click sends the box's state
 * through updateValue, getValue and setValue read and write the flag on the Subreport, and
 * applyValue sets the box from a given value.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.subreport;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.basic.Subreport;

import java.util.Map;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class RunToBottomProperty extends BasePropertyEditor<Subreport, Boolean> {
  /**
   * Filled once by the static block below, which XORs each character with one of five keys picked
   * by its position modulo 5.
   */
  private static final String[] strings;
  Button checkBox;

  static {
    String[] encoded = {"", ""};
    String[] decoded = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      int index = 0;
      // XOR each character with a five-step repeating key
      while (index < chars.length) {
        int key;
        switch (index % 5) {
          case 0:
            key = 11;
            break;
          case 1:
            key = 43;
            break;
          case 2:
            key = 2;
            break;
          case 3:
            key = 44;
            break;
          default:
            key = 19;
            break;
        }
        chars[index] = (char) (chars[index] ^ key);
        index++;
      }
      decoded[n] = new String(chars).intern();
    }
    strings = decoded;
  }

  public RunToBottomProperty() {
    super("Run to bottom", 134);
  }

  @Override
  public Control createControl(Composite parent) {
    // The box takes strings[0] as its text; it is stored in checkBox, which applyValue needs, so
    // createControl must run before applyValue.
    checkBox = WidgetFactory.createCheckButton(parent, strings[0], 2);
    checkBox.addSelectionListener(
        new SelectionAdapter() {
          public void widgetSelected(SelectionEvent e) {
            // Boolean.valueOf boxes the checked state to match the editor's Boolean value type.
            updateValue(Boolean.valueOf(checkBox.getSelection()));
          }
        });
    return checkBox;
  }

  @Override
  public Boolean getValue(Subreport element) {
    return element.getRunToBottom();
  }

  @Override
  public void setValue(Subreport element, Boolean value, Map<String, Object> data) {
    // Writes the flag straight onto the subreport; the data map is not used.
    element.setRunToBottom(value);
  }

  @Override
  public void deactivate() {}

  @Override
  public void applyValue(Boolean value) {
    // Boolean.TRUE.equals treats null as false, so a missing value shows an unchecked box instead
    // of failing on unboxing.
    checkBox.setSelection(Boolean.TRUE.equals(value));
  }
}
