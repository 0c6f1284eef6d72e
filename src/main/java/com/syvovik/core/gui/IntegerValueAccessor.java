/*
 * Connects the ValueHolder interface to the bottom pen colour of the owner's current style box.
 * Both methods go through owner.currentStyle on every call, so they always act on whichever style
 * is current.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class IntegerValueAccessor implements ValueHolder<NumberValue<Integer>> {
   final PropertiesPanel owner;

   IntegerValueAccessor(PropertiesPanel styleDialog) {
      owner = styleDialog;
   }

   @Override
   public NumberValue<Integer> getValue() {
      return owner.currentStyle.getBox().getBottomPen().getColor();
   }

   @Override
   public void setValue(NumberValue<Integer> t) {
      owner.currentStyle.getBox().getBottomPen().setColor(t);
   }
}
