package com.syvovik.model.structure.basic;

import com.syvovik.model.structure.GraphicReportElement;

/** An ellipse (JRXML {@code <ellipse>}) inscribed in its bounds. */
public class Ellipse extends GraphicReportElement {
}
