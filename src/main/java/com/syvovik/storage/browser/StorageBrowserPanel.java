/*
 * Shows a composite with a folder path field, a tree of the plugin's storage model and a name
 * field. The helper listeners are given this panel and reach its package-visible fields. An
 * initial selection, if given, picks a folder in the tree. The path getters join the folder text
 * and the typed name, adding ".jrxml" when the name lacks it.
 */
package com.syvovik.storage.browser;

import com.syvovik.storage.Collapsible;
import com.syvovik.storage.FileNode;
import com.syvovik.storage.Folder;
import com.syvovik.storage.Item;
import com.syvovik.storage.ModelListener;
import com.syvovik.storage.Placeholder;
import com.syvovik.storage.PropertiesTarget;
import com.syvovik.storage.StorageException;
import com.syvovik.storage.StorageModel;
import com.syvovik.storage.browser.view.BrowserContentProvider;
import com.syvovik.storage.browser.view.ItemCategorySorter;
import com.syvovik.storage.plugin.StoragePlugin;

import java.io.File;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class StorageBrowserPanel extends Composite {
	Listener listener;
	TreeViewer treeViewer;
	/* package */ Text folderText;
	
	private Text nameText;
	private IStructuredSelection selection;
	private final ModelListener callback = new BrowserCallback(this);
	private final StorageModel rootNode = StoragePlugin.getDefault().getModel();

	private static final String[] STRINGS = {
		decode(""), decode(""), decode(""), decode("")
	};

	// Strings are stored masked with a repeating five-value XOR key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 26;
					break;
				case 1:
					key = 15;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 114;
					break;
				default:
					key = 69;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// The result is interned, so equal decoded strings share one instance.
		return new String(chars).intern();
	}

	private static String string(int index) {
		// The index must be 0 to 3, the size of STRINGS, or an ArrayIndexOutOfBoundsException is
		// thrown.
		return STRINGS[index];
	}

	public StorageBrowserPanel(Composite parent, int style, IStructuredSelection selection, final Listener listener) {
		
		super(parent, style);
		this.selection = selection;
		this.listener = listener;
		final GridLayout mainLayout = new GridLayout();
		mainLayout.numColumns = 2;
		setLayout(mainLayout);

		Label folderLabel = new Label(this, SWT.NONE);
		// Most widgets span both columns. Only the Name label and its field share a row.
		folderLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		folderLabel.setText(Messages.getString("Folder:"));

		folderText = new Text(this, SWT.BORDER);
		folderText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		treeViewer = new TreeViewer(this, SWT.BORDER);
		treeViewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));

		new Label(this, SWT.NONE).setText(Messages.getString("Name:"));
		nameText = new Text(this, SWT.BORDER);
		nameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// The tree gets its input before connectListeners applies the initial selection, so the
		// elements to select are already in the viewer.
		configureTree();
		connectListeners();
	}

	private void configureTree() {
		treeViewer.setContentProvider(new BrowserContentProvider(false, false));
		treeViewer.setLabelProvider(new ImageLabelProvider());
		treeViewer.setSorter(new ItemCategorySorter());

		treeViewer.setInput(rootNode);
		treeViewer.expandToLevel(StoragePlugin.getDefault().getModel(), 2);
	}

	private void connectListeners() {
		folderText.addModifyListener(new FolderTextListener(this));
		nameText.addModifyListener(new NameTextListener(this));
		treeViewer.addSelectionChangedListener(new FolderSelectionListener(this));
		treeViewer.addDoubleClickListener(new DoubleClickListener(this));

		// A null selection leaves the tree unselected.
		if (selection != null) {
			Object element = selection.getFirstElement();

			if (element instanceof Item) {
				if (element instanceof Folder) {
					treeViewer.setSelection(selection);
				}
				else {
					// For a non-folder item, the folder that contains it is selected instead.
					treeViewer.setSelection(new StructuredSelection(((Item) element).getParent()));
				}
			}
		}
	}

	/**
	 * Folders, properties targets and file nodes toggle expansion. A placeholder is loaded, and a
	 * load failure is only printed. Anything else does nothing.
	 */
	protected void handleDoubleClick(Object object) {
		if ((object instanceof Folder)) {
			toggleExpansion(object);
		}
		else if ((object instanceof PropertiesTarget) || (object instanceof FileNode)) {
			toggleExpansion(object);
		}
		else {
			if (object instanceof Placeholder) {
				Placeholder placeholder = (Placeholder) object;

				try {
					placeholder.load();
				} catch (StorageException e) {
					e.printStackTrace();
				}
			}
			else if (object instanceof Collapsible) {
				/* ignore */
			}
		}
	}

	private void toggleExpansion(Object object) {
		if (treeViewer.getExpandedState(object)) {
			// Collapsing closes every level below the element, while expanding opens just one.
			treeViewer.collapseToLevel(object, TreeViewer.ALL_LEVELS);
		}
		else {
			treeViewer.expandToLevel(object, 1);
		}
	}

	public String getFolderPath() {
		return folderText.getText();
	}

	/**
	 * Example: folder "/tmp" and name "sales" give "/tmp/sales.jrxml". A relative folder is
	 * resolved against the working directory.
	 */
	public String getFullPath() {
		String name = nameText.getText();
		
		if (needsExtension()) {
			name += ".jrxml";
		}
		return new File(folderText.getText(), name).getAbsolutePath();
	}
	
	/** The path of the new report's file (see {@link #getFullPath()}). */
	public String getFilePath() {
		return getFullPath();
	}

	/** The name of the new report, as typed in. */
	public String getTemplateName() {
		return nameText.getText();
	}

	/**
	 * With the extension present, the last six characters are returned. For "sales.jrxml", 11 - 5
	 * - 1 = 5 and substring(5) is ".jrxml". Without it, the whole name is returned.
	 */
	public String getSuffix() {
		if (needsExtension()) {
			return nameText.getText();
		}
		else {
			return nameText.getText().substring(nameText.getText().length() - "jrxml".length() - 1);
		}
	}
	
	private boolean needsExtension() {
		// The check is case-sensitive, so "A.JRXML" still gets ".jrxml" appended.
		return !nameText.getText().endsWith(".jrxml");
	}

}
