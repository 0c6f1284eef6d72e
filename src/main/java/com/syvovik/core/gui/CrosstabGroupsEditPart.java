/*
 * Edit part for one crosstab group, row or column. Its model children are the header cell, the
 * total header cell and the child group if there is one, so nested groups become a chain of parts
 * of this same kind. The figure is a Panel with a RowColumnLayout whose orientation follows
 * whether the group is a row group, and refreshVisuals sizes it from the group's width and height.
 * activate attaches listeners to the group and to the crosstab's matching groups container, and
 * deactivate removes them.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.impl.crosstab.CrosstabGroupsContainer;
import com.syvovik.model.structure.impl.crosstab.CrosstabRowGroup;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * This class acts as the outer container for crosstab groups (rows or columns, as appropriate).
 * 
 */
public final class CrosstabGroupsEditPart extends AbstractGraphicalEditPart {
	/**
	 * Watches every IListContainer property of the crosstab's row or column groups container,
	 * whichever matches this group.
	 */
	private final PropertyListener groupsListener = new EnumChangeRefresher(this, IListContainer.Properties.values());
	
	/**
	 * Watches every ICrosstabGroup property of this group's own model.
	 */
	private final PropertyListener groupPropertyListener = new CrosstabGroupListener(this, ICrosstabGroup.Properties.values());
	
	/**
	 * 
	 * {@inheritDoc}
	 * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
	 */
	@Override
	public void activate() {
		super.activate();
		
		getGroupsContainer().addPropertyListener(groupsListener);
		
		getGroupModel().addPropertyListener(groupPropertyListener);
	}
	
	private CrosstabGroupsContainer<ICrosstabGroup> getGroupsContainer() {
		// activate and deactivate must both resolve the same container here, or removal would miss
		// the registered listener.
		return isRowGroupModel() ? getGroupModel().getCrosstab().getRowGroups() : getGroupModel().getCrosstab().getColumnGroups();
	}

	private boolean isRowGroupModel() {
		return getGroupModel() instanceof CrosstabRowGroup;
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
	 */
	@Override
	public void deactivate() {
		super.deactivate();
		
		getGroupModel().removePropertyListener(groupPropertyListener);
		
		getGroupsContainer().removePropertyListener(groupsListener);
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	@Override
	protected List getModelChildren() {
		// Order matters to the layout: header cell, then total header, then the child group; a
		// group with no child yields exactly two children.
		List result = new LinkedList();
		
		result.add(getGroupModel().getHeaderCell());
		result.add(getGroupModel().getTotalHeaderCell());
		
		ICrosstabGroup childGroup = getGroupModel().getChildGroup();
		
		if (childGroup != null) {
			result.add(childGroup);
		}
		
		return result;
	}
	
	final ICrosstabGroup getGroupModel() {
		return (ICrosstabGroup) getModel();
	}

	private boolean isRowGroup() {
		return getGroupModel() instanceof CrosstabRowGroup;
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	@Override
	protected IFigure createFigure() {
		Panel result = new Panel();
		
		result.setBackgroundColor(ColorUtil.getColor(0xffff00));
		
		// The flag is true only for CrosstabRowGroup models and selects the layout's direction.
		result.setLayoutManager(new RowColumnLayout(isRowGroup()));
		
		return result;
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	protected void createEditPolicies() {
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
	 */
	@Override
	protected void refreshVisuals() {
		// The group's width and height become this figure's constraint in the parent's
		// RowColumnLayout.
		setLayoutConstraint(
			this,
			getFigure(),
			RowColumnLayout.createChild(new Dimension(
				getGroupModel().getWidth(),
				getGroupModel().getHeight()
			))
		);
	}
}
