/*
 * Edits a report document's format factory class as free text. The base text property is built
 * with a label and the document's format-factory-class key. getValue and readValue both read the
 * same document getter, and setValue writes the new string straight back to the document. The
 * annotations mark the editor enabled and size it 30 by 70, and its description comes from slot 0
 * of the decoded table.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.Enabled;
import com.syvovik.Size;
import com.syvovik.TextProperty;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportDocument;

import java.util.Map;

@Enabled
@Size(width = 30,height = 70)
public final class FormatFactoryClassPropertyEditor extends TextProperty<ReportDocument>
{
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
      // Pass order: the initial -1 goes to the default branch and fills slot 0, then the next pass
      // runs case 0, fills slot 1 and exits.
      int currentCase = nextCase;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int position = 0;
      int remaining = length;
      char[] buffer = chars;
      int state;
      // A one-char input is converted at once; anything longer is converted one char per inner
      // pass, each time checking whether position has reached the length.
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
            // The key repeats every five chars, so positions 1 and 6 both use the second key.
            switch (position % 5)
            {
              case 0:
                key = 50;
                break;
              case 1:
                key = 20;
                break;
              case 2:
                key = 86;
                break;
              case 3:
                key = 126;
                break;
              default:
                key = 98;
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
          // Interning makes the stored entry the canonical String instance for that content.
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

  public FormatFactoryClassPropertyEditor()
  {
    super("Format factory class",ReportDocument.Properties.FORMAT_FACTORY_CLASS);
  }

  @Override
  public String getValue(ReportDocument model)
  {
    return model.getFormatFactoryClass();
  }

  @Override
  public void setValue(ReportDocument model,String newValue,Map<String,Object> changeSet)
  {
    model.setFormatFactoryClass(newValue);
  }

  @Override
  protected String getDescription()
  {
    // Slot 0 is the entry written by the first, default-branch pass of the static block.
    return strings[0];
  }

  @Override
  protected String readValue(ReportDocument model)
  {
    return model.getFormatFactoryClass();
  }
}
