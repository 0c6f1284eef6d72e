package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.ReportDocument;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;

/**
 * Adapts the top margin of the page to the vertical ruler: its level is the top margin minus one, and moving it
 * changes the top margin, within the printable height.
 */
public final class TrailingMarginAdapter extends AbstractReportEditor {

	public TrailingMarginAdapter(final ReportDocument document, final GraphicalViewer viewer) {
		super(document, viewer);
	}

	@Override
	public int getLevel() {
		return getDocument().getPrintMargins().getTop().getValue() - 1;
	}

	@Override
	public void setLevel(final int delta) {
		final PrintMargins margins = getDocument().getPrintMargins();
		final int top = margins.getTop().getValue() + delta;
		getDocument().setPrintMargins(
				new PrintMargins(margins.getLeft(), new Length(top), margins.getRight(), margins.getBottom()));
	}

	@Override
	public boolean canHandle(final int delta) {
		final int level = getLevel() + delta;
		final int max = getDocument().getPageSize().getContentHeight(getDocument().getPrintMargins()).getValue()
				+ getLevel();
		return level > 0 && level < max;
	}

	@Override
	public EditPart getEditPart() {
		return new ReportPartEditPart();
	}
}
