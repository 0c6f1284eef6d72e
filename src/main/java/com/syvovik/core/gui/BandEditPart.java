/*
 * Design-time edit part for a report band, with feedback drawn while a lifecycle session runs.
 * activate attaches a height listener so height changes refresh the part, and deactivate detaches
 * it. onStart adds a frame and a name label to the feedback layer, and onReset places them around
 * the band and makes the page figure read-only. onStop removes both figures and makes the page
 * figure editable again, so onStart must come before onReset and onStop must follow them.
 * getAdapter exposes the part as LifecycleListener and Margins and builds snapping helpers from
 * viewer properties, and a height-request policy turns drags of the band's bottom edge into a
 * ResizeBandCommand.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.Band;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.CompoundSnapToHelper;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGuides;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.rulers.RulerProvider;

/**
 * EditPart that controls each band at design time.
 * 
 */
public final class BandEditPart extends AbstractElementEditPart implements PropertyPairSource, LifecycleListener, Margins {
	/**
	 * Outline shown on the feedback layer around the band during a session; the constructor sets
	 * it to no fill with a 2-pixel black border.
	 */
	private final RectangleFigure frame = new RectangleFigure();
	
	/**
	 * Tooltip-styled label that shows the band name, centred on the frame's top edge by onReset.
	 */
	private final Label label = new Label();
	
	private final IFigure contentFigure = new VerticalResizeHandle(this, this);
	
	/**
	 * Refreshes this part when the band's HEIGHT property changes; it is registered only between
	 * activate and deactivate.
	 */
	private final PropertyListener heightListener = new RefreshOnPropertyChange(this, Band.Properties.HEIGHT);

	/**
	 * Decoded once at class load; in this class only index 1 is read, as a viewer property key in
	 * addDirectEditAction.
	 */
	private static final String[] strings;

	static {
		String[] encoded = { "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];

		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}

		strings = decoded;
	}

	// XORs every character with a key that repeats every five characters
	private static String decode(String encoded) {
		// Returning early keeps the do-while from touching index 0 of an empty array.
		if (encoded.length() == 0) return encoded;
		char[] chars = encoded.toCharArray();
		int position = 0;

		do {
			int key;

			switch (position % 5) {
				case 0:
					key = 55;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 5;
					break;
			}

			chars[position] = (char) (chars[position] ^ key);
			position++;
		} while (position < chars.length);

		return new String(chars).intern();
	}

	/**
	 * Creates a new instance of <code>BandEditPart</code>
	 * @param band the editable Band instance
	 */
	public BandEditPart(Band band) {
		setModel(band);

		frame.setFill(false);
		frame.setBorder(new LineBorder(ColorConstants.black, 2));
		
		ReportGuiUtils.styleTooltipLabel(label);
	}
	
	@Override
	public void onStart() {
		// The layer is looked up through the viewer's layer manager on each call rather than
		// cached, so onStart and onStop resolve the same layer.
		IFigure feedbackLayer = LayerManager.Helper.find(this).getLayer(LayerConstants.FEEDBACK_LAYER);
		
		feedbackLayer.add(frame);
		feedbackLayer.add(label);
	}

	@Override
	public void onStop() {
		IFigure feedbackLayer = LayerManager.Helper.find(this).getLayer(LayerConstants.FEEDBACK_LAYER);

		feedbackLayer.remove(frame);
		feedbackLayer.remove(label);

		((PageFigure) getFigure()).setEditable(true);
	}

	@Override
	public Object getAdapter(Class key) {
		if (LifecycleListener.class.equals(key)) {
			return this;
		}

		if (Margins.class.equals(key)) {
			return this;
		}

		// Up to two helpers are collected: ruler guides when rulers are visible, and a row/column
		// snapper when snapping is on. One helper is returned alone, two are wrapped in a
		// CompoundSnapToHelper, and with none the call falls through to super.getAdapter.
		if (SnapToHelper.class.equals(key)) {
			final List<SnapToHelper> helpers = new ArrayList<SnapToHelper>();
			// elements moved or resized in the band snap to the guides of the rulers (band guides: y, page guides: x)
			if (Boolean.TRUE.equals(getViewer().getProperty(RulerProvider.PROPERTY_RULER_VISIBILITY))) {
				helpers.add(new SnapToGuides(this) {
					@Override
					protected int[] getHorizontalGuides() {
						return getPrimaryPath().getHandleTypes();
					}

					@Override
					protected int[] getVerticalGuides() {
						return getSecondaryPath().getHandleTypes();
					}
				});
			}
			if (Boolean.TRUE.equals(getViewer().getProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED))) {
				helpers.add(new RowColumnSnapper(this));
			}
			if (helpers.size() == 1) {
				return helpers.get(0);
			}
			if (helpers.size() > 1) {
				return new CompoundSnapToHelper(helpers.toArray(new SnapToHelper[helpers.size()]));
			}
		}

