package com.syvovik.core;

/**
 * Keys of the icons of the editor's and the views' actions and menu items.
 * A key's name, given to {@link com.syvovik.core.plugin.ReportingCorePlugin#getImage(String)}, names its icon.
 */
public enum ActionType {

	DATASOURCES, GROUP_ELEMENT, MENU_ALIGN_BOTTOM, MENU_HCENTER_IN_PARENT, MENU_NEW_BANDED_REPORT, MENU_VCENTER_IN_PARENT,
	MOVE_BACKWARD, MOVE_FORWARD, VALIDATION;
}
