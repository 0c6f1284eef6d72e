/*
 * Forwards change-broadcast notifications to the owning page size editor: it does nothing before a
 * change and refreshes the owner's context after one.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.core.plugin.ChangeListener;

class PageSizeChangeListener implements ChangeListener
{
	final PageSizeProperty owner;

	PageSizeChangeListener(PageSizeProperty _instance_)
	{
		owner = _instance_;
	}

	@Override
	public void beforeChange()
	{

	}

	@Override
	public void afterChange()
	{
		owner.refreshContext();
	}

}
