/*
 * Refreshes a crosstab groups edit part when one of the watched enum properties changes.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class EnumChangeRefresher extends PropertyListener
{
	final CrosstabGroupsEditPart owner;

	EnumChangeRefresher(CrosstabGroupsEditPart groupsEditPart,
			Enum... enums)
	{
		super(enums);
		owner = groupsEditPart;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object oldValue, Object newValue)
	{
		// The check uses identity (==), and it compares the old value, so it refreshes only when
		// the changed value was this part's own group.
		if (owner.getGroupModel().getGroup() == oldValue)
		{
			owner.refresh();
		}
	}
}
