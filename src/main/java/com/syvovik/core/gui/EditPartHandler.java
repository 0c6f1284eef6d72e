package com.syvovik.core.gui;

import org.eclipse.gef.EditPart;

/**
 * Handler to interact with element edit parts.
 */
public interface EditPartHandler {

	String CLASS_NAME = EditPartHandler.class.getName();

	/**
	 * Handle interactions with element edit parts.
	 * 
	 * @param editPart
	 *            edit part to be handled
	 */
	void handleEditPart(EditPart editPart);

}
