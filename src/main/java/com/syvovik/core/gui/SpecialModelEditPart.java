/*
 * Edit part for one ruler in a ruler viewer. Its figure is a ruler figure that takes its
 * orientation from the viewer's root part and its scale from the diagram's zoom manager. The
 * diagram viewer is kept as a property of the ruler viewer. The guide policy is found among that
 * viewer's ruler properties by matching its target model to this part's model, and that policy's
 * child models become this part's children.
 */
package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.rulers.RulerProvider;

/**
 * Edit part of a ruler of the diagram: the ruler's figure, with the guides of its guide model as children.
 */
public class SpecialModelEditPart extends AbstractGraphicalEditPart implements ReportEditPart {

	public SpecialModelEditPart(final Object model) {
		setModel(model);
	}

	@Override
	protected void createEditPolicies() {
	}

	@Override
	protected IFigure createFigure() {
		final RulerFigure figure = new RulerFigure(isHorizontal());
		// This may pass null when the diagram viewer is not set or its root part is not scalable.
		figure.setZoomManager(getZoomManager2());
		figure.setLayoutManager(new CenteredLayout());
		return figure;
	}

	@Override
	protected List getModelChildren() {
		final AbstractElementPolicy model = getContentModel();
		// Without a matching guide policy, the children come from the superclass, which in GEF
		// gives an empty list by default.
		return model == null ? super.getModelChildren() : model.getChildModels();
	}

	/** @return the diagram viewer the ruler measures */
	@Override
	public GraphicalViewer getViewer2() {
		return (GraphicalViewer) getViewer().getProperty(GraphicalViewer.class.toString());
	}

	@Override
	public IFigure getFigure2() {
		return getFigure();
	}

	/** @return the guide model whose ruler is this part's model */
	@Override
	public AbstractElementPolicy getContentModel() {
		final GraphicalViewer viewer = getViewer2();
		if (viewer == null) {
			return null;
		}
		// The vertical ruler property is checked first. The comparison is by identity, so the
		// policy must hold this exact model object.
		for (String key : new String[] { RulerProvider.PROPERTY_VERTICAL_RULER, RulerProvider.PROPERTY_HORIZONTAL_RULER }) {
			final Object value = viewer.getProperty(key);
			if (value instanceof AbstractElementPolicy && ((AbstractElementPolicy) value).getTargetModel() == getModel()) {
				return (AbstractElementPolicy) value;
			}
		}
		return null;
	}

	@Override
	public ZoomManager getZoomManager2() {
		final GraphicalViewer viewer = getViewer2();
		final RootEditPart root = viewer == null ? null : viewer.getRootEditPart();
		// Any other root, or no diagram viewer at all, gives null.
		if (root instanceof ScalableFreeformRootEditPart) {
			return ((ScalableFreeformRootEditPart) root).getZoomManager();
		}
		if (root instanceof ScalableRootEditPart) {
			return ((ScalableRootEditPart) root).getZoomManager();
		}
		return null;
	}

	@Override
	public boolean isEditable() {
		return true;
	}

	private boolean isHorizontal() {
		// A viewer whose root is not a ReportRootEditPart gives a vertical ruler.
		return getViewer().getRootEditPart() instanceof ReportRootEditPart
				&& ((ReportRootEditPart) getViewer().getRootEditPart()).isHorizontal();
	}
}
