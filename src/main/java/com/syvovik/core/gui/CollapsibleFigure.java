package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;

/**
 * Figure that reports whether it is expanded.
 * 
 */
public interface CollapsibleFigure extends IFigure {
    boolean isExpanded();
}
