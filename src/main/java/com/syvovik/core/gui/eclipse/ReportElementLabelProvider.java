/*
 * Supplies icons and captions for report structure elements shown in viewers. Both getImage and
 * getText pick their result by testing the element against report model types in a fixed order, so
 * the first matching type wins, and more specific types must stay ahead of IComponent. Icons are
 * looked up by enum name in the plugin's image registry. Captions are mostly fixed words, but
 * bands, static texts and text fields show their own content. Any other element raises
 * IllegalArgumentException, whose message draws on a string table that the static initializer
 * fills once.
 */
package com.syvovik.core.gui.eclipse;

import com.syvovik.core.ImageKey;
import com.syvovik.core.IconKind;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.expressions.formatter.DefaultExpressionFormatter;
import com.syvovik.model.structure.BandSection;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.basic.Break;
import com.syvovik.model.structure.basic.Ellipse;
import com.syvovik.model.structure.basic.Frame;
import com.syvovik.model.structure.basic.IComponent;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.basic.Line;
import com.syvovik.model.structure.basic.Rectangle;
import com.syvovik.model.structure.basic.StaticText;
import com.syvovik.model.structure.basic.Subreport;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.components.IBarbecueComponent;
import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.components.table.ITableCell;
import com.syvovik.model.structure.components.table.ITableComponent;
import com.syvovik.model.structure.crosstab.ICrosstabCell;
import com.syvovik.model.structure.impl.ElementGroup;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public final class ReportElementLabelProvider extends LabelProvider {
   /**
    * Resolved once when the provider is created, so every icon lookup in getImage goes through
    * this registry.
    */
   private final ImageRegistry imageRegistry = ReportingCorePlugin.getDefault().getImageRegistry();
   /**
    * Only affects bands: true selects the band icon, and false (the no-argument constructor's
    * default) selects the outline band icon.
    */
   private boolean useBandIcon = false;
   /**
    * Holds nineteen entries, indices 0 to 18, filled by the static initializer; within this class
    * only index 0 and index 4 are read, as parts of error messages.
    */
   private static final String[] labels;

   public ReportElementLabelProvider() {
   }

   public ReportElementLabelProvider(boolean useBandIcon) {
      this.useBandIcon = useBandIcon;
   }

   @Override
   public Image getImage(Object element) {
      if(element instanceof BandSection) {
         if(this.useBandIcon) {
            return this.imageRegistry.get(ImageKey.BAND.name());
         }

         return this.imageRegistry.get(ImageKey.OUTLINE_BAND.name());
      } else if(element instanceof Line) {
         return this.imageRegistry.get(IconKind.LINE16.name());
      } else if(element instanceof Rectangle) {
         return this.imageRegistry.get(IconKind.RECTANGLE16.name());
      } else if(element instanceof Ellipse) {
         return this.imageRegistry.get(IconKind.ELLIPSE16.name());
      } else if(element instanceof com.syvovik.model.structure.basic.Image) {
         return this.imageRegistry.get(IconKind.IMAGE16.name());
      } else if(element instanceof Frame) {
         return this.imageRegistry.get(IconKind.FRAME16.name());
      } else if(element instanceof Subreport) {
         return this.imageRegistry.get(IconKind.SUBREPORT16.name());
      } else if(element instanceof ITableComponent) {
         return this.imageRegistry.get(IconKind.TABLE16.name());
      } else if(element instanceof ITableCell) {
         return this.imageRegistry.get(IconKind.TABLE16.name());
      } else if(element instanceof ICrosstab) {
         return this.imageRegistry.get(IconKind.CROSSTAB16.name());
      } else if(element instanceof ICrosstabCell) {
         return this.imageRegistry.get(IconKind.CROSSTAB16.name());
      } else if(element instanceof Break) {
         return this.imageRegistry.get(IconKind.BREAK16.name());
      } else if(element instanceof IChart) {
         return this.imageRegistry.get(IconKind.CHART16.name());
      } else if(element instanceof IComponent) {
         return !(element instanceof IBarcode4JComponent) && !(element instanceof IBarbecueComponent)?(element instanceof IListComponent?this.imageRegistry.get(IconKind.LIST16.name()):this.imageRegistry.get(ImageKey.COMPONENT.name())):this.imageRegistry.get(IconKind.BARCODE16.name());
      } else if(element instanceof StaticText) {
         return this.imageRegistry.get(IconKind.STATICTEXT16.name());
      } else if(element instanceof TextField) {
         return this.imageRegistry.get(IconKind.TEXTFIELD16.name());
      } else if(element instanceof ReportDocument) {
         return this.imageRegistry.get(ImageKey.DOCUMENT.name());
      } else if(element instanceof ElementGroup) {
         return this.imageRegistry.get(ImageKey.GROUP.name());
      } else {
         // An unmatched type fails at once instead of showing no icon, with the localized text
         // keyed by labels[0] followed by the element's class. A null element matches no
         // instanceof test and ends here too, throwing NullPointerException from getClass.
         throw new IllegalArgumentException(Messages.getString(labels[0]) + element.getClass());
      }
   }

   @Override
   public String getText(Object element) {
      // Follows the same type order as getImage, except that crosstab and table cells are tested
      // last; a band shows its own name.
      if(element instanceof BandSection) {
         return ((BandSection)element).getName();
      } else if(element instanceof Line) {
         return "Line";
      } else if(element instanceof Rectangle) {
         return "Rectangle";
      } else if(element instanceof Ellipse) {
         return "Ellipse";
      } else if(element instanceof com.syvovik.model.structure.basic.Image) {
         return "Image";
      } else if(element instanceof Frame) {
         return "Frame";
      } else if(element instanceof Subreport) {
         return "Subreport";
      } else if(element instanceof ITableComponent) {
         return "Table";
      } else if(element instanceof ICrosstab) {
         return "Crosstab";
      } else if(element instanceof Break) {
         return "Break";
      } else if(element instanceof IChart) {
         return "Chart";
      } else if(element instanceof IComponent) {
         // Uses the same three-way split as getImage: barcode types first, then lists, then any
         // other component.
         return !(element instanceof IBarcode4JComponent) && !(element instanceof IBarbecueComponent)?(element instanceof IListComponent?"List":"Component"):"Barcode";
      } else if(element instanceof StaticText) {
         // String concatenation turns a null text into the word "null" instead of throwing.
         return "" + ((StaticText)element).getText() + "";
      } else if(element instanceof TextField) {
         Expression expression = ((TextField)element).getExpression();
         // The empty expression is recognized by reference comparison with JasperExpression.EMPTY
         // and shows "Text field"; any other expression is rendered by the shared default
         // formatter.
         return expression != JasperExpression.EMPTY?DefaultExpressionFormatter.INSTANCE.format(expression):"Text field";
      } else if(element instanceof ReportDocument) {
         return "Report";
      } else if(element instanceof ElementGroup) {
         return "Group";
      } else if(element instanceof ICrosstabCell) {
         return "Cell";
      } else if(element instanceof ITableCell) {
         return "Cell";
      } else {
         // Unlike getImage, labels[4] is used directly as the message prefix rather than as a
         // message key; a null element also lands here and throws NullPointerException from
         // getClass.
         throw new IllegalArgumentException(labels[4] + element.getClass());
      }
   }

   // Decodes the string table.
   static {
      // Filled one slot at a time: each pass of the outer loop turns the current encoded string
      // into one entry, stores it at index, then prepares the next slot.
      String[] decoded = new String[19];
      String[] target = decoded;
      int index = 0;
      String encoded = "";
      // next chooses the case that runs once the current string is finished. Starting at -1 sends
      // the first string to the default case, which writes slot 0, and cases 0 through 17 then
      // write slots 1 through 18 in turn.
      int next = -1;

      outer:
      while(true) {
         int current = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int position = 0;
         int end = length;
         char[] buffer = chars;
         int done;
         // A one-character string goes straight to the XOR step, while longer strings first reach
         // the end check, which fails and hands them one character at a time to the XOR step.
         if(length == 1) {
            done = 0;
         } else {
            done = 1;
         }

         while(true) {
            if(done == 0) {
               char[] work = buffer;
               int at = position;

               while(true) {
                  char c = work[at];
                  int key;
                  // Each character is XORed with a key picked by its position modulo 5, so the
                  // keys repeat every five characters; for example, position 7 gives 7 % 5 = 2 and
                  // uses the key of case 2.
                  switch(position % 5) {
                  case 0:
                     key = 96;
                     break;
                  case 1:
                     key = 93;
                     break;
                  case 2:
                     key = 120;
                     break;
                  case 3:
                     key = 13;
                     break;
                  default:
                     key = 28;
                  }

                  work[at] = (char)(c ^ key);
                  ++position;
                  // For any non-empty string end is nonzero, so this inner loop handles exactly
                  // one character before going back to the end check.
                  if(end != 0) {
                     break;
                  }

                  work = buffer;
                  at = end;
               }

               // Marks the current character as handled so the next round reaches the end check.
               done = 1;
               continue;
            }

            // Once every character has been XORed, the buffer becomes the entry; intern() lets
            // equal strings share one instance.
            if(end <= position) {
               String value = (new String(buffer)).intern();
               // Each case stores the finished entry, moves index to the following slot, loads
               // that slot's encoded text and sets the case to run next.
               switch(current) {
               case 0:
                  target[index] = value;
                  target = decoded;
                  index = 2;
                  encoded = "";
                  next = 1;
                  continue outer;
               case 1:
                  target[index] = value;
                  target = decoded;
                  index = 3;
                  encoded = "";
                  next = 2;
                  continue outer;
               case 2:
                  target[index] = value;
                  target = decoded;
                  index = 4;
                  encoded = "";
                  next = 3;
                  continue outer;
               case 3:
                  target[index] = value;
                  target = decoded;
                  index = 5;
                  encoded = "";
                  next = 4;
                  continue outer;
               case 4:
                  target[index] = value;
                  target = decoded;
                  index = 6;
                  encoded = "";
                  next = 5;
                  continue outer;
               case 5:
                  target[index] = value;
                  target = decoded;
                  index = 7;
                  encoded = "";
                  next = 6;
                  continue outer;
               case 6:
                  target[index] = value;
                  target = decoded;
                  index = 8;
                  encoded = "";
                  next = 7;
                  continue outer;
               case 7:
                  target[index] = value;
                  target = decoded;
                  index = 9;
                  encoded = "";
                  next = 8;
                  continue outer;
               case 8:
                  target[index] = value;
                  target = decoded;
                  index = 10;
                  encoded = "";
                  next = 9;
                  continue outer;
               case 9:
                  target[index] = value;
                  target = decoded;
                  index = 11;
                  encoded = "";
                  next = 10;
                  continue outer;
               case 10:
                  target[index] = value;
                  target = decoded;
                  index = 12;
                  encoded = "";
                  next = 11;
                  continue outer;
               case 11:
                  target[index] = value;
                  target = decoded;
                  index = 13;
                  encoded = "";
                  next = 12;
                  continue outer;
               case 12:
                  target[index] = value;
                  target = decoded;
                  index = 14;
                  encoded = "";
                  next = 13;
                  continue outer;
               case 13:
                  target[index] = value;
                  target = decoded;
                  index = 15;
                  encoded = "";
                  next = 14;
                  continue outer;
               case 14:
                  target[index] = value;
                  target = decoded;
                  index = 16;
                  encoded = "";
                  next = 15;
                  continue outer;
               case 15:
                  target[index] = value;
                  target = decoded;
                  index = 17;
                  encoded = "";
                  next = 16;
                  continue outer;
               case 16:
                  target[index] = value;
                  target = decoded;
                  index = 18;
                  encoded = "";
                  next = 17;
                  continue outer;
               case 17:
                  target[index] = value;
                  // The last slot is written before labels is assigned, so labels only ever
                  // receives a fully filled array, and the loop then ends.
                  labels = decoded;
                  break outer;
               default:
                  target[index] = value;
                  target = decoded;
                  index = 1;
                  encoded = "";
                  next = 0;
                  continue outer;
               }
            }

            // Characters remain, so the next round XORs the character at position.
            done = 0;
         }
      }
   }
}
