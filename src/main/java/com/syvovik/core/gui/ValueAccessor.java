/*
 * Gives typed access to one property: its default, its owning element, its value in a given style,
 * a style default and a flag.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

interface ValueAccessor<T, RE extends ChildReportElement> {

	T getDefaultValue();

	RE getElement();
	
	T getStyleValue(Style currentStyle);
	T getDefaultStyleValue();
	boolean getStyleSetValue();

}
