package com.syvovik.core.gui.eclipse.view;

/**
 * Guard counter shared by the Contents view's action group and filter action.
 */
public final class ComboContentProvider {

	public static int guard;

	private ComboContentProvider() {
	}
}
