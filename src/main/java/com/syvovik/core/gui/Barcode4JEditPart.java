package com.syvovik.core.gui;

import com.syvovik.core.IconKind;

/**
 * Edit part of a Barcode4J barcode element.
 */
public final class Barcode4JEditPart extends OwnerEditPart {

	@Override
	protected String getIconKey() {
		return IconKind.BARCODE16.name();
	}
}
