/*
 * Edit part for a list component whose figure is placed from the model's x, y, width and height.
 * It also supports an edit-mode overlay: onStart adds a black 2-pixel outline and a caption label
 * to the feedback layer, and onReset fits them around the figure and makes the page figure
 * non-editable. onStop removes both and makes the page figure editable again. getAdapter hands out
 * the part itself as the LifecycleListener, and the layer membership that onReset relies on comes
 * only from onStart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.components.IListComponent;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;

public final class ListComponentEditPart extends PropertyOwner implements LifecycleListener {
	private static final String[] strings;

	// the layer of the edit-mode highlight, and its caption
	static {
		strings = new String[] { org.eclipse.gef.LayerConstants.FEEDBACK_LAYER, "List" };
	}

	private final RectangleFigure figure = new RectangleFigure();
	private final Label label = new Label();

	public ListComponentEditPart() {
		// Only the outline is drawn, so the list's figure underneath stays visible.
		figure.setFill(false);
		figure.setBorder(new LineBorder(ColorConstants.black, 2));
		ReportGuiUtils.styleTooltipLabel(label);
	}

	private IListComponent getListModel() {
		return (IListComponent) getModel();
	}

	@Override
	protected Object createConstraint() {
		// Each model value is used as it is; a model at 10, 20 sized 100 by 50 gives Rectangle(10,
		// 20, 100, 50).
		return new Rectangle(getListModel().getX().getValue(), getListModel().getY().getValue(),
				getListModel().getWidth().getValue(), getListModel().getHeight().getValue());
	}

	@Override
	protected String getTitle() {
		return strings[1];
	}

	@Override
	public void onStart() {
		// The layer is looked up again on each call through the viewer's LayerManager.
		IFigure pane = LayerManager.Helper.find(this).getLayer(strings[0]);
		pane.add(figure);
		pane.add(label);
	}

	@Override
	protected void configureFigure(PageFigure pageFigure) {
		pageFigure.setOpaque(false);
		pageFigure.setBorder(new ZeroInsetsBorder(this));
	}

	@Override
	public void onStop() {
		IFigure pane = LayerManager.Helper.find(this).getLayer(strings[0]);
		pane.remove(figure);
		pane.remove(label);
		((PageFigure) getFigure()).setEditable(true);
	}

	@Override
	public Object getAdapter(Class adapter) {
		Object result = null;
		// This is how callers reach onStart, onReset and onStop; every other adapter type goes to
		// the superclass.
		if (LifecycleListener.class.equals(adapter))
			result = this;
		else
			result = super.getAdapter(adapter);
		return result;
	}

	@Override
	public void onReset() {
		// A copy, so the translations below do not change the figure's own bounds.
		Rectangle bounds = getFigure().getBounds().getCopy();
		// The outline lives on the feedback layer, so the bounds go to absolute coordinates first
		// and then into the outline's coordinates.
		getFigure().translateToAbsolute(bounds);
		// Grows one pixel on every side, e.g. 100 by 50 at (10, 20) becomes 102 by 52 at (9, 19).
		bounds.expand(1, 1);
		figure.translateToRelative(bounds);
		figure.setBounds(bounds);
		label.setText(strings[1]);
		Dimension labelSize = label.getPreferredSize().getCopy();
		// Adds 4 pixels of width to the label's preferred size as padding.
		labelSize.width += 4;
		Point location = new Point();
		// The label is centred on the outline's top edge: with bounds at x 9 and width 102, the
		// centre is 60, so a 60-wide label starts at 30. With y 19 and a label height of 16, y
		// becomes 11, and it is then held at 1 or more so the label never goes above the layer.
		location.x = bounds.getCenter().x - labelSize.width / 2;
		location.y = bounds.y - labelSize.height / 2;
		location.y = Math.max(location.y, 1);
		label.setBounds(new Rectangle(location, labelSize));
		((PageFigure) getFigure()).setEditable(false);
	}

	@Override
	protected int getBorderInset() {
		// The border inset is the integer value of the property that DebugFlags.integerProperty
		// returns for this list model.
		return (Integer) DebugFlags.integerProperty(getListModel()).getValue();
	}
}
