/*
 * Edits the document's ignore-pagination switch through a boolean editor base. getValue reads the
 * flag from the document, and setValue unboxes the chosen Boolean and stores it. The description
 * is a fixed literal that matches the display name passed to the super constructor.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.AbstractCircularPieEditor;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportDocument;

import java.util.Map;

public class IgnorePaginationProperty extends AbstractCircularPieEditor<ReportDocument>
{
  private static final String[] strings;

  // Unmasks the string table (XOR with a five character key)
  static
  {
    // Two-slot table. The passes go through the default branch into slot 0, then through case 0
    // into slot 1, and then exit.
    String[] table = new String[2];
    String[] target = table;
    int slot = 0;
    String encoded = "";
    int nextCase = -1;
    outer:
    while (true)
    {
      // Each pass of the outer loop converts the current input and stores it in the slot chosen by
      // this counter.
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
            // Positions 0 and 5 both use the first key; positions 4 and 9 use the last, default
            // key.
            switch (position % 5)
            {
              case 0:
                key = 38;
                break;
              case 1:
                key = 47;
                break;
              case 2:
                key = 117;
                break;
              case 3:
                key = 28;
                break;
              default:
                key = 71;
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
          // Interned so the stored entry is the canonical String instance for that content.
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

  public IgnorePaginationProperty()
  {
    super("Ignore pagination",ReportDocument.Properties.IGNORE_PAGINATION);
  }

  @Override
  public Boolean getValue(ReportDocument model)
  {
    return model.isIgnorePagination();
  }

  @Override
  public void setValue(ReportDocument model,Boolean newValue,Map<String,Object> changeSet)
  {
    // Unboxing means a null newValue throws NullPointerException before the document is changed.
    model.setIgnorePagination(newValue.booleanValue());
  }

  @Override
  protected String getDescription()
  {
    return "Ignore pagination";
  }
}
