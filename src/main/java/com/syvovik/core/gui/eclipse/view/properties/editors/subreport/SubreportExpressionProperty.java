/*
 * Edits a subreport's expression by filling in AbstractExpressionPropertyEditor with how to read
 * and store the expression on a Subreport and which title to show. The base class receives a label
 * and the SUBREPORT_EXPRESSION key through the constructor.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.subreport;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.basic.Subreport;

import java.util.Map;

public final class SubreportExpressionProperty
    extends AbstractExpressionPropertyEditor<Subreport> {
  /**
   * Filled once by the static block below, which XORs each character with one of five keys picked
   * by its position modulo 5.
   */
  private static final String[] strings;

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
            key = 109;
            break;
          case 1:
            key = 98;
            break;
          case 2:
            key = 8;
            break;
          case 3:
            key = 15;
            break;
          default:
            key = 20;
            break;
        }
        chars[index] = (char) (chars[index] ^ key);
        index++;
      }
      decoded[n] = new String(chars).intern();
    }
    strings = decoded;
  }

  public SubreportExpressionProperty() {
    super("Subreport expression", Subreport.Properties.SUBREPORT_EXPRESSION);
  }

  @Override
  protected Expression getExpression(Subreport element) {
    return element.getSubreportExpression();
  }

  @Override
  protected void setExpression(Subreport element, Expression expression, Map<String, Object> data) {
    // Stores the expression straight on the subreport; the data map is not used.
    element.setSubreportExpression(expression);
  }

  @Override
  protected String getTitle() {
    // The title comes from the second decoded entry.
    return strings[1];
  }
}