		return super.getAdapter(key);
	}

	@Override
	public AbstractElementPolicy getSecondaryPath() {
		return (AbstractElementPolicy) getViewer().getProperty(RulerProvider.PROPERTY_HORIZONTAL_RULER);
	}

	@Override
	public int getLeftMargin() {
		Band band = getBand();
		// Only the left margin comes from the report; the other three sides return
		// Integer.MAX_VALUE.
		return band.getReport().getLeftMargin();
	}

	@Override
	public int getTopMargin() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int getRightMargin() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int getBottomMargin() {
		return Integer.MAX_VALUE;
	}

	@Override
	public AbstractElementPolicy getPrimaryPath() {
		// The vertical ruler property must hold a BandRulerGroup, which supplies the handler for
		// this band's own ruler.
		return ((BandRulerGroup) getViewer().getProperty(RulerProvider.PROPERTY_VERTICAL_RULER)).bandHandler(getBand().getRuler());
	}
	
	@Override
	public void onReset() {
		// Example: absolute band bounds (10,20,100,50) expand to (9,19,102,52), then convert to
		// frame coordinates so the outline sits one pixel outside the band.
		Rectangle bounds = getFigure().getBounds().getCopy();
		
		getFigure().translateToAbsolute(bounds);
		bounds.expand(1, 1);
		
		frame.translateToRelative(bounds);
		frame.setBounds(bounds);
		
		label.setText(getBand().getName());
		
		Dimension contentSize = label.getPreferredSize().getCopy();
		contentSize.width += 4;
		
		// Example: a label 40x16 grows to 44 wide, the frame centre x is 9+51=60, so topLeft is
		// (38, 19-8=11), with the label straddling the top edge.
		Point topLeft = new Point(bounds.getCenter().x - contentSize.width / 2, bounds.y - contentSize.height / 2);
		
		// Clamping to 1 keeps the label from being pushed above the layer's top when the band
		// starts near y=0.
		topLeft.y = Math.max(topLeft.y, 1);
		
		label.setBounds(new Rectangle(topLeft, contentSize));
		
		((PageFigure) getFigure()).setEditable(false);
	}
	
	private Band getBand() {
		return (Band) getElement();
	}

	@Override
	protected void addDirectEditAction(List actions) {
		Boolean directEditEnabled = (Boolean) getViewer().getProperty(strings[1]);

		// An unset property yields null, which is treated as disabled.
		if (directEditEnabled != null && directEditEnabled) {
			actions.add(new DirectEditAction(this));
		}
	}

	@Override
	protected void addContentFigure() {
		getContainerFigure().add(contentFigure);
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		installEditPolicy(EditPolicy.LAYOUT_ROLE, new ReportLayoutEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new BandComponentEditPolicy());
		// the band's bottom edge (its VerticalResizeHandle) is dragged to change its height
		installEditPolicy(HeightRequest.TYPE, new AbstractFeedbackPolicy() {
			@Override
			protected org.eclipse.gef.commands.Command createFeedbackCommand(final HeightRequest request) {
				// The ZoomManager is stored as a viewer property keyed by its class's toString.
				final double zoom = ((org.eclipse.gef.editparts.ZoomManager) getViewer().getProperty(
						org.eclipse.gef.editparts.ZoomManager.class.toString())).getZoom();
				// Example: height 100 at zoom 1.5 gives 150, and a drag of -30 gives 120; with a
				// minimum height of 90, 90*1.5=135 > 120, so the command is unexecutable.
				final int height = (int) Math.floor(getBand().getHeight().getValue() * zoom) + request.getHeightDelta();
				if (getBand().getMinimumHeight().getValue() * zoom > height) {
					return org.eclipse.gef.commands.UnexecutableCommand.INSTANCE;
				}
				return new ResizeBandCommand(getBand(), height, zoom);
			}

			@Override
			protected Rectangle getFeedbackBounds(final HeightRequest request) {
				// Feedback is a 1-pixel-high line, in absolute coordinates, at the dragged bottom
				// edge and as wide as the band.
				final Rectangle bounds = getFigure().getBounds().getCopy();
				getFigure().translateToAbsolute(bounds);
				bounds.y = bounds.bottom() + request.getHeightDelta();
				bounds.height = 1;
				return bounds;
			}
		});
	}
	
	@Override
	public void activate() {
		// The listener is added after super.activate and removed before super.deactivate,
		// mirroring the order.
		super.activate();
		
		((Band) getElement()).addPropertyListener(heightListener);
	}
	
	@Override
	public void deactivate() {
		((Band) getElement()).removePropertyListener(heightListener);
		
		super.deactivate();
	}
	
	@Override
	protected void applyBandLayout(PageFigure pageFigure) {
		// For a band, the layout step only marks the page figure as selected.
		pageFigure.setSelected(true);
	}

	protected Integer getHeightValue() {
		return getBand().getHeight().getValue();
	}

	@Override
	protected String getBandTitle() {
		return ((Band) getElement()).getName();
	}

	@Override
	protected void removeContentFigure() {
		getContainerFigure().remove(contentFigure);
	}

	@Override
	protected Object getHeightObject() {
		return getHeightValue();
	}
}
