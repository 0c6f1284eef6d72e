package com.syvovik.core.gui;

import com.syvovik.model.configuration.ConfigurationProperty;

import java.util.Map;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filters properties by the filter pattern of the owner
 */
class PropertyFilter extends ViewerFilter
{
	final PropertyTable owner;
	PropertyFilter(PropertyTable owner)
	{
		super();
		this.owner=owner;
	}
	

	public boolean select(final Viewer viewer, final Object parent,
		final Object element)
	{
		// Are we filtering by something? Return only those values that
		// contain the key
		if (owner.filterPattern.equals("")) { // NON-NLS-1
			return true;
		}

		if (element instanceof Map.Entry)
		{
			return true;
		}
		else if (element instanceof ConfigurationProperty)
		{
			final ConfigurationProperty prop = (ConfigurationProperty)element;
			return (prop.getName().contains(owner.filterPattern));
		}

		return false;
	}
}
