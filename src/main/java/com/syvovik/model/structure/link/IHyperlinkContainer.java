package com.syvovik.model.structure.link;

/** An element with a hyperlink (text field, image, chart). */
public interface IHyperlinkContainer {

	/**
	 * Gives the link settings of this text field, image or chart.
	 */
	IHyperlink getHyperlink();
}
