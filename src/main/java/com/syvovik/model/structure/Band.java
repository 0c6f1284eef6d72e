package com.syvovik.model.structure;

import com.syvovik.model.structure.rulers.BandRuler;

/**
 * A band of the report (title, page header, detail, group header...): a container of elements with a height. A band
 * that is not enabled is left out of the report and hidden in the design view.
 */
public class Band extends ReportElement implements BandSection {

	/** The ids of the band's properties. */
	public enum Properties {
		HEIGHT, ENABLED
	}

	private final String name;

	private final int id;

	private Length height = new Length(0);

	private boolean enabled = true;

	private BandRuler ruler;

	public Band() {
		this("", 0);
	}

	/**
	 * @param name the band's name as the user sees it
	 * @param id the band's id (its kind, which orders the bands of a report)
	 */
	public Band(final String name, final int id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public Length getHeight() {
		return height;
	}

	/** The height (the band's extent on the vertical ruler). */
	public Length getLength() {
		return height;
	}

	public void setHeight(final Length height) {
		Length old = this.height;
		this.height = height;
		firePropertyChange(Properties.HEIGHT, old, height);
	}

	/** The height the band needs to hold its elements. */
	public Length getMinimumHeight() {
		Length min = new Length(0);
		for (Object child : getElements()) {
			ChildReportElement element = (ChildReportElement) child;
			min = Length.max(min, element.getY().plus(element.getHeight()));
		}
		return min;
	}

	/** The width the band needs to hold its elements. */
	public Length getMinimumWidth() {
		Length min = new Length(0);
		for (Object child : getElements()) {
			ChildReportElement element = (ChildReportElement) child;
			min = Length.max(min, element.getX().plus(element.getWidth()));
		}
		return min;
	}

	/** The width of a column of the report the band is in (0 outside a report). */
	public Length getWidth() {
		ReportDocument document = getReport();
		return document == null ? new Length(0) : document.getColumnsWidth();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean enabled) {
		boolean old = this.enabled;
		this.enabled = enabled;
		firePropertyChange(Properties.ENABLED, Boolean.valueOf(old), Boolean.valueOf(enabled));
	}

	/** Enables or disables the band (short form used by the band commands). */
	public void a(final boolean enabled) {
		setEnabled(enabled);
	}

	/** Whether the band shows in the design view. */
	public boolean isVisible() {
		return enabled;
	}

	/** The band's part of the vertical ruler. */
	public BandRuler getRuler() {
		if (ruler == null) {
			ruler = new BandRuler(this);
		}
		return ruler;
	}

	@Override
	protected int getChangeId(final Enum<?> property) {
		return property == Properties.ENABLED ? CHILDREN : BAND;
	}

	/** Places the band in its owner (a document, a group); done by the owner. */
	protected void setOwner(final ReportElement owner) {
		setParent(owner);
	}

	/** @return the first text field of the band that prints the given expression, or null */
	public com.syvovik.model.structure.basic.TextField findElement(final com.syvovik.model.expressions.Expression expression) {
		for (Object child : getElements()) {
			if (child instanceof com.syvovik.model.structure.basic.TextField && expression != null
					&& expression.equals(((com.syvovik.model.structure.basic.TextField) child).getExpression())) {
				return (com.syvovik.model.structure.basic.TextField) child;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return name;
	}
}
