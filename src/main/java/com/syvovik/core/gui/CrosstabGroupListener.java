/*
 * Watches crosstab group properties for a CrosstabGroupsEditPart and, when width or height
 * changes, refreshes the owner's visuals and then its first child edit part.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;

import java.util.EnumSet;

import org.eclipse.gef.GraphicalEditPart;

class CrosstabGroupListener extends PropertyListener
{
	final CrosstabGroupsEditPart owner;

	CrosstabGroupListener(CrosstabGroupsEditPart owner, Enum<?>... classes)
	{
		super(classes);
		this.owner = owner;

	}

	@Override
	public void propertyChanged(Enum<?> propertyId, Object oldValue, Object newValue)
	{
		// Other properties are ignored; the first child must exist and be a GraphicalEditPart, or
		// get(0) or the cast throws.
		if (EnumSet.of(ICrosstabGroup.Properties.WIDTH, ICrosstabGroup.Properties.HEIGHT).contains(propertyId))
		{
			owner.refreshVisuals();
			((GraphicalEditPart) owner.getChildren().get(0)).refresh();
		}
	}

}
