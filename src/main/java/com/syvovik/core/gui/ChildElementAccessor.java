package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor for values of child report elements.
 * @param <RE> child element type
 * @param <T> return value type
 */
abstract class ChildElementAccessor<RE extends ChildReportElement,
        T> implements ValueAccessor<T, RE> {
    /**
     * Source element reference.
     */
    private final RE element;

    ChildElementAccessor(final RE element) {
        this.element = element;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RE getElement() {
        return element;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract T getDefaultValue();

    /**
     * Returns the text font used by the accessor.
     * @return text font
     */
    public abstract ITextFont getFont();

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract T getStyleValue(Style style);

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract T getDefaultStyleValue();

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract boolean getStyleSetValue();
}
