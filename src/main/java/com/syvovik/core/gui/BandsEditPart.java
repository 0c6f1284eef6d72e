/*
 * Edit part for a selection of report bands. Its model is a selection wrapper that holds the
 * selected bands and their document. Its children are the selected bands that are visible, in the
 * wrapper's iteration order; hidden bands are dropped. The document is exposed as the backing
 * report element. Its layout constraint takes the printable page width in pixels and the figure's
 * preferred height.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Controller for one or more selected report bands
 */
final class BandsEditPart extends AbstractBandContainerEditPart {

	public BandsEditPart( final DocumentSelectionSource selectedItem ) {
		setModel( selectedItem );
	}

	/**
	 * Filters hidden bands out of the child list, so a selection of only hidden bands gives the
	 * part no children.
	 */
	private void addIfVisible( final Band band, final List list ) {
		if ( band.isVisible() ) {
			list.add( band );
		}
	}

	@SuppressWarnings("unchecked")
	private Collection getBands() {
		return ( (DocumentSelectionSource) getModel() ).getSelectedItems();
	}

	private ReportDocument getDocument() {
		return ( (DocumentSelectionSource) getModel() ).getDocument();
	}

	@Override
	protected ReportElement getModel3() {
		return getDocument();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List getModelChildren() {
		final int mode = IterationFlags.mode;
		// A linked list keeps the bands in the order the selection iterator returns them.
		final List result = new LinkedList();
		final Iterator i = getBands().iterator();
		// with a non-zero mode the first band is taken before any hasNext check
		boolean skipCheck = mode != 0;
		while ( skipCheck || i.hasNext() ) {
			skipCheck = false;
			final Band band = (Band) i.next();
			addIfVisible( band, result );
		}
		return result;
	}

	@Override
	protected void refreshVisuals() {
		// Height follows the figure's own preferred size, while width is fixed to the page's
		// printable width for the document's margins, converted to pixels. The resulting Dimension
		// becomes this part's constraint in the parent.
		final IFigure figure = getFigure();
		final int height = figure.getPreferredSize().height;
		final ReportDocument doc = getDocument();
		final int width = doc.getPageSize().getPrintableWidth( doc.getMargins() ).toPixels();
		( (GraphicalEditPart) getParent() ).setLayoutConstraint( this, figure, new Dimension( width, height ) );
	}

}
