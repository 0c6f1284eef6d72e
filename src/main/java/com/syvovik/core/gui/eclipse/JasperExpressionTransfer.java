/*
 * Carries lists of report expressions through a drag or clipboard transfer by way of one shared
 * instance. The native side only receives the bytes of the type name. The expressions are handed
 * over through setExpressions and read back by nativeToJava from the same instance, so a list must
 * be set before the transfer is read.
 */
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
   /**
    * Held as an unmodifiable view of the list passed in, and stays null until setExpressions is
    * first called.
    */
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
      // The native bytes are read but their result is discarded; the value returned is the list
      // last stored by setExpressions.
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
      // A null argument fails here, because Collections.unmodifiableList throws
      // NullPointerException.
      this.expressions = Collections.unmodifiableList(expressions);
   }

   @Override
   public Object nativeToJava(TransferData transferData) {
      return this.readExpressions(transferData);
   }

   // The transfer type name, then the instance and the registered type.
   static {
      TYPE_NAME = "com.syvovik.core.gui.eclipse.JasperExpressionTransfer";
      INSTANCE = new JasperExpressionTransfer();
      // The platform id registered for the name lines up by position with the single name returned
      // from getTypeNames.
      typeIds = new int[]{registerType(TYPE_NAME)};
   }
}
