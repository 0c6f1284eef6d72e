/*
 * Contract for reading a typed property of a child report element from the element itself, from a
 * style, or from defaults, plus a check for whether it is overridden.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

interface StyleAccessor<T, RE extends ChildReportElement> {

	T getDefaultValue();

	T getDefaultStyleValue();

	RE getElement();

	T getStyleValue(Style style);

	T getStyleSetValue();

	boolean isOverridden();
}
