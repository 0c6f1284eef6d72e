/*
 * Supplies text markup values for one text element: the element's own markup, the markup a given
 * style sets explicitly, and the default of the markup type.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.impl.Style;

class TextMarkupAccessor implements ValueAccessor<TextMarkup, TextElement> {
        /**
         * Source element reference.
         */
        private final TextElement element;

        TextMarkupAccessor(final TextElement element) {
            this.element = element;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public TextMarkup getDefaultValue() {
            return (TextMarkup) getElement().getMarkup().getValue();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public TextElement getElement() {
            return element;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public TextMarkup getStyleValue(final Style style) {
            // Markup that the style inherits counts as not set and yields null, so callers can
            // tell an explicit style value from a missing one.
            return style.getMarkup().isInherited()
                ? null : (TextMarkup) style.getMarkup().getValue();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public TextMarkup getDefaultStyleValue() {
            return TextMarkup.getDefaultValue();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean getStyleSetValue() {
            // Returns true when the element's markup is inherited.
            return element.getMarkup().isInherited();
        }
    }
