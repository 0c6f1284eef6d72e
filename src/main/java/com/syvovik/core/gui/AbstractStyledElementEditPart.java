/*
 * Binds a ReportElement model to a GEF figure and keeps the figure in step with it. activate
 * registers four listeners, two on the element and two on the report document, and deactivate
 * removes them in reverse order, so the two calls must pair up. refreshVisuals reads the
 * foreground and background colours and the fill mode through DebugFlags lookups. For graphic
 * elements it also reads outline thickness, colour and line style, then passes the element's
 * bounds to the parent as a layout constraint. Subclasses supply the accessible part, which is
 * created lazily and cached. Every drag goes through a snapping tracker.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.basic.PropertyListener.EventType;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;
import com.syvovik.model.structure.basic.Line;
import com.syvovik.model.structure.enums.BackgroundMode;

import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class AbstractStyledElementEditPart extends AbstractGraphicalEditPart {

    /**
     * The listeners are kept in fields so that the same instances passed to add in activate are
     * passed to remove in deactivate; fresh instances there would not be found and removed.
     */
    private final ReportElementListener elementListener = new ElementChangeListener(this);
    private final PropertyListener elementPropertyListener = new ViewerPropertyListener(this, EventType.ENUM);
    private final PropertyListener documentPropertyListener = new StylePropertyListener(this, EventType.ENUM);
    private final PropertyListener documentStyleListener = new DocumentChangeListener(this, EventType.ENUM);
	/**
	 * Static, so it applies to every instance: while it is zero, Line elements always paint
	 * transparent whatever their background mode says; any other value lets lines use their own
	 * mode.
	 */
	public static int lineFillEnabled = 0;
    private AccessibleEditPart accessibleEditPart;

    @Override
    public void activate() {
        super.activate();
        getElement().addReportElementListener(elementListener);
        getElement().addPropertyListener(elementPropertyListener);
        getDocument().addPropertyListener(documentPropertyListener);
        getDocument().addPropertyListener(documentStyleListener);
    }

    protected abstract AccessibleEditPart createAccessibleEditPart();

    @Override
    protected void createEditPolicies() {
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new ElementDeletePolicy());
    }

    @Override
    public void deactivate() {
        // Listeners come off in reverse order of registration, and before super.deactivate,
        // mirroring activate, where they are added after super.activate.
        getDocument().removePropertyListener(documentStyleListener);
        getDocument().removePropertyListener(documentPropertyListener);
        getElement().removePropertyListener(elementPropertyListener);
        getElement().removeReportElementListener(elementListener);
        super.deactivate();
    }

    protected final AccessibleEditPart getAccessibleEditPart() {
    	// Built on first request and reused afterwards, so createAccessibleEditPart runs once per
    	// edit part unless it returns null.
    	if (accessibleEditPart == null) {
    		accessibleEditPart = createAccessibleEditPart();
    	}
        return accessibleEditPart;
    }

    @Override
    public final DragTracker getDragTracker(Request request) {
        // A new snapping tracker is returned for every request, whatever the request type.
        return new GraphicalSnapDragTracker(this);
    }

    /**
     * @return {@link ReportElement} model of this edit part.
     */
    protected final ReportElement getElement() {
        return (ReportElement) getModel();
    }

    protected final ReportDocument getDocument() {
        // The document is reached through the viewer's root contents, so the root contents must be
        // a ReportDocumentEditPart or this cast fails.
        return (ReportDocument) ((ReportDocumentEditPart) getRoot().getContents()).getModel();
    }

    @Override
    protected void refreshVisuals() {
        // Without a parent there is nowhere to set the layout constraint, so the whole refresh is
        // skipped.
        if (getParent() == null) {
            return;
        }

        // The model must be a ChildReportElement here; other ReportElement types fail the cast.
        ChildReportElement element = (ChildReportElement) getElement();
        Integer foreColor = (Integer) DebugFlags.elementColor(element).getValue();
        getFigure().setForegroundColor(ColorUtil.toColor(foreColor));

        Integer backColor = (Integer) DebugFlags.childValue(element).getValue();
        getFigure().setBackgroundColor(ColorUtil.toColor(backColor));

		// Fill and outline settings exist only on Shape figures; other figures get just the
		// colours and bounds.
		if (getFigure() instanceof Shape) {
            Shape shape = (Shape) getFigure();
            BackgroundMode mode;
            if (element instanceof Line) {
            	mode = BackgroundMode.Transparent;
            	if (lineFillEnabled != 0) {
            		mode = (BackgroundMode) DebugFlags.backgroundMode(element).getValue();
            	}
            } else {
            	mode = (BackgroundMode) DebugFlags.backgroundMode(element).getValue();
            }
            // Fill is on only when the mode equals Opaque; any other mode, and null, leave the
            // shape unfilled.
            shape.setFill(BackgroundMode.Opaque.equals(mode));

            if (element instanceof GraphicReportElement) {
                GraphicReportElement gre = (GraphicReportElement) element;
                applyGraphicStyle(shape, gre);
            }
        }

		// Bounds come straight from the model's X, Y, Width and Height, e.g. x 10, y 20, width
		// 100, height 30 gives the rectangle (10, 20, 100, 30).
		Point location = new Point(element.getX().getValue(), element.getY().getValue());
		Dimension size = new Dimension(element.getWidth().getValue(), element.getHeight().getValue());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), new Rectangle(location, size));
    }

protected final void applyGraphicStyle(Shape shape, GraphicReportElement gre) {
    Float thickness = (Float) DebugFlags.graphicFloat(gre).getValue();
    // A thickness above zero turns the outline on; zero or negative turns it off and leaves width,
    // colour and style as they were.
    boolean enabled = thickness > 0;
    shape.setOutline(enabled);
    if (enabled) {
        // Rounded up so a fractional width never draws thinner than asked: 0.5 gives 1, 1.2 gives
        // 2, 2.0 stays 2.
        shape.setLineWidth((int) Math.ceil(thickness));
        Integer color = (Integer) DebugFlags.graphicInteger(gre).getValue();
        // This overwrites the foreground colour that refreshVisuals set just before, so outlined
        // graphic shapes use the outline colour.
        shape.setForegroundColor(ColorUtil.toColor(color));
        LineStyle ls = (LineStyle) DebugFlags.graphicLineStyle(gre).getValue();
        shape.setLineStyle(ColorUtil.toLineStyle(ls));
    }
}

    private static final String editPolicyKey;

    static {
        char[] payload = "".toCharArray();
        for (int i = 0; i < payload.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 71; break;
                case 1: mask = 57; break;
                case 2: mask = 59; break;
                case 3: mask = 21; break;
                default: mask = 31; break;
            }
            payload[i] ^= mask;
        }
        editPolicyKey = new String(payload).intern();
    }

}
