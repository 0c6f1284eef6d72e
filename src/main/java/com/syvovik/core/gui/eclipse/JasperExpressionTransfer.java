package com.syvovik.core.gui.eclipse;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.expressions.JasperExpression;

import java.util.Collections;
import java.util.List;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public final class JasperExpressionTransfer extends ByteArrayTransfer {
   private static final JasperExpressionTransfer INSTANCE;
   private static final String TYPE_NAME;
   private static final int[] typeIds;
   private List<JasperExpression> expressions;
   public static boolean flag;

   public static JasperExpressionTransfer getInstance() {
      return INSTANCE;
   }

   private JasperExpressionTransfer() {
   }

   protected int[] getTypeIds() {
      return typeIds;
   }

   protected String[] getTypeNames() {
      boolean flagValue = flag;
      String[] names = new String[]{TYPE_NAME};
      if(flagValue) {
         DebugFlags.enabled = !DebugFlags.enabled;
      }

      return names;
   }

   @Override
   public void javaToNative(Object object, TransferData transferData) {
      super.javaToNative(TYPE_NAME.getBytes(), transferData);
   }

   public List<JasperExpression> readExpressions(TransferData transferData) {
      boolean flagValue = flag;
      super.nativeToJava(transferData);
      List result = this.getExpressions();
      if(DebugFlags.enabled) {
         flag = !flagValue;
      }

      return result;
   }

   public List<JasperExpression> getExpressions() {
      return this.expressions;
   }

   public void setExpressions(List<JasperExpression> expressions) {
      this.expressions = Collections.unmodifiableList(expressions);
   }

   @Override
   public Object nativeToJava(TransferData transferData) {
      return this.readExpressions(transferData);
   }

   // Decodes the transfer type name, then creates the instance and registers the type.
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int position = 0;
      int end = length;
      char[] buffer = chars;
      int done;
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
               switch(position % 5) {
               case 0:
                  key = 67;
                  break;
               case 1:
                  key = 27;
                  break;
               case 2:
                  key = 81;
                  break;
               case 3:
                  key = 24;
                  break;
               default:
                  key = 63;
               }

               work[at] = (char)(c ^ key);
               ++position;
               if(end != 0) {
                  break;
               }

               work = buffer;
               at = end;
            }

            done = 1;
            continue;
         }

         if(end <= position) {
            TYPE_NAME = (new String(buffer)).intern();
            INSTANCE = new JasperExpressionTransfer();
            typeIds = new int[]{registerType(TYPE_NAME)};
            break;
         }

         done = 0;
      }
   }
}
