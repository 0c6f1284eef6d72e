package com.syvovik.model.structure.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.enums.LineSpacing;

/**
 * The paragraph settings of a text element or a style (JRXML {@code <paragraph>}). A setting left unset (null) is
 * taken from the inherited paragraph (the style's, or the parent style's), else from the JasperReports default.
 */
public class Paragraph extends AbstractPropertyElement {

	/** The ids of a paragraph's properties. */
	public enum Properties {
		LINE_SPACING, LINE_SPACING_SIZE, FIRST_LINE_INDENT, LEFT_INDENT, RIGHT_INDENT, SPACING_BEFORE, SPACING_AFTER,
		TAB_STOP_WIDTH, TAB_STOPS
	}

	/** The JasperReports default interval of the implicit tab stops, in pixels. */
	public static final int DEFAULT_TAB_STOP_WIDTH = 40;

	private static final Supplier<Paragraph> NONE = () -> null;

	private final Supplier<Paragraph> inherited;

	private LineSpacing lineSpacing;

	private Float lineSpacingSize;

	private Integer firstLineIndent;

	private Integer leftIndent;

	private Integer rightIndent;

	private Integer spacingBefore;

	private Integer spacingAfter;

	private Integer tabStopWidth;

	private List<TabStop> tabStops;

	public Paragraph() {
		this(NONE);
	}

	/** A paragraph that takes its unset settings from the paragraph the supplier gives (may give null). */
	public Paragraph(final Supplier<Paragraph> inherited) {
		this.inherited = inherited == null ? NONE : inherited;
	}

	private Paragraph parent() {
		Paragraph p = inherited.get();
		return p == this ? null : p;
	}

	private <T> T set(final Properties property, final T old, final T value) {
		firePropertyChange(property, old, value);
		return value;
	}

	public LineSpacing getLineSpacing() {
		if (lineSpacing != null) {
			return lineSpacing;
		}
		Paragraph p = parent();
		return p != null ? p.getLineSpacing() : LineSpacing.getDefaultValue();
	}

	public LineSpacing getOwnLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(final LineSpacing lineSpacing) {
		this.lineSpacing = set(Properties.LINE_SPACING, this.lineSpacing, lineSpacing);
	}

	public Float getLineSpacingSize() {
		if (lineSpacingSize != null) {
			return lineSpacingSize;
		}
		Paragraph p = parent();
		return p != null ? p.getLineSpacingSize() : Float.valueOf(1f);
	}

	public void setLineSpacingSize(final Float size) {
		lineSpacingSize = set(Properties.LINE_SPACING_SIZE, lineSpacingSize, size);
	}

	private Integer inheritedInt(final Integer own, final Properties property) {
		if (own != null) {
			return own;
		}
		Paragraph p = parent();
		if (p == null) {
			return property == Properties.TAB_STOP_WIDTH ? Integer.valueOf(DEFAULT_TAB_STOP_WIDTH) : Integer.valueOf(0);
		}
		switch (property) {
		case FIRST_LINE_INDENT:
			return p.getFirstLineIndent();
		case LEFT_INDENT:
			return p.getLeftIndent();
		case RIGHT_INDENT:
			return p.getRightIndent();
		case SPACING_BEFORE:
			return p.getSpacingBefore();
		case SPACING_AFTER:
			return p.getSpacingAfter();
		default:
			return p.getTabStopWidth();
		}
	}

	public Integer getFirstLineIndent() {
		return inheritedInt(firstLineIndent, Properties.FIRST_LINE_INDENT);
	}

	public void setFirstLineIndent(final Integer indent) {
		firstLineIndent = set(Properties.FIRST_LINE_INDENT, firstLineIndent, indent);
	}

	public Integer getLeftIndent() {
		return inheritedInt(leftIndent, Properties.LEFT_INDENT);
	}

	public void setLeftIndent(final Integer indent) {
		leftIndent = set(Properties.LEFT_INDENT, leftIndent, indent);
	}

	public Integer getRightIndent() {
		return inheritedInt(rightIndent, Properties.RIGHT_INDENT);
	}

	public void setRightIndent(final Integer indent) {
		rightIndent = set(Properties.RIGHT_INDENT, rightIndent, indent);
	}

	public Integer getSpacingBefore() {
		return inheritedInt(spacingBefore, Properties.SPACING_BEFORE);
	}

	public void setSpacingBefore(final Integer spacing) {
		spacingBefore = set(Properties.SPACING_BEFORE, spacingBefore, spacing);
	}

	public Integer getSpacingAfter() {
		return inheritedInt(spacingAfter, Properties.SPACING_AFTER);
	}

	public void setSpacingAfter(final Integer spacing) {
		spacingAfter = set(Properties.SPACING_AFTER, spacingAfter, spacing);
	}

	public Integer getTabStopWidth() {
		return inheritedInt(tabStopWidth, Properties.TAB_STOP_WIDTH);
	}

	public void setTabStopWidth(final Integer width) {
		tabStopWidth = set(Properties.TAB_STOP_WIDTH, tabStopWidth, width);
	}

	/** The interval of the implicit tab stops that follow the explicit ones (never below one pixel). */
	public Integer getDefaultTabInterval() {
		Integer width = getTabStopWidth();
		return width == null || width.intValue() < 1 ? Integer.valueOf(DEFAULT_TAB_STOP_WIDTH) : width;
	}

	/** The explicit tab stops, own or inherited, sorted by position. */
	public List<TabStop> getTabStops() {
		if (tabStops != null) {
			return Collections.unmodifiableList(tabStops);
		}
		Paragraph p = parent();
		return p != null ? p.getTabStops() : Collections.<TabStop> emptyList();
	}

	/** The explicit tab stops as a value: unset when neither this paragraph nor an inherited one has any. */
	public NumberValue<TabStop[]> getTabStopList() {
		List<TabStop> stops = getTabStops();
		return new NumberValue<TabStop[]>(stops.toArray(new TabStop[stops.size()]), stops.isEmpty());
	}

	public void addTabStop(final TabStop tabStop) {
		List<TabStop> old = tabStops == null ? null : new ArrayList<TabStop>(tabStops);
		if (tabStops == null) {
			tabStops = new ArrayList<TabStop>();
		}
		int index = 0;
		while (index < tabStops.size() && tabStops.get(index).getPosition() <= tabStop.getPosition()) {
			index++;
		}
		tabStops.add(index, Objects.requireNonNull(tabStop));
		firePropertyEvent(Properties.TAB_STOPS, old, getTabStops());
	}

	/** Whether the setting is made on this paragraph itself (not inherited). */
	public boolean isSet(final Properties property) {
		switch (property) {
		case LINE_SPACING:
			return lineSpacing != null;
		case LINE_SPACING_SIZE:
			return lineSpacingSize != null;
		case FIRST_LINE_INDENT:
			return firstLineIndent != null;
		case LEFT_INDENT:
			return leftIndent != null;
		case RIGHT_INDENT:
			return rightIndent != null;
		case SPACING_BEFORE:
			return spacingBefore != null;
		case SPACING_AFTER:
			return spacingAfter != null;
		case TAB_STOP_WIDTH:
			return tabStopWidth != null;
		default:
			return tabStops != null;
		}
	}
}
