/*
 * Displays a chart element as an image rendered from its model, and falls back to the plugin's
 * shared chart icon when the provider returns no data. One property listener is registered on the
 * chart, its plot and each sub-object that affects appearance: axes and their fonts, item labels,
 * the meter value display, the domain range, the box and pens, the title, subtitle and legend. Any
 * change re-runs refreshVisuals, which renders a new image. deactivate detaches the listener from
 * the objects it finds at that time in reverse order, then disposes the image the figure holds
 * unless it is the shared icon.
 */
package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.basic.PropertyListener.EventType;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.format.ICategoryAxisFormat;
import com.syvovik.model.structure.chart.format.IChartAxis;
import com.syvovik.model.structure.chart.format.ITimeAxisFormat;
import com.syvovik.model.structure.chart.format.IValueAxisFormat;
import com.syvovik.model.structure.chart.format.IXAxisFormat;
import com.syvovik.model.structure.chart.format.IYAxisFormat;
import com.syvovik.model.structure.chart.plot.IChartPlot;
import com.syvovik.model.structure.chart.plot.IDomainRangePlot;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

import java.io.ByteArrayInputStream;

import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

public class ChartEditPart extends AbstractStyledElementEditPart {

	/**
	 * Holds the last rendered bytes; null means the provider returned nothing and the icon is
	 * shown instead.
	 */
	private byte[] imageData;

	/**
	 * Listens model's changes.
	 */
	private final PropertyListener propertyListener;

