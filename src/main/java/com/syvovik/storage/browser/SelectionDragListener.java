/*
 * Starts drags from a viewer's structured selection only when every selected item is a
 * Placeholder, parks that selection in the shared SelectionTransfer instance, and hands it out as
 * the drag data. When a drag ends as a completed move, it clears the shared instance and removes
 * each dragged node from storage, reporting the last failure in one error dialog. The dragging
 * flag, set once data is requested and reset when every drag finishes, keeps a vetoed drag or one
 * that never delivered data from deleting anything.
 */
package com.syvovik.storage.browser;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.storage.Item;
import com.syvovik.storage.Placeholder;
import com.syvovik.storage.StorageException;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;

/**
 * Listener which assists in transferring selections between viewer instances
 * using the {@link SelectionTransfer} class.
 * 
 */
public class SelectionDragListener extends DragSourceAdapter {

	private static final String ERROR_MESSAGE_KEY = decode("");

	private final ISelectionProvider selectionProvider;

	/**
	 * True only between dragSetData and dragFinished, that is once the drop side has actually
	 * asked for the data.
	 */
	private boolean dragging = false;

	public SelectionDragListener(ISelectionProvider selectionProvider) {
		super();
		this.selectionProvider = selectionProvider;
	}

	/**
	 * Rejects the whole selection as soon as one element is not a Placeholder; an element that is
	 * not an Item makes the cast throw ClassCastException.
	 */
	private boolean canDrag(IStructuredSelection selection) {
		int flag = SelectionTransfer.dragDepth;
		boolean skipCheck = flag != 0;
		for (Iterator iter = selection.iterator(); skipCheck || iter.hasNext(); skipCheck = false) {
			Item node = (Item) iter.next();
			if (!(node instanceof Placeholder)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void dragFinished(DragSourceEvent event) {
		// Both conditions are required, so a vetoed drag or one that never delivered data removes
		// nothing.
		if (event.doit && dragging) {
			if (event.detail == DND.DROP_MOVE) {
				// A completed move clears the transferred selection and
				// processes the dragged items.
				IStructuredSelection selection = (IStructuredSelection) SelectionTransfer.getInstance()
						.getSelection();
				SelectionTransfer.getInstance().setSelection(null);
				processDraggedItems(selection);
			}
		}
		// Reset unconditionally, so the next drag starts clean even after a copy or a cancelled
		// drop.
		dragging = false;
	}

	@Override
	public void dragSetData(DragSourceEvent event) {
		// The data is the selection stored in dragStart itself, the same object the drop side
		// reads back through nativeToJava.
		event.data = SelectionTransfer.getInstance().getSelection();
		dragging = true;
	}

	@Override
	public void dragStart(DragSourceEvent event) {
		IStructuredSelection selection = (IStructuredSelection) selectionProvider.getSelection();
		// Empty selections, and selections holding non-placeholder items, cancel the drag by
		// leaving doit false.
		if (!selection.isEmpty() && canDrag(selection)) {
			SelectionTransfer.getInstance().setSelection(selection);
			event.doit = true;
			if (SelectionTransfer.dragDepth == 0) {
				return;
			}
		}
		event.doit = false;
	}

	private void processDraggedItems(IStructuredSelection selection) {
		Placeholder errorItem = null;
		String error = null;
		// Removal carries on after a failure, so one bad node does not stop the rest; only the
		// last failing node and its message are kept.
		for (Iterator iter = selection.iterator(); iter.hasNext();) {
			Placeholder node = (Placeholder) iter.next();
			try {
				node.remove(true);
			} catch (StorageException e) {
				errorItem = node;
				error = e.getMessage();
			}
		}
		if (errorItem != null) {
			// At most one dialog is shown per move, naming the last item whose removal failed.
			ReportingCorePlugin.showError(Messages.getString(ERROR_MESSAGE_KEY) + errorItem.getName(),
					error);
		}
	}

	// Strings are stored XOR-masked with a five-value cycle.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 104;
				break;
			case 1:
				mask = 114;
				break;
			case 2:
				mask = 66;
				break;
			case 3:
				mask = 6;
				break;
			default:
				mask = 28;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
