/*
 * Exposes a line's direction as a combo-box property. The base editor gets the display name and
 * the line-direction property key. getValue reads the current direction, getValues lists every
 * LineDirection constant in declaration order, and setValue writes the picked direction back to
 * the line. The element passed in is cast to Line on both the read and the write path.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.line;

import com.syvovik.ComboBoxPropertyEditor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.Line;
import com.syvovik.model.structure.basic.Line;
import com.syvovik.model.structure.basic.LineDirection;

import java.util.Map;

public final class DirectionProperty extends ComboBoxPropertyEditor
{
  public static int suppressFlag = 0;

  /**
   * Filled once by the static block below; getDescription reads slot 1.
   */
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
      // The case counter starts at -1, so the first pass lands in the default branch and fills
      // slot 0. That branch then sets up case 0, which fills slot 1 and leaves the loop, so two
      // passes fill the two-slot table.
      int currentCase = nextCase;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int position = 0;
      int remaining = length;
      char[] buffer = chars;
      int state;
      // Only a one-char input goes straight to the XOR step. Any other length is first checked
      // against the position, so longer input is converted one char per inner pass until position
      // reaches its length.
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
            // The key cycles with the position: position 7 gives 7 % 5 = 2, so that char is XORed
            // with the third key.
            switch (position % 5)
            {
              case 0:
                key = 32;
                break;
              case 1:
                key = 89;
                break;
              case 2:
                key = 33;
                break;
              case 3:
                key = 31;
                break;
              default:
                key = 22;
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

  public DirectionProperty()
  {
    super("Direction", Line.Properties.LINE_DIRECTION);
  }
  
  public LineDirection getDirection(Line line)
  {
    return line.getDirection();
  }

  public void setDirection(Line line,LineDirection direction,Map<String,Object> changeSet)
  {
    line.setDirection(direction);
  }
  
  protected LineDirection[] allDirections()
  {
    return LineDirection.values();
  }

  @Override
  protected String getDescription()
  {
    return strings[1];
  }

  @Override
  public Object getValue(ReportElement element)
  {
    return getDirection((Line) element);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setValue(ReportElement element,Object value,Map cs)
  {
    // Both casts throw ClassCastException if the element is not a Line or the value is not a
    // LineDirection.
    setDirection((Line) element,(LineDirection) value,cs);
  }

  @Override
  protected Enum[] getValues()
  {
    return allDirections();
  }
}
