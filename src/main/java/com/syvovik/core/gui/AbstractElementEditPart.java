package com.syvovik.core.gui;

import com.syvovik.model.structure.IElementGroup;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.IReportElementContainerListener;
import com.syvovik.model.structure.ReportElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.LayerManager;

/**
 * Edit part of a band-like section of the page: a page figure whose content layer places the elements at their
 * bounds; its height is the layout constraint in the page.
 */
public abstract class AbstractElementEditPart extends AbstractGraphicalEditPart {

	private final Layer contentLayer = new Layer();

	/** Shows the elements added to, removed from and reordered in the section. */
	private final IReportElementContainerListener childrenListener = new IReportElementContainerListener() {

		@Override
		public void onElementAdded(final IReportElementContainer container, final ReportElement element) {
			refreshChildren();
		}

		@Override
		public void onElementRemoved(final IReportElementContainer container, final ReportElement element) {
			refreshChildren();
		}

		@Override
		public void onElementReordered(final IReportElementContainer container, final ReportElement element) {
			refreshChildren();
		}
	};

	@Override
	public void activate() {
		super.activate();
		addContentFigure();
		if (getElement() instanceof IReportElementContainer) {
			((IReportElementContainer) getElement()).addContainerListener(childrenListener);
		}
	}

	@Override
	public void deactivate() {
		if (getElement() instanceof IReportElementContainer) {
			((IReportElementContainer) getElement()).removeContainerListener(childrenListener);
		}
		removeContentFigure();
		super.deactivate();
	}

	@Override
	protected void createEditPolicies() {
	}

	@Override
	protected IFigure createFigure() {
		final PageFigure figure = new PageFigure();
		contentLayer.setLayoutManager(new XYLayout());
		figure.add(contentLayer);
		applyBandLayout(figure);
		return figure;
	}

	@Override
	public IFigure getContentPane() {
		return contentLayer;
	}

	@Override
	protected List getModelChildren() {
		if (getElement() instanceof IReportElementContainer) {
			// groups have no figure: their members are placed in the band
			final List<Object> children = new ArrayList<Object>();
			for (final Object element : ((IReportElementContainer) getElement()).getElements()) {
				if (element instanceof IElementGroup) {
					children.addAll(((IElementGroup) element).getGroupElements());
				} else {
					children.add(element);
				}
			}
			return children;
		}
		return super.getModelChildren();
	}

	protected Object getElement() {
		return getModel();
	}

	/** @return the layer that holds the handles of this part */
	protected IFigure getContainerFigure() {
		return LayerManager.Helper.find(this).getLayer(LayerConstants.HANDLE_LAYER);
	}

	@Override
	protected void refreshVisuals() {
		if (getParent() == null) {
			return;
		}
		((PageFigure) getFigure()).setText(getBandTitle());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), getHeightObject());
	}

	/** Adds this part's own figures (handles) to their layer when the part is activated. */
	protected abstract void addContentFigure();

	/** Removes the figures added by {@link #addContentFigure()}. */
	protected abstract void removeContentFigure();

	/** Sets up the new page figure. */
	protected abstract void applyBandLayout(PageFigure figure);

	/** @return the title shown on the figure */
	protected abstract String getBandTitle();

	/** @return the layout constraint of the figure in the page: its height */
	protected abstract Object getHeightObject();

	/** Adds the direct edit action of this part to the given actions, when the viewer allows it. */
	protected void addDirectEditAction(final List actions) {
	}
}
