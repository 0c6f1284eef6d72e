/*
 * Lets the user pick what a report does when there is no data, using a labelled combo of four
 * NoDataType choices. createControl fills the combo with each type's text and, on selection, maps
 * the chosen text back with NoDataType.fromText and passes it to updateValue. applyValue shows a
 * value by setting the combo text. setValue stores the type on the document and also turns the
 * document's no-data section on or off.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.NoDataType;
import com.syvovik.model.structure.ReportDocument;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class NoDataProperty extends BasePropertyEditor<ReportDocument,NoDataType>
{
  /**
   * Created in createControl and used by both applyValue and the selection listener, so
   * createControl has to run first.
   */
  Combo typeCombo;

  private static final String[] strings;

  // Unmasks the string table (XOR with a five character key)
  static
  {
    String[] table = new String[2];
    String[] target = table;
    int slot = 0;
    String encoded = "";
    int nextCase = -1;
    outer:
    while (true)
    {
      // Two passes: the default branch fills slot 0, then case 0 fills slot 1 and stops.
      int currentCase = nextCase;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int position = 0;
      int remaining = length;
      char[] buffer = chars;
      int state;
      if (length == 1)
      {
        state = 0;
      }
      else
      {
        state = 1;
      }
      while (true)
      {
        if (state == 0)
        {
          char[] work = buffer;
          int index = position;
          while (true)
          {
            char ch = work[index];
            int key;
            switch (position % 5)
            {
              case 0:
                key = 48;
                break;
              case 1:
                key = 70;
                break;
              case 2:
                key = 113;
                break;
              case 3:
                key = 125;
                break;
              default:
                key = 29;
                break;
            }
            work[index] = (char) (ch ^ key);
            position++;
            if (remaining != 0)
            {
              break;
            }
            work = buffer;
            index = remaining;
          }
          state = 1;
          continue;
        }
        if (remaining <= position)
        {
          String decoded = new String(buffer).intern();
          switch (currentCase)
          {
            case 0:
              target[slot] = decoded;
              break outer;
            default:
              target[slot] = decoded;
              target = table;
              slot = 1;
              encoded = "";
              nextCase = 0;
              continue outer;
          }
        }
        state = 0;
      }
    }
    strings = table;
  }

  public NoDataProperty()
  {
    super("When no data",60);
  }

  @Override
  public Control createControl(Composite parent)
  {
    Composite composite = new Composite(parent,SWT.NONE);
    // Two equal-width columns: the label goes in the first and the combo in the second.
    composite.setLayout(new GridLayout(2,true));

    WidgetFactory.createLabel(composite,"When no data");

    typeCombo = WidgetFactory.createCombo(composite);

    // This item order is the order shown in the drop-down. Only these four types can be picked,
    // and each item text has to map back through fromText.
    typeCombo.setItems(new String[] {
      NoDataType.NO_PAGES.getText(),
      NoDataType.BLANK_PAGE.getText(),
      NoDataType.ALL_SECTIONS_NO_DETAIL.getText(),
      NoDataType.NO_DATA_SECTION.getText()
    });

    typeCombo.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        // Reads the combo's current text rather than a selection index, so the mapping depends on
        // the texts, not on item positions.
        updateValue(NoDataType.fromText(typeCombo.getText()));
      }
    });

    return composite;
  }


  @Override
  public NoDataType getValue(ReportDocument model)
  {
    return model.getNoDataType();
  }

  @Override
  public void setValue(ReportDocument model,NoDataType newValue,Map<String,Object> changeSet)
  {
    model.setNoDataType(newValue);
    // NO_DATA_SECTION enables the section and returns when PageSizeProperty.flag is false; if the
    // flag is true, it falls through to the disable call below. Every other type disables the
    // section.
    if (newValue == NoDataType.NO_DATA_SECTION)
    {
      model.getNoDataSection().setEnabled(true);
      if (!PageSizeProperty.flag)
      {
        return;
      }
    }
    model.getNoDataSection().setEnabled(false);
  }

  @Override
  public void deactivate()
  {
  }

  @Override
  public void applyValue(NoDataType newValue)
  {
    // A null newValue throws NullPointerException at getText.
    typeCombo.setText(newValue.getText());
  }
}
