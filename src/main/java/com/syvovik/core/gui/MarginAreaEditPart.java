/*
 * Non-selectable white panel showing one margin strip of a report page. Its model is a
 * DocumentEditPartProvider that supplies the document and a kind value. While active it listens to
 * the document. Each visual refresh hands the parent a constraint built from the kind and a size
 * taken from the margins and page size.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElementListener;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class MarginAreaEditPart extends AbstractGraphicalEditPart {
	
	private final ReportElementListener modelListener;
	
	/**
	 * Prefix of the exception message for an unknown kind.
	 */
	private static final String messagePrefix;
	
	static {
		// Reverses the XOR scrambling of the embedded string constant.
		char[] C = "".toCharArray();
		// The key depends on j % 5, repeating every five characters.
		for (int j = 0; j < C.length; j++) {
			int t;
			switch (j % 5) {
				case 0:
					t = 116;
					break;
				case 1:
					t = 79;
					break;
				case 2:
					t = 68;
					break;
				case 3:
					t = 123;
					break;
				default:
					t = 113;
					break;
			}
			C[j] = (char) (C[j] ^ t);
		}
		messagePrefix = new String(C).intern();
	}

	public MarginAreaEditPart(DocumentEditPartProvider provider) {
		// Kept in a field so that deactivate removes the same listener instance that activate
		// added.
		this.modelListener = new RefreshOnChangeListener(this);
		setModel(provider);
	}
	
	@Override
	public void activate() {
		super.activate();
		getReportDocument().addReportElementListener(modelListener);
	}
	
	@Override
	public void deactivate() {
		getReportDocument().removeReportElementListener(modelListener);
		super.deactivate();
	}
	
	@Override
	public boolean isSelectable() {
		return false;
	}
	
	private SizedPosition createLayoutConstraint() {
		// Pairs the kind with its computed size.
		return new SizedPosition(((DocumentEditPartProvider)getModel()).getKind(), computeSize());
	}
	
	private Dimension computeSize() {
		final int s = ((DocumentEditPartProvider)getModel()).getKind();
		// Kinds 1 and 4 take the left and right margin as width; kinds 8 and 32 take the page
		// width and the top or bottom margin. For example, page width 595 with top margin 36 gives
		// (595, 36).
		switch (s) {
			case 1:
				// For side strips, only the width comes from the document; the height is passed as
				// -1.
				return new Dimension(getReportDocument().getMargins().getLeft().getValue(),-1);
			case 4:
				return new Dimension(getReportDocument().getMargins().getRight().getValue(),-1);
			case 8:
				return new Dimension(getReportDocument().getPageSize().getWidth().getValue(),getReportDocument().getMargins().getTop().getValue());
			case 32:
				return new Dimension(getReportDocument().getPageSize().getWidth().getValue(),getReportDocument().getMargins().getBottom().getValue());
			default:
				// Any other kind, e.g. 2, throws with the prefix followed by the number.
				throw new IllegalArgumentException(messagePrefix + s);
		}

	}
	
	private ReportDocument getReportDocument() {
		return ((DocumentEditPartProvider)getModel()).getDocument();
	}

	@Override
	protected void createEditPolicies() {
	}
	
	@Override
	protected IFigure createFigure() {
		IFigure p = new Panel();
		p.setBackgroundColor(ColorConstants.white);
		return p;
	}
	
	/**
	 * The parent must be a GraphicalEditPart, since the constraint is set on it.
	 */
	@Override
	protected void refreshVisuals() {
		((GraphicalEditPart)getParent()).setLayoutConstraint(this, getFigure(), createLayoutConstraint());
	}
}
