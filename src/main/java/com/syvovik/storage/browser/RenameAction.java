/*
 * Renames the single selected storage item in place by laying a text field over its tree row. run
 * records whether the current name ends in ".jrxml" and shows the editor. Listener objects
 * attached in startEditing handle modify, traverse, focus-loss and paint events, and
 * scheduleRename posts the typed text to a RenameTask on the display thread. rename keeps the
 * suffix, and refuses a name already used in the parent folder or an item open in an editor. It
 * reports storage failures in a dialog. Any selection change closes the editor and recomputes the
 * enabled state.
 */
package com.syvovik.storage.browser;

import com.syvovik.core.shared.utils.SharedUtils;
import com.syvovik.storage.ArchiveItem;
import com.syvovik.storage.Folder;
import com.syvovik.storage.Item;
import com.syvovik.storage.StorageException;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class RenameAction extends Action implements ISelectionChangedListener {
	private final TreeViewer viewer;
	/**
	 * Created once for the viewer's tree and reused; it positions the editor composite over the
	 * selected row.
	 */
	private final TreeEditor treeEditor;
	/**
	 * Exists only while editing; stopEditing disposes it and sets it and textEditor back to null.
	 */
	Composite editorComposite;
	/**
	 * Set by scheduleRename just before the RenameTask is posted.
	 */
	Item editedItem;
	Text textEditor;
	/**
	 * Recomputed on each run from the current name and read later by rename.
	 */
	private boolean suffixRequired = false;
	/**
	 * Read by NewFolderAction to change how it searches for a free name; nothing in this class
	 * assigns it.
	 */
	public static int flag=0;

	public RenameAction(Shell shell, TreeViewer viewer) {
		super(Messages.getString("Rename"));
		setToolTipText(Messages.getString(strings[7]));
		this.viewer = viewer;
		treeEditor = new TreeEditor(viewer.getTree());
	}

	/**
	 * Needs at least one selected TreeItem; the composite is attached to the first one, aligned
	 * left and stretched to the row width.
	 */
	Composite createEditorComposite() {
		Tree tree = getTree();
		Composite childWindowComposite = new Composite(tree, SWT.NONE);
		TreeItem[] selection = tree.getSelection();
		treeEditor.horizontalAlignment = SWT.LEFT;
		treeEditor.grabHorizontal = true;
		treeEditor.setEditor(childWindowComposite, selection[0]);
		return childWindowComposite;
	}

	private void startEditing(Item item) {
		editorComposite = createEditorComposite();
		// Kept hidden until showEditor has filled and sized the text field.
		editorComposite.setVisible(false);
		editorComposite.addListener(SWT.Paint, new EditorDisposeListener(this));
		// editor
		textEditor = new Text(editorComposite, SWT.NONE);
		// The composite takes the text field's background so the margin around the text blends in.
		editorComposite.setBackground(textEditor.getBackground());
		textEditor.addListener(SWT.Modify, new EditorKeyListener(this));
		textEditor.addListener(SWT.Traverse, new EditorTraverseListener(this,item));
		textEditor.addFocusListener(new FocusLostListener(this,item));
	}

	final void stopEditing() {
		// The null check makes repeated calls do nothing; detaching from treeEditor stops it from
		// moving a disposed control.
		if (editorComposite != null) {
			editorComposite.dispose();
			editorComposite = null;
			textEditor = null;
			treeEditor.setEditor(null, null);
		}
	}

	private Tree getTree() {
		return viewer.getTree();
	}

	private void showEditor(Item item) {
		// The widgets are built only on the first show and reused while the editor stays open.
		if (editorComposite == null)
			startEditing(item);
		textEditor.setText(item.getName());
		editorComposite.setVisible(true);

		// get size for text editor
		Point p = textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The text height is added as spare width; for a 80x18 text the width becomes 98.
		p.x += p.y;
		// fit the text editor into the composite
		Point composeSize = editorComposite.getSize();
		// The text field is inset 2 pixels horizontally and 1 vertically. In a 200x20 composite
		// the field gets width min(98, 196) = 98 and height 18.
		textEditor.setBounds(2, 1, Math.min(p.x, composeSize.x - 4), composeSize.y - 2);

		// redraw and select text
		editorComposite.redraw();
		textEditor.selectAll();
		textEditor.setFocus();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// The cast relies on canRename having allowed only a single Item selection.
		Item item = (Item) ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		suffixRequired = endsWithSuffix(item);
		showEditor(item);
	}

	final void scheduleRename(Item item) {
		editedItem = item;
		// The text is captured now, because the editor may be disposed before the posted task
		// runs.
		String text = textEditor.getText();
		RenameTask runnable = new RenameTask(this,text);
		// asyncExec runs the task later on the UI thread, after the current event has been
		// handled.
		getTree().getShell().getDisplay().asyncExec(runnable);
	}

	/**
	 * @param item
	 */
	protected void rename(Item item,String newName ) {
		Folder parentFolder = item.getParent();
		// keep the suffix when the original name had it
		if (suffixRequired && !newName.endsWith(".jrxml")) {
			newName += ".jrxml";
		}
		
		// The duplicate check uses the final name, including any appended suffix.
		Item childButName = parentFolder.getChild(newName);
		if (childButName != null) {
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Rename", "An item named " + newName + " already exists here. Choose another name.");
			//cancel edit
			return;
		}
		// files that are currently open cannot be renamed
		if (isReserved(item)) {
			// The title joins a localized message, a separator string and the item's path.
			MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages.getString(strings[5])+strings[3] +item.getPath(),"The report is open in an editor. Close it, then rename it.");
			return;
		}
		try {
			item.rename(newName);
		} catch (StorageException e) {
			// Storage failures are shown to the user with the exception's localized message, not
			// logged.
			MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.getString(strings[4]), e.getLocalizedMessage());
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// Any selection change dismisses an open editor without renaming.
		stopEditing();
		updateEnabled((IStructuredSelection) event.getSelection());
	}

	private void updateEnabled(IStructuredSelection selection) {
		setEnabled(canRename(selection));
	}

	private boolean canRename(IStructuredSelection selection) {
		if(selection.size()==1){
			Object element = selection.getFirstElement();
			if(element instanceof Item){
				Item item = (Item) element;
				// Permission comes from the parent folder's category; an archive item then uses
				// its parent's read-only flag, and other items use their own.
				if(item.getParent().getCategory().getPermissions().isRenameAllowed()){
				if (item instanceof ArchiveItem) {
					return ! item.getParent().isReadOnly();
				} else {
					return !item.isReadOnly();
				}
			}}
		}
		return false;
	}

	private boolean endsWithSuffix(Item item) {
		String name = item.getName();
		return name.endsWith(".jrxml");
	}

	
	/**
	 * Determines whether the item selected is already open.
	 * The item can either be an ArchiveItem in which case, archive is checked for all the open sub items.
	 * Or it can be a simple item, where it is simply looked up for a path.
	 * @param item
	 */
	private boolean isReserved(Item item)
    {
    	// Follows the same rules as the open-report check in DeleteAction: an empty list means
    	// false, an archive matches if any open path is found inside it, and a plain item needs an
    	// exact path match.
    	List<String>openReports=SharedUtils.getOpenReportFiles();
    	 if(openReports.size()==0)
    		{
    			return false;
    		}
    	 if(item instanceof ArchiveItem)
    	 {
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
					chars[v0] ^= 52;
				else if (v0 % 5 == 1)
					chars[v0] ^= 44;
				else if (v0 % 5 == 2)
					chars[v0] ^= 94;
				else if (v0 % 5 == 3)
					chars[v0] ^= 47;
				else
					chars[v0] ^= 16;
			}
			encoded[index] = new String(chars).intern();
		}
		strings = encoded;
	}
}
