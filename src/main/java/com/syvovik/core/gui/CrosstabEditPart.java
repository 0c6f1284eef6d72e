/*
 * Edit part for one crosstab group, shown as a panel whose RowColumnLayout is set up from whether
 * the model is a row group. Its children are the model's groups. refreshVisuals passes the model's
 * width and height to the parent figure's layout as a Dimension constraint. While active, it
 * listens to the crosstab's row or column group container and to the first group. Deactivation
 * removes both listeners and then disposes the model.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.impl.crosstab.CrosstabGroupsContainer;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class CrosstabEditPart extends AbstractGraphicalEditPart {

	// Built with every IListContainer property value, so no container property is left out.
	private final PropertyListener containerListener = new EnumPropertyListener(this, IListContainer.Properties.values());
	private final PropertyListener groupListener = new RefreshVisualsPropertyListener(this, ICrosstabGroup.Properties.WIDTH, ICrosstabGroup.Properties.HEIGHT);

	protected IFigure createFigure() {
		Panel p = new Panel();
		p.setBackgroundColor(ColorUtil.getColor(0xff00));
		p.setLayoutManager(new RowColumnLayout(getCrosstabModel().isRowGroup()));
		return p;
	}

	protected void createEditPolicies() {
	}

	protected List getModelChildren() {
		return getCrosstabModel().getGroups();
	}

	private CrosstabGroupModel getCrosstabModel() {
		return (CrosstabGroupModel) getModel();
	}

	@Override
	protected void refreshVisuals() {
		setLayoutConstraint(this, getFigure(), new Dimension(getCrosstabModel().getWidth(), getCrosstabModel().getHeight()));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
	 */
	@Override
	public void activate() {
		super.activate();
		getGroupsContainer().addPropertyListener(containerListener);
		((ICrosstabGroup) getCrosstabModel().getGroups().get(0)).addPropertyListener(groupListener);
	}

	private CrosstabGroupsContainer<ICrosstabGroup> getGroupsContainer() {
		// Deactivation calls this again, so listener removal reaches the container it was added to
		// only while isRowGroup answers as it did at activation.
		return getCrosstabModel().isRowGroup() ? getCrosstabModel().getCrosstab().getRowGroups() : getCrosstabModel().getCrosstab().getColumnGroups();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
	 */
	@Override
	public void deactivate() {
		super.deactivate();
		((ICrosstabGroup) getCrosstabModel().getGroups().get(0)).removePropertyListener(groupListener);
		getGroupsContainer().removePropertyListener(containerListener);
		// Disposal comes last, after both listeners are detached from the container and the first
		// group.
		getCrosstabModel().dispose();
	}

}