	/**
	 * Creates the edit part with its property listener.
	 */
	public ChartEditPart() {
		super();

		// The listener ignores which property changed and its old and new values; every
		// notification triggers a full re-render.
		propertyListener = new PropertyListener(EventType.ENUM) {
			@Override
			public void propertyChanged(final Enum<?> name, final Object oldValue, final Object newValue) {
				refreshVisuals();
			}
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
	 */
	@Override
	public void activate() {
		super.activate();

		getElement().addPropertyListener(propertyListener);
		// The plot is read once here and the adapters below are looked up from it; deactivate
		// looks them up again from the chart's plot at that time.
		final IChartPlot plot = getChart().getPlot();
		plot.addPropertyListener(propertyListener);

		// items plot
		final IItemsPlot itemsPlot = (IItemsPlot) plot.getAdapter(IItemsPlot.class);
		// Each adapter is optional: a null result means the plot lacks that part and nothing is
		// registered for it.
		if (itemsPlot != null) {
			final IItemLabel itemLabel = itemsPlot.getItemLabel();
			itemLabel.addPropertyListener(propertyListener);
			itemLabel.getFont().addPropertyListener(propertyListener);
		}

		// meter plot
		if (plot instanceof IMeterPlot) {
			((IMeterPlot) plot).getValueDisplay().addPropertyListener(propertyListener);
		}

		// domain plot
		final IDomainRangePlot drPlot = (IDomainRangePlot) plot.getAdapter(IDomainRangePlot.class);
		if (drPlot != null) {
			drPlot.getDomainRange().addPropertyListener(propertyListener);
		}

		// category axis format
		final ICategoryAxisFormat catAxis = (ICategoryAxisFormat) plot.getAdapter(ICategoryAxisFormat.class);
		if (catAxis != null) {
			// Several axis adapters may be present at once, so one plot can get listeners on more
			// than one axis.
			addAxisListeners(catAxis.getAxis());
		}

		final IValueAxisFormat valAxis = (IValueAxisFormat) plot.getAdapter(IValueAxisFormat.class);
		if (valAxis != null) {
			addAxisListeners(valAxis.getAxis());
		}

		final ITimeAxisFormat timeAxis = (ITimeAxisFormat) plot.getAdapter(ITimeAxisFormat.class);
		if (timeAxis != null) {
			addAxisListeners(timeAxis.getAxis());
		}

		final IXAxisFormat xAxis = (IXAxisFormat) plot.getAdapter(IXAxisFormat.class);
		if (xAxis != null) {
			addAxisListeners(xAxis.getAxis());
		}

		final IYAxisFormat yAxis = (IYAxisFormat) plot.getAdapter(IYAxisFormat.class);
		if (yAxis != null) {
			addAxisListeners(yAxis.getAxis());
		}

		// The box and all five of its pens are covered, so border edits also refresh the image.
		addBoxListeners(getChart().getBox());
		getChart().getTitle().addPropertyListener(propertyListener);
		getChart().getSubtitle().addPropertyListener(propertyListener);
		getChart().getLegend().addPropertyListener(propertyListener);
	}

	/**
	 * The add and remove helpers list the same six objects, which keeps registration and removal
	 * symmetric.
	 */
	private void addBoxListeners(IBox box) {
		box.addPropertyListener(propertyListener);
		box.getPen().addPropertyListener(propertyListener);
		box.getTopPen().addPropertyListener(propertyListener);
		box.getLeftPen().addPropertyListener(propertyListener);
		box.getBottomPen().addPropertyListener(propertyListener);
		box.getRightPen().addPropertyListener(propertyListener);
	}

	private void removeBoxListeners(IBox box) {
		box.removePropertyListener(propertyListener);
		box.getPen().removePropertyListener(propertyListener);
		box.getTopPen().removePropertyListener(propertyListener);
		box.getLeftPen().removePropertyListener(propertyListener);
		box.getBottomPen().removePropertyListener(propertyListener);
		box.getRightPen().removePropertyListener(propertyListener);
	}

	/**
	 * The label font and tick label font are separate objects with their own listener lists, so
	 * they are registered in addition to the axis itself.
	 */
	private void addAxisListeners(IChartAxis axis) {
		axis.addPropertyListener(propertyListener);
		axis.getLabelFont().addPropertyListener(propertyListener);
		axis.getTickLabelFont().addPropertyListener(propertyListener);
	}

	private void removeAxisListeners(IChartAxis axis) {
		axis.removePropertyListener(propertyListener);
		axis.getLabelFont().removePropertyListener(propertyListener);
		axis.getTickLabelFont().removePropertyListener(propertyListener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
	 */
	@Override
	public void deactivate() {
		final IChartPlot plot = getChart().getPlot();

		// category axis format
		final ICategoryAxisFormat catAxis = (ICategoryAxisFormat) plot.getAdapter(ICategoryAxisFormat.class);
		if (catAxis != null) {
			removeAxisListeners(catAxis.getAxis());
		}

		final IValueAxisFormat valAxis = (IValueAxisFormat) plot.getAdapter(IValueAxisFormat.class);
		if (valAxis != null) {
			removeAxisListeners(valAxis.getAxis());
		}

		final ITimeAxisFormat timeAxis = (ITimeAxisFormat) plot.getAdapter(ITimeAxisFormat.class);
		if (timeAxis != null) {
			removeAxisListeners(timeAxis.getAxis());
		}

		final IXAxisFormat xAxis = (IXAxisFormat) plot.getAdapter(IXAxisFormat.class);
		if (xAxis != null) {
			removeAxisListeners(xAxis.getAxis());
		}

		final IYAxisFormat yAxis = (IYAxisFormat) plot.getAdapter(IYAxisFormat.class);
		if (yAxis != null) {
			removeAxisListeners(yAxis.getAxis());
		}

		// domain plot
		final IDomainRangePlot drPlot = (IDomainRangePlot) plot.getAdapter(IDomainRangePlot.class);
		if (drPlot != null) {
			drPlot.getDomainRange().removePropertyListener(propertyListener);
		}

		// meter plot
		if (plot instanceof IMeterPlot) {
			((IMeterPlot) plot).getValueDisplay().removePropertyListener(propertyListener);
		}

		// items plot
		final IItemsPlot itemsPlot = (IItemsPlot) plot.getAdapter(IItemsPlot.class);
		if (itemsPlot != null) {
			final IItemLabel itemLabel = itemsPlot.getItemLabel();
			itemLabel.removePropertyListener(propertyListener);
			itemLabel.getFont().removePropertyListener(propertyListener);
		}

		getChart().getLegend().removePropertyListener(propertyListener);
		getChart().getSubtitle().removePropertyListener(propertyListener);
		getChart().getTitle().removePropertyListener(propertyListener);
		removeBoxListeners(getChart().getBox());
		plot.removePropertyListener(propertyListener);
		getElement().removePropertyListener(propertyListener);
		// The figure's image is an SWT resource created in refreshVisuals and must be released
		// here; comparing it with the shared icon keeps the plugin's image alive.
		final Image image = ((ImageFigure) getFigure()).getImage();
		if (image != null && image != ReportingCorePlugin.getImage(IconKind.CHART16.name())) {
			image.dispose();
		}

		super.deactivate();
	}

	@Override
	protected AccessibleEditPart createAccessibleEditPart() {
		return new ReportAccessibleEditPart(this, this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	@Override
	protected IFigure createFigure() {
		// Starts with the shared icon so the figure has an image before the first refresh.
		final ImageFigure figure = new ImageFigure(ReportingCorePlugin.getImage(IconKind.CHART16.name()));
		figure.setOpaque(false);

		((Integer) DebugFlags.boxInteger(getBox(), getChart()).getValue()).intValue();
		// The inner border width comes from DebugFlags.boxLayoutValue for the chart's box, and the
		// cast requires that value to be an Integer.
		final int borderWidth = (Integer) DebugFlags.boxLayoutValue(getBox(), getChart()).getValue();
		// The outer and inner borders are combined so that refreshVisuals can reach each one
		// through the CompoundBorder and update it.
		figure.setBorder(new CompoundBorder(new FigureBorder(), new InnerBorder(borderWidth)));
		return figure;
	}

	private IBox getBox() {
		return getChart().getBox();
	}

	private IChart getChart() {
		return (IChart) getModel();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
	 */
	@Override
	protected void refreshVisuals() {
		// Rendering runs on every refresh, so its cost grows with the number of property changes
		// received.
		imageData = ChartImageProvider.INSTANCE.getImageData(getChart());

		final Image oldImage = ((ImageFigure) getFigure()).getImage();
		// The bytes are decoded into a new SWT Image on the current display, so this must run on
		// the UI thread, where Display.getCurrent is not null.
		final Image newImage = imageData == null ? ReportingCorePlugin.getImage(IconKind.CHART16.name()) : new Image(Display
				.getCurrent(), new ImageData(new ByteArrayInputStream(imageData)));
		((ImageFigure) getFigure()).setImage(newImage);
		// The old image is disposed only after the new one is set, so the figure never holds a
		// disposed image; the shared icon is skipped because others use it.
		if (oldImage != null && oldImage != ReportingCorePlugin.getImage(IconKind.CHART16.name())) {
			oldImage.dispose();
		}

		super.refreshVisuals();
		// The borders are updated after the superclass refresh, and this relies on the border set
		// in createFigure still being a CompoundBorder of a FigureBorder and an InnerBorder.
		ColorUtil.updateBorders((FigureBorder) ((CompoundBorder) getFigure().getBorder()).getOuterBorder(),
				(InnerBorder) ((CompoundBorder) getFigure().getBorder()).getInnerBorder(), getBox(), getChart());
	}

}
