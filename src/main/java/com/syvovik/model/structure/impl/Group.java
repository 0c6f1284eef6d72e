package com.syvovik.model.structure.impl;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IGroup;

import net.sf.jasperreports.engine.type.FooterPositionEnum;

/** A report group (JRXML {@code <group>}): a name and the expression whose change starts a new group. */
public class Group extends AbstractPropertyElement implements IGroup {

	/** The ids of a group's properties. */
	public enum Properties {
		NAME, EXPRESSION, START_NEW_COLUMN, START_NEW_PAGE, RESET_PAGE_NUMBER, REPRINT_HEADER_ON_EACH_PAGE,
		MIN_HEIGHT_TO_START_NEW_PAGE, FOOTER_POSITION, KEEP_TOGETHER
	}

	private String name;

	private JasperExpression expression;

	/** A group on the given expression, named after the expression's text. */
	public Group(final JasperExpression expression) {
		this.expression = expression;
		this.name = nameOf(expression);
	}

	private static String nameOf(final JasperExpression expression) {
		String text = expression == null || expression.getText() == null ? "" : expression.getText();
		String name = text.replaceAll("[^A-Za-z0-9_]+", "_").replaceAll("^_+|_+$", "");
		return name.isEmpty() ? "Group" : name;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		String old = this.name;
		this.name = name;
		firePropertyChange(Properties.NAME, old, name);
	}

	public JasperExpression getExpression() {
		return expression;
	}

	public void setExpression(final JasperExpression expression) {
		JasperExpression old = this.expression;
		this.expression = expression;
		firePropertyChange(Properties.EXPRESSION, old, expression);
	}

	// ---------------------------------------------------------------- printing of the group's sections

	private boolean startNewColumn;

	private boolean startNewPage;

	private boolean resetPageNumber;

	private boolean reprintHeaderOnEachPage;

	private int minHeightToStartNewPage;

	private FooterPositionEnum footerPosition = FooterPositionEnum.NORMAL;

	private boolean keepTogether;

	/** Whether a new group starts in a new column. */
	public boolean isStartNewColumn() {
		return startNewColumn;
	}

	public void setStartNewColumn(final boolean startNewColumn) {
		boolean old = this.startNewColumn;
		this.startNewColumn = startNewColumn;
		firePropertyChange(Properties.START_NEW_COLUMN, Boolean.valueOf(old), Boolean.valueOf(startNewColumn));
	}

	/** Whether a new group starts on a new page. */
	public boolean isStartNewPage() {
		return startNewPage;
	}

	public void setStartNewPage(final boolean startNewPage) {
		boolean old = this.startNewPage;
		this.startNewPage = startNewPage;
		firePropertyChange(Properties.START_NEW_PAGE, Boolean.valueOf(old), Boolean.valueOf(startNewPage));
	}

	/** Whether the page number restarts at 1 with a new group. */
	public boolean isResetPageNumber() {
		return resetPageNumber;
	}

	public void setResetPageNumber(final boolean resetPageNumber) {
		boolean old = this.resetPageNumber;
		this.resetPageNumber = resetPageNumber;
		firePropertyChange(Properties.RESET_PAGE_NUMBER, Boolean.valueOf(old), Boolean.valueOf(resetPageNumber));
	}

	/** Whether the group header is printed again on each page the group spans. */
	public boolean isReprintHeaderOnEachPage() {
		return reprintHeaderOnEachPage;
	}

	public void setReprintHeaderOnEachPage(final boolean reprintHeaderOnEachPage) {
		boolean old = this.reprintHeaderOnEachPage;
		this.reprintHeaderOnEachPage = reprintHeaderOnEachPage;
		firePropertyChange(Properties.REPRINT_HEADER_ON_EACH_PAGE, Boolean.valueOf(old),
				Boolean.valueOf(reprintHeaderOnEachPage));
	}

	/** The room (pixels) left on the page below which a new group starts on a new page; 0 for none. */
	public int getMinHeightToStartNewPage() {
		return minHeightToStartNewPage;
	}

	public void setMinHeightToStartNewPage(final int minHeightToStartNewPage) {
		if (minHeightToStartNewPage < 0) {
			throw new IllegalArgumentException("The minimum height to start a new page is not negative");
		}
		int old = this.minHeightToStartNewPage;
		this.minHeightToStartNewPage = minHeightToStartNewPage;
		firePropertyChange(Properties.MIN_HEIGHT_TO_START_NEW_PAGE, Integer.valueOf(old),
				Integer.valueOf(minHeightToStartNewPage));
	}

	/** Where the group footer is printed on the page; never null. */
	public FooterPositionEnum getFooterPosition() {
		return footerPosition;
	}

	/** Sets where the group footer is printed; null stands for {@link FooterPositionEnum#NORMAL}. */
	public void setFooterPosition(final FooterPositionEnum footerPosition) {
		FooterPositionEnum old = this.footerPosition;
		this.footerPosition = footerPosition == null ? FooterPositionEnum.NORMAL : footerPosition;
		firePropertyChange(Properties.FOOTER_POSITION, old, this.footerPosition);
	}

	/** Whether the group is moved to a new page (or column) rather than broken when it does not fit. */
	public boolean isKeepTogether() {
		return keepTogether;
	}

	public void setKeepTogether(final boolean keepTogether) {
		boolean old = this.keepTogether;
		this.keepTogether = keepTogether;
		firePropertyChange(Properties.KEEP_TOGETHER, Boolean.valueOf(old), Boolean.valueOf(keepTogether));
	}
}
