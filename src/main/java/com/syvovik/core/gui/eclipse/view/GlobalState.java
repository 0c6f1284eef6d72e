package com.syvovik.core.gui.eclipse.view;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.part.Page;

/**
 * A page of a view that keeps the selection of its viewer and updates itself when it changes (see
 * {@link SelectionSyncListener}).
 */
public abstract class GlobalState extends Page {

	/** The current selection of the page's viewer. */
	IStructuredSelection selection = StructuredSelection.EMPTY;

	/** Brings the page in line with {@link #selection}. */
	abstract void updateSelection();
}
