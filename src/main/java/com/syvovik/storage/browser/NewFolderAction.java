/*
 * Creates a subfolder under the single selected folder, picks a name that is not taken, then
 * starts an inline rename on the new folder through the shared RenameAction. The action is enabled
 * only for a one-element selection that passes the category's folder-creation permission and a
 * read-only check. An anonymous selection listener keeps that state current.
 */
package com.syvovik.storage.browser;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.storage.ArchiveItem;
import com.syvovik.storage.Entity;
import com.syvovik.storage.Folder;
import com.syvovik.storage.Item;
import com.syvovik.storage.StorageException;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class NewFolderAction extends Action {
	
	private final StructuredViewer viewer;
	/**
	 * Runs right after creation so the user can type a name; it acts on the viewer selection,
	 * which run points at the new folder first.
	 */
	private RenameAction renameAction;

	public NewFolderAction(StructuredViewer viewer,RenameAction renameAction) {
		super(Messages.getString("New Folder"), ReportingCorePlugin.getImageDescriptor(MenuCommand.MENU_NEW_FOLDER.name()));
		setToolTipText(Messages.getString(strings[0]));
		this.viewer = viewer;
		this.renameAction = renameAction;
		setEnabled(isSelectionValid((IStructuredSelection) viewer.getSelection()));
		
		
		this.viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				setEnabled(isSelectionValid((IStructuredSelection) event.getSelection()));
			}
		});
	}

	/**
	 * Returns true is the selection is considered as valid for this action.
	 */
	private boolean isSelectionValid(IStructuredSelection selection) {
		if(selection.size()==1){
			Object element = selection.getFirstElement();
			// A Folder that is also an Entity is checked directly; otherwise it is treated as an
			// Item and checked through its parent's category and its own read-only flag.
			if(element instanceof Folder){
				if(element instanceof Entity){
					Entity folder = (Entity) element;
					return canCreateIn(folder) && ! folder.isReadOnly();
				}
				Item item = (Item) element;
				return canCreateIn(item.getParent()) && ! item.isReadOnly();
			}
		}
		return false;
	}

	/**
	 * Tells if new folder can be created in this entity.
	 */
	private boolean canCreateIn(Entity folder) {
		return folder.getCategory().getPermissions().isCreateFolderAllowed();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// The counter starts at 1 and is pre-incremented, so the first numbered candidate is 2.
		int sequence=1;
		Object source =((IStructuredSelection)viewer.getSelection()).getFirstElement();
		String newName = "New Folder";
		ArchiveItem child=null;
		try {
			if (source instanceof Folder) {
				Folder folder = (Folder) source;
				// With "New Folder" and "New Folder 2" taken and the flag at 0, the loop tries 2,
				// then 3, and creates "New Folder 3".
				while (folder.hasChild(newName) || RenameAction.flag!=0) {
					newName = Messages.getString("New Folder ") + ++sequence;
					// When RenameAction.flag is nonzero the loop runs once and stops, using number
					// 2 without checking whether that name exists.
					if(RenameAction.flag!=0)
	        		{
						break;
	        		}
					
				}
				// child stays null if the source is not a Folder or creation throws, so the
				// refresh and rename below are skipped.
				child = folder.createFolder(newName);
			}
		} catch (StorageException e) {
			ReportingCorePlugin.logError(strings[2], e);
		}
		
		if (child != null) {
			viewer.refresh(source);
			// The selection must be on the child before renameAction.run, because run takes its
			// item from the viewer selection.
			viewer.setSelection(new StructuredSelection(child), true);
			renameAction.run();
		}
	}

	private static final String[] strings;

	// Encoded strings, XOR-decoded once when the class is loaded.
	static {
		String[] encoded = { "", "", "", "", "" };
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int v0 = 0; v0 < chars.length; v0++) {
				if (v0 % 5 == 0)
					chars[v0] ^= 3;
				else if (v0 % 5 == 1)
					chars[v0] ^= 70;
				else if (v0 % 5 == 2)
					chars[v0] ^= 8;
				else if (v0 % 5 == 3)
					chars[v0] ^= 47;
				else
					chars[v0] ^= 45;
			}
			encoded[index] = new String(chars).intern();
		}
		strings = encoded;
	}
}
