/*
 * Presents a TextElement's paragraph settings as a JasperReports paragraph. Each getter reads the
 * live value from element.getParagraph() rather than from JRBaseParagraph's own fields, so later
 * edits to the element show through without any copying. ParagraphConverter translates line
 * spacing and tab alignments into JasperReports enums.
 */
package com.syvovik.core;

import com.syvovik.model.structure.basic.TextElement;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRParagraphContainer;
import net.sf.jasperreports.engine.TabStop;
import net.sf.jasperreports.engine.base.JRBaseParagraph;
import net.sf.jasperreports.engine.type.LineSpacingEnum;

/**
 * JasperReports paragraph whose properties are read from the paragraph settings
 * of a {@link TextElement}.
 */
class ParagraphAdapter
	extends JRBaseParagraph {

	private static final long serialVersionUID = -2614096050402055004L;

	final TextElementCommonText parent;
	private final TextElement element;

	/**
	 * Create a new adapter.
	 * 
	 * @param textElementCommonText the owning object
	 * @param jrParagraphContainer the paragraph container
	 * @param element the text element supplying the paragraph settings
	 */
	ParagraphAdapter(TextElementCommonText textElementCommonText,
			JRParagraphContainer jrParagraphContainer, TextElement element) {
		super(jrParagraphContainer);

		this.parent = textElementCommonText;
		this.element = element;
	}

	@Override
	public Integer getFirstLineIndent() {
		// Every getter calls getParagraph again, so the element must return a non-null paragraph
		// whenever any getter is invoked.
		return element.getParagraph().getFirstLineIndent();
	}

	@Override
	public Integer getRightIndent() {
		return element.getParagraph().getRightIndent();
	}

	@Override
	public Integer getLeftIndent() {
		return element.getParagraph().getLeftIndent();
	}

	@Override
	public Integer getTabStopWidth() {
		return element.getParagraph().getTabStopWidth();
	}

	@Override
	public LineSpacingEnum getLineSpacing() {
		return ParagraphConverter.toLineSpacing(element.getParagraph().getLineSpacing());
	}

	@Override
	public Float getLineSpacingSize() {
		return element.getParagraph().getLineSpacingSize();
	}

	@Override
	public Integer getSpacingBefore() {
		return element.getParagraph().getSpacingBefore();
	}

	@Override
	public Integer getSpacingAfter() {
		return element.getParagraph().getSpacingAfter();
	}

	@Override
	public TabStop[] getTabStops() {
		// The array is sized from the tab-stop collection and then filled by iterating the same
		// collection. Each model stop becomes one TabStop at the same index, keeping its position
		// and converting its alignment. Two model stops give an array of length 2.
		TabStop[] stops = new TabStop[element.getParagraph().getTabStops().size()];
		int i = 0;
		Iterator iterator = element.getParagraph().getTabStops().iterator();
		while (iterator.hasNext()) {
			// The cast means every entry must be the model's impl TabStop; any other type throws
			// ClassCastException.
			com.syvovik.model.structure.impl.TabStop next =
					(com.syvovik.model.structure.impl.TabStop) iterator.next();
			stops[i++] =
					new TabStop(next.getPosition(),
							ParagraphConverter.toTabAlignment(next.getAlignment()));
		}
		return stops;
	}
}
