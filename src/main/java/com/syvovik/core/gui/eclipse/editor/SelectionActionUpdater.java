/*
 * Refreshes a fixed set of registry actions on every selection change. parts holds the registry
 * keys, and each key is looked up anew for each event. update is called only on actions that are
 * UpdateAction instances.
 */
package com.syvovik.core.gui.eclipse.editor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Bei jedem Selektionswechsel werden alle hinterlegten Actions aus dem
 * Registry aktualisiert.
 */
public class SelectionActionUpdater implements ISelectionChangedListener {
	private final List parts;
	private final ActionRegistry registry;

	public SelectionActionUpdater(List parts, ActionRegistry registry) {
		this.parts = parts;
		this.registry = registry;
	}

	public void selectionChanged(SelectionChangedEvent e) {
		for (Iterator it = parts.iterator(); it.hasNext();) {
			IAction action = registry.getAction(it.next());
			// A null result or an action that is not an UpdateAction fails this instanceof check
			// and is skipped.
			if (action instanceof UpdateAction) {
				((UpdateAction) action).update();
			}
		}
	}
}
