package com.syvovik.core.gui;

import com.syvovik.core.IconKind;

/**
 * Edit part of a component element of a kind the canvas has no particular view for.
 */
public final class ComponentEditPart extends OwnerEditPart {

	@Override
	protected String getIconKey() {
		return IconKind.FRAME16.name();
	}
}
