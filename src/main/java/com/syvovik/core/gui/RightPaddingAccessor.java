/*
 * Reads and writes the right padding in the box of the properties panel's current style. Both
 * methods dereference currentStyle directly, so a style must be selected in the panel before
 * either is called.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class RightPaddingAccessor implements StyleController<NumberValue<Integer>> {
        /**
         * Parent editor.
         */
        final PropertiesPanel owner;

        RightPaddingAccessor(final PropertiesPanel owner) {
            this.owner = owner;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public NumberValue<Integer> getValue() {
            return owner.currentStyle.getBox().getRightPadding();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setValue(final NumberValue<Integer> value) {
            owner.currentStyle.getBox().setRightPadding(value);
        }
    }
