/*
 * Starts drags from a tree viewer by turning the selected identifiers into Jasper expressions.
 * dragStart checks the selection, builds one expression per TypedIdentifier and hands the list to
 * the JasperExpressionTransfer singleton. The drag is all or nothing, and dragSetData and
 * dragFinished have empty bodies.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.core.gui.eclipse.JasperExpressionTransfer;
import com.syvovik.model.expressions.IdentifierExpression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.TypedIdentifier;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

public final class TreeDragListener implements DragSourceListener {

	private final TreeViewer viewer;

	public TreeDragListener(TreeViewer viewer) {
		this.viewer = viewer;
	}

	public void dragStart(DragSourceEvent event) {
		ISelection selection = viewer.getSelection();
		// An empty or non-structured selection cancels the drag before any expression is built.
		if (selection.isEmpty() || !(selection instanceof StructuredSelection) ) {
			event.doit = false;
			return;
		}
				
		List<JasperExpression> data = new LinkedList<JasperExpression>();
		Iterator<?> i = ((IStructuredSelection)selection).iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if ( o instanceof TypedIdentifier ) {
				TypedIdentifier id = (TypedIdentifier)o;
				// Each expression pairs the identifier's value class name with an identifier
				// expression built from its type and its name.
				data.add(new JasperExpression(id.getValueClassName(), IdentifierExpression.create(id.getType(), id.getName())));
			} else {
				// A single element of another type cancels the whole drag, and the partly built
				// list is dropped without reaching the transfer.
				event.doit = false;
				return;
			}
		}
		
		// The list goes to the shared transfer instance, and nothing is written to the event's
		// data field here.
		JasperExpressionTransfer.getInstance().setExpressions(data);
		event.doit = true;
	}

	public void dragSetData(DragSourceEvent event) {
	}

	public void dragFinished(DragSourceEvent event) {
	}
}
