/*
 * Opens an expression editor for a conditional style's condition and writes the result back. The
 * dialog is prefilled with the current condition text, or an empty string if there is none, and
 * restricted to Boolean values. On OK the style gets a new expression built from the edited text,
 * the text field shows that text and the owner's style viewer refreshes the style's row. On cancel
 * nothing changes.
 */
package com.syvovik.core.gui;

import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.impl.ConditionalStyle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

class ExpressionEditorSelectionListener extends SelectionAdapter {
   final PropertiesPanel owner;
   private final ConditionalStyle conditionalStyle;
   private final Text textField;

   ExpressionEditorSelectionListener(PropertiesPanel styleDialog, ConditionalStyle style, Text text) {
      owner = styleDialog;
      conditionalStyle = style;
      textField = text;
   }

   public void widgetSelected(SelectionEvent e) {
      // retrieve the current expression (if available)
      Expression expression = this.conditionalStyle.getConditionExpression();

      ExpressionEditorDialog expEditor = new ExpressionEditorDialog(
            dialogTitle, 
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
            new String[] { Boolean.class.getName() }, 
            true);
      expEditor.setExpression(expression != null ? expression.getText() : "");
      expEditor.setValueClassName(Boolean.class.getName());

      if (expEditor.open() == Dialog.OK) {
         this.conditionalStyle.setConditionExpression(
               JasperExpression.create(expEditor.getExpression()));
         this.textField.setText(expEditor.getExpression());
         // Only the row for this style is refreshed, not the whole viewer.
         owner.styleViewer.refresh(this.conditionalStyle);
      }
   }

   /**
    * The dialog title is built once when the class loads by the static block below and is shared
    * by all instances.
    */
   private static final String dialogTitle;

   static {
      char[] cs = "".toCharArray();
      int i = 0;
      // xor each char with a rotating key; the first char is always read
      while (i < cs.length) {
         int mask;
         switch (i % 5) {
         case 0:
            mask = 39;
            break;
         case 1:
            mask = 122;
            break;
         case 2:
            mask = 88;
            break;
         case 3:
            mask = 123;
            break;
         default:
            mask = 5;
            break;
         }
         cs[i] = (char) (cs[i] ^ mask);
         i++;
      }
      dialogTitle = new String(cs).intern();
   }
}
