/*
 * Edit part for one cell of a crosstab group, either the group's header cell or its total cell.
 * Total cells are laid out by the group's total position and shown only while the group's totals
 * are visible; header cells are always visible. A listener for total visibility is attached to the
 * group in activate and removed in deactivate, so it exists only while the part is active.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;
import com.syvovik.model.structure.enums.CrosstabGroupTotalPosition;

public class CrosstabGroupTotalEditPart extends CrosstabGroupEditPartBase<ICrosstabGroupCell, TargetSize> {
	/**
	 * Watches only the group's TOTAL_VISIBILITY property and is created with this part as its
	 * target.
	 */
	private final PropertyListener totalVisibilityListener = new GroupCellPropertyListener(this,
			ICrosstabGroup.Properties.TOTAL_VISIBILITY);
	/**
	 * Index 0 is the total cell label, index 1 the header cell label and index 2 the prefix of the
	 * error message for an unsupported position.
	 */
	private static final String labels[];

	// decodes the label texts and the error message prefix
	static {
		String[] encoded = { "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] arrayOfChar = encoded[index].toCharArray();
			for (int i = 0; i < arrayOfChar.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 94;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 6;
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 37;
				}
				arrayOfChar[i] = (char) (arrayOfChar[i] ^ key);
			}
			decoded[index] = new String(arrayOfChar).intern();
		}
		labels = decoded;
	}

	/**
	 * DEFAULT and END both map to END, START maps to START; any other value reaches the throw,
	 * whose message is the prefix followed by the position.
	 */
	public EditableElement getTotalPosition() {
		CrosstabGroupTotalPosition position = ((ICrosstabGroupCell) getReportModel()).getGroup().getTotalPosition();
		switch (position) {
		case DEFAULT:
		case END:
			return EditableElement.END;

		case START:
			return EditableElement.START;
		}
		throw new IllegalArgumentException(new StringBuilder(labels[2]).append(position).toString());

	}

	@Override
	public void activate() {
		// Registration follows the superclass activation and is paired with the removal in
		// deactivate, which uses the same listener instance.
		super.activate();
		((ICrosstabGroupCell) getReportModel()).getGroup().addPropertyListener(totalVisibilityListener);
	}

	@Override
	public void deactivate() {
		super.deactivate();
		((ICrosstabGroupCell) getReportModel()).getGroup().removePropertyListener(totalVisibilityListener);
	}

	@Override
	protected TargetSize createCellFigure() {
		// Total cells get a layout built from the total position, header cells a header layout;
		// both use the same cell context.
		return (((ICrosstabGroupCell) getReportModel()).isTotal()) ? RowColumnLayout.create(getTotalPosition(), getCellContext())
				: RowColumnLayout.createHeader(getCellContext());
	}

	@Override
	protected void refreshVisuals() {
		// For a total cell visibility follows isTotalVisible, so hiding totals hides this figure;
		// a header cell is always set visible.
		getFigure().setVisible((((ICrosstabGroupCell) getReportModel()).isTotal()) ? ((ICrosstabGroupCell) getReportModel())
				.getGroup().isTotalVisible() : true);
		super.refreshVisuals();
	}

	@Override
	protected String getLabelText() {
		// Uses the same isTotal test as the layout and visibility choices.
		return (((ICrosstabGroupCell) getReportModel()).isTotal()) ? labels[0] : labels[1];
	}

	/**
	 * Assumes the parent edit part is a CrosstabGroupsEditPart; any other parent gives a
	 * ClassCastException.
	 */
	protected CrosstabGroupsEditPart getParentPart() {
		return (CrosstabGroupsEditPart) getParent();
	}

}
