/*
 * Adds a delete command to a storage tree viewer. The command is enabled only when every selected
 * element is an Item that may be deleted. It listens to the viewer's selection so that its enabled
 * state follows the selection. When run, it reads the viewer's current selection again and deletes
 * the items one by one, checking each against the report files that are open in editors. It stops
 * with a notice at the first open item.
 */
package com.syvovik.storage.browser;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.utils.SharedUtils;
import com.syvovik.storage.ArchiveItem;
import com.syvovik.storage.Item;
import com.syvovik.storage.StorageException;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Deletes the selected storage items.
 *
 */
public final class DeleteAction extends Action implements ISelectionChangedListener {
	/**
	 * The viewer whose selection is both watched for enablement and deleted by run; it is
	 * refreshed after each deletion.
	 */
	private final TreeViewer viewer;

	public DeleteAction(TreeViewer viewer) {
		super(Messages.getString("Delete"));
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
		setToolTipText(Messages.getString(strings[1]));
		this.viewer = viewer;
		// The listener is registered first so later selection changes keep the state in step; the
		// next line sets the state for the selection already present.
		this.viewer.addSelectionChangedListener(this);
		updateEnabled((IStructuredSelection) this.viewer.getSelection());
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		updateEnabled((IStructuredSelection) event.getSelection());
	}

	private void updateEnabled(IStructuredSelection selection) {
		setEnabled(canDeleteSelection(selection));
	}

	/**
	 * Tells if every selected element is an item that is allowed to be deleted.
	 */
	private boolean canDeleteSelection(IStructuredSelection selection) {
		// Starts as true, so an empty selection counts as deletable; the loop stops at the first
		// element that fails a check.
		boolean allowed = true;
		for (Iterator<?> iter = selection.iterator(); allowed && iter.hasNext();) {
			Object selected = iter.next();
			if (selected instanceof Item) {
				Item item = (Item) selected;
				// The delete permission comes from the category of the item's parent folder, not
				// from the item itself.
				if(item.getParent().getCategory().getPermissions().isDeleteAllowed()){
					// An archive item is judged by its parent's read-only flag, any other item by
					// its own flag.
					if (item instanceof ArchiveItem) {
						allowed = ! item.getParent().isReadOnly();
					} else {
						  allowed = !item.isReadOnly();
					}
				}else{
					allowed = false;
				}
			} else {
				allowed = false;
			}
		}
		return allowed;
	}

	@Override
	public void run() {
		try {
			IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
			// Items are deleted in selection order, so when a later item turns out to be open, the
			// earlier ones have already been deleted.
			for (Iterator<?> iter = selection.iterator(); iter.hasNext();) {
				Object selected = iter.next();
				// The cast relies on every selected element being an Item, which
				// canDeleteSelection requires before the action is enabled.
				Item item = (Item) selected;
				if(!isProtected(item))
				{
				item.delete(false);
				// Refreshing before selecting ensures the parent node is current, and revealing it
				// moves focus to the folder that held the deleted item.
				viewer.refresh();
				viewer.setSelection(new StructuredSelection(item.getParent()),true);
				}
				else
				{
					// The dialog title joins a localized message, a separator string and the
					// item's path.
					MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages.getString(strings[5])+strings[7] +item.getPath(),"The report is open in an editor. Close it, then delete it.");
					return;
				}
			}
		} catch (StorageException e) {
			// A StorageException ends the whole loop and is logged, not shown to the user.
			ReportingCorePlugin.logError(Messages.getString(strings[6]), e);
		}
	}

	/**
	 * Tells if the item, or for an archive any entry inside it, is currently open.
	 */
	private boolean isProtected(Item item)
    {
    	// With no open reports nothing can be protected, so the archive scan is skipped.
    	List<String>openReports=SharedUtils.getOpenReportFiles();
    	 if(openReports.size()==0)
    		{
    			return false;
    		}
    	 if(item instanceof ArchiveItem)
    	 {
        	// An archive is protected as soon as any open report path resolves to an entry inside
        	// it.
        	for(String path:openReports)
     	   {
     		    Object entry=((ArchiveItem)item).findEntry(path);
     		    if(entry!=null)
     		    {
     		    	return true;
         		    
     		    }
     	   }
        	
    	 }
    	 else
    	 {
    		 // A plain item matches only when its full path equals an open report path exactly.
    		 return openReports.contains(item.getPath());
    	 }
    	 return false;
    	   
    }

	private static final String[] strings;

	// Encoded strings, XOR-decoded once when the class is loaded.
	static {
		String[] encoded = { "", "", "", "", "", "", "", "" };
		// Each character is XORed with one of five keys, chosen by its position modulo 5, and the
		// result is interned into strings.
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int v0 = 0; v0 < chars.length; v0++) {
				if (v0 % 5 == 0)
					chars[v0] ^= 79;
				else if (v0 % 5 == 1)
					chars[v0] ^= 45;
				else if (v0 % 5 == 2)
					chars[v0] ^= 21;
				else if (v0 % 5 == 3)
					chars[v0] ^= 70;
				else
					chars[v0] ^= 93;
			}
			encoded[index] = new String(chars).intern();
		}
		strings = encoded;
	}
}
