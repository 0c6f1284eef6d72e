package com.syvovik.model.structure;

/** A graphic element (line, rectangle, ellipse, image: JRXML {@code <graphicElement>}) with its pen. */
public abstract class GraphicReportElement extends ResizableReportElement {

	private final Pen pen = new Pen();

	/** The pen of the element's outline. */
	public Pen getPen() {
		return pen;
	}
}
