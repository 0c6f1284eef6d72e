/*
 * A base GEF edit part for a report element shown on a ruler; its width tracks the element's
 * length and the current zoom. While it is active it listens to the report document and to the
 * parent ruler's zoom manager, and deactivation removes those same two listeners. It also acts as
 * an IndexMapper, clamping positions between a lower bound set by the element's length and an
 * upper bound set by the page width and margins. Selection drags get a resize tracker that is
 * capped by the subclass's maximum size.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElementListener;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ZoomListener;

public abstract class AbstractReportElementEditPart extends
		AbstractGraphicalEditPart implements IndexMapper {

	/**
	 * The parent must be a RulerEditPart, or the cast throws ClassCastException. Listeners are
	 * added after super.activate(), and deactivate removes them before super.deactivate().
	 */
	@Override
	public final void activate() {
		super.activate();
		getDocument().addReportElementListener(elementListener);
		((RulerEditPart) getParent()).getZoomManager2().addZoomListener(zoomListener);
	}

	@Override
	public final void deactivate() {
		getDocument().removeReportElementListener(elementListener);
		((RulerEditPart) getParent()).getZoomManager2().removeZoomListener(zoomListener);
		super.deactivate();
	}

	@Override
	public final int mapIndex(int value) {
		// The lower bound is one less than the length, negated. For example, a length of 10 gives
		// -9, so a value of -20 maps to -9.
		int i = -(getLength().getValue() - 1);
		if (value < i) {
			return i;
		}
		ReportDocument reportdocument = getDocument();
		// The upper bound is built from the page width combined with the left margin through c,
		// then reduced by the right margin. A value between the two bounds is returned unchanged.
		int j = reportdocument.getPageWidth().c(reportdocument.getLeftMargin())
				.subtract(reportdocument.getRightMargin()).getValue();
		if (value > j) {
			return j;
		} else {
			return value;
		}
	}

	@Override
	public final Object getAdapter(Class adapter) {
		// Callers that ask for an IndexMapper get this part itself, so mapIndex is reached through
		// the adapter mechanism. Any other adapter type is resolved by the superclass.
		if (adapter.equals(IndexMapper.class)) {
			return this;
		} else {
			return super.getAdapter(adapter);
		}
	}

	public final DragTracker getDragTracker(Request request) {
		// Only REQ_SELECTION requests get a ResizeDragTracker, and it is bounded by getMaxSize().
		// Every other request type gets null.
		if (dragRequestType.equals(request.getType())) {
			return new ResizeDragTracker(this, getMaxSize());
		} else {
			return null;
		}
	}

	protected abstract int getMaxSize();

	protected abstract ReportDocument getDocument();

	protected abstract Length getLength();

	protected double getZoom2() {
		return ((RulerEditPart) getParent()).getZoomManager2().getZoom();
	}

	@Override
	protected final void refreshVisuals() {
		Rectangle rectangle = getFigure().getBounds().getCopy();
		// The width is floor(length × zoom); for example, a length of 100 at zoom 1.5 gives 150.
		// The location and height come from the copied bounds.
		rectangle.width = (int) Math.floor(getLength().getValue() * getZoom2());
		getFigure().setBounds(rectangle);
		// The parent is revalidated so that its layout picks up the new width.
		getFigure().getParent().revalidate();
	}

	// Decodes an XOR-obfuscated string literal.
	private static String decode(final String text) {
		if (text.length() == 0) return text;
		final char[] chars = text.toCharArray();
		int i = 0;
		do {
			final int key;
			switch (i % 5) {
			case 0:
				key = 57;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 72;
				break;
			case 3:
				key = 96;
				break;
			default:
				key = 1;
				break;
			}
			chars[i] ^= key;
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	/**
	 * The same listener instances are used for both adding and removing, so deactivate can
	 * unregister exactly what activate registered.
	 */
	private final ReportElementListener elementListener = new ReportElementRefreshListener(
			this);
	private ZoomListener zoomListener = new RulerZoomListener(this);
	private static final String dragRequestType;
	static {
		dragRequestType = org.eclipse.gef.RequestConstants.REQ_SELECTION;
	}
}
