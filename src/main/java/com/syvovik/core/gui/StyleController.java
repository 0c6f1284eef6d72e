package com.syvovik.core.gui;

/**
 * Reads and writes one value of the style edited in the style dialog, for the fields that edit it.
 * @param <T> value type
 */
interface StyleController<T> extends ValueHolder<T> {
}
