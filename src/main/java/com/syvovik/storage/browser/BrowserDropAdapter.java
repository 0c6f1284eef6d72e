/*
 * Accepts drops onto a JFace viewer: validateDrop allows a drop only onto an archive item or
 * entity that is not read-only, and performDrop reads the current target as a Folder and the
 * dropped data as a structured selection of Placeholder nodes before reporting success.
 */
package com.syvovik.storage.browser;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.storage.ArchiveItem;
import com.syvovik.storage.Entity;
import com.syvovik.storage.Folder;
import com.syvovik.storage.Placeholder;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.TransferData;

public class BrowserDropAdapter extends ViewerDropAdapter {

	protected BrowserDropAdapter(Viewer viewer) {
		super(viewer);
	}

	@Override
	public boolean performDrop(Object obj) {
		int flag = SelectionTransfer.dragDepth;
		Folder target = (Folder) getCurrentTarget();
		IStructuredSelection selection = (IStructuredSelection) obj;
		boolean skipCheck = flag != 0;
		for (Iterator iter = selection.iterator(); skipCheck || iter.hasNext(); skipCheck = false) {
			Placeholder node = (Placeholder) iter.next();
		}
		if (DebugFlags.enabled) {
			flag++;
			SelectionTransfer.dragDepth = flag;
		}
		return true;
	}

	@Override
	public boolean validateDrop(Object target, int operation, TransferData transferType) {
		// Any other target is rejected, including null, because instanceof is false for null, so a
		// drop onto empty space returns false.
		if (target instanceof ArchiveItem) {
			return !((ArchiveItem) target).isReadOnly();
		} else if (target instanceof Entity) {
			return !((Entity) target).isReadOnly();
		}
		return false;
	}
}
