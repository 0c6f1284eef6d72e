/*
 * Flattens the variables, groups and reporting scope identifiers, in that order, into one element
 * array for a table viewer; fields are not included.
 */
package com.syvovik.core.gui.eclipse;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.IdentifierCollections;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class IdentifierListContentProvider implements IStructuredContentProvider {
	@Override
	public Object[] getElements(Object inputElement) {
		IdentifierCollections units = (IdentifierCollections) inputElement;

		List<Object> units2 = new LinkedList<Object>();
		units2.addAll(units.getVariables().getIdentifiers());
		units2.addAll(units.getGroups().getIdentifiers());
		units2.addAll(units.getReportingScope().getIdentifiers());
		Object[] e = units2.toArray();
		// count requests while the shared flag is set
		if (DebugFlags.state)
			IdentifierTreeContentProvider.requestCount++;
		return e;
	}

	/**
	 * No model listeners are registered here, so there is nothing to release and input changes
	 * need no bookkeeping.
	 */
	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
