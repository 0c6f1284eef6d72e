package com.syvovik.storage.browser;

/**
 * Image keys of the storage browser's menu commands.
 */
public enum MenuCommand {
	/**
	 * There is one image key for each command: new folder, and show or hide non-report items.
	 */
	MENU_NEW_FOLDER, MENU_SHOW_HIDE_NON_REPORT
}
