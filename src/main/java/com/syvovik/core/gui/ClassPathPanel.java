/*
 * A preference field editor that edits an ordered list of classpath entries, folders and .jar
 * files, shown in a tree viewer beside a column of push buttons. The viewer's input ArrayList is
 * the working copy. Loading splits the stored preference string into it. The add and remove
 * actions change it in place and then reset the viewer input. Storing joins it back into one
 * string with the platform path separator. The tree and the button container are built on first
 * use and reused on later layout calls, and the add, remove, store and button-update methods
 * dereference them without null checks.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class ClassPathPanel extends org.eclipse.jface.preference.FieldEditor
{
  /**
   * Its input is the ArrayList of entry strings that every add, remove, load and store step reads
   * or replaces.
   */
  TreeViewer treeViewer;
  Composite container;
  Button addDirButton;
  Button addFilesButton;
  Button removeButton;
  private SelectionListener selectionListener;
  /**
   * Prompt shown in the directory dialog; when null the dialog keeps its own prompt.
   */
  private String message;
  // Strings are stored XOR-masked and unmasked when the class is loaded.
  private static final String[] strings = {
    decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
  };
  /**
   * Last non-blank directory picked, reused as the dialog's starting folder only while it still
   * exists on disk.
   */
  private String lastPath;
  
  /**
   * Skips init and createControl, so name, label and controls stay unset.
   */
  protected ClassPathPanel() {}
  
  public ClassPathPanel(String name, String labelText, String message, Composite parent)
  {
    // init runs before createControl because the label control built during layout reads the label
    // text that init sets.
    init(name, labelText);
    this.message = message;
    createControl(parent);
  }
  
  /**
   * XORs each character with one of five fixed keys chosen by its index modulo 5; index 7, for
   * example, uses the key for remainder 2, which is 97. Applying it twice returns the input, and
   * the result is interned.
   */
  private static String decode(String s)
  {
    char[] c = s.toCharArray();
    for (int i = 0; i < c.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 91;
        break;
      case 1: 
        key = 76;
        break;
      case 2: 
        key = 97;
        break;
      case 3: 
        key = 65;
        break;
      default: 
        key = 26;
        break;
      }
      c[i] = ((char)(c[i] ^ key));
    }
    return new String(c).intern();
  }
  
  final void addDirectory()
  {
    // Clearing this makes FieldEditor.store call doStore with the edited list rather than
    // resetting the preference to its default.
    setPresentsDefaultValue(false);
    String directoryName = chooseDirectory();
    if (directoryName != null)
    {
      // Appends to the viewer's own input list, so duplicates are kept; a null from a cancelled or
      // blank dialog leaves the list untouched.
      ArrayList<String> list = (java.util.ArrayList)treeViewer.getInput();
      list.add(directoryName);
      treeViewer.setInput(list);
      treeViewer.refresh();
    }
  }
  
  final void addFiles()
  {
    setPresentsDefaultValue(false);
    String[] fileNames = chooseFiles();
    if (fileNames != null)
    {
      ArrayList<String> list = (java.util.ArrayList)treeViewer.getInput();
      // Null names are skipped so none reach joinPaths.
      for (int i = 0; i < fileNames.length; i++) {
        if (fileNames[i] != null) {
          list.add(fileNames[i]);
        }
      }
      treeViewer.setInput(list);
      treeViewer.refresh();
    }
  }
  
  protected void adjustForNumColumns(int cols)
  {
    // The label spans every column and the tree takes all but the last, leaving that column for
    // the button container; with 2 columns the label spans 2 and the tree 1.
    GridData gd = (GridData)((Control)getLabelControl()).getLayoutData();
    gd.horizontalSpan = cols;
    gd = (GridData)treeViewer.getControl().getLayoutData();
    gd.horizontalSpan = (cols - 1);
  }
  
  private void createButtons(Composite parent)
  {
    addDirButton = createButton(parent, "Add JARs...");
    addFilesButton = createButton(parent, "Add Folder...");
    removeButton = createButton(parent, "Remove");
  }
  
  protected String joinPaths(ArrayList<String> paths)
  {
    // Adds a separator after every entry, the last included. On Unix, ["a.jar","lib"] becomes
    // "a.jar:lib:" and an empty list becomes "". splitPaths drops the trailing empty token, so the
    // round trip is stable.
    StringBuffer sb = new StringBuffer("");
    for (Iterator<String> it = paths.iterator(); it.hasNext();)
    {
      sb.append((String)it.next());
      sb.append(java.io.File.pathSeparator);
    }
    return sb.toString();
  }
  
  private Button createButton(Composite parent, String text)
  {
    Button button = new Button(parent, SWT.PUSH);
    button.setText(text);
    button.setFont(parent.getFont());
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    // The width is the larger of 61 dialog units and the button's preferred width, so short labels
    // still get a common minimum width.
    data.widthHint = Math.max(convertHorizontalDLUsToPixels(button, 61), button.computeSize(-1, -1, true).x);
    button.setLayoutData(data);
    // Every button shares one lazily created listener.
    button.addSelectionListener(getSelectionListener());
    return button;
  }
  
  public void createSelectionListener()
  {
    // getSelectionListener calls this only while no listener exists yet.
    selectionListener = new ButtonDispatchAdapter(this);
  }
  
  protected void doFillIntoGrid(Composite parent, int numColumns)
  {
    // The label fills the first row. Below it the tree fills and grabs space in all but the last
    // column, and the button container sits top-aligned in the last column.
    Control control = getLabelControl(parent);
    GridData gd = new GridData();
    gd.horizontalSpan = numColumns;
    control.setLayoutData(gd);
    // The tree must exist before createContents, because createContents calls updateButtons, which
    // reads the tree selection.
    Control treeControl = createTreeControl(parent);
    gd = new GridData(GridData.FILL_BOTH);
    gd.verticalAlignment = 4;
    gd.horizontalSpan = (numColumns - 1);
    gd.grabExcessHorizontalSpace = true;
    treeControl.setLayoutData(gd);
    container = createContents(parent);
    gd = new GridData();
    gd.verticalAlignment = 1;
    container.setLayoutData(gd);
  }
  
  protected void doLoad()
  {
    // Does nothing before the tree exists, so a load issued before layout is ignored.
    if (treeViewer != null)
    {
      String value = getPreferenceStore().getString(getPreferenceName());
      ArrayList<String> list = splitPaths(value);
      treeViewer.setInput(list);
      treeViewer.refresh();
    }
  }
  
  protected void doLoadDefault()
  {
    if (treeViewer != null)
    {
      // Same as doLoad but reads the store's default value for this preference.
      String value = getPreferenceStore().getDefaultString(getPreferenceName());
      ArrayList<String> list = splitPaths(value);
      treeViewer.setInput(list);
      treeViewer.refresh();
    }
  }
  
  protected void doStore()
  {
    // Reads the viewer's live input list, so this runs only after the tree has been created and
    // loaded.
    ArrayList<String> input = (java.util.ArrayList)treeViewer.getInput();
    String paths = joinPaths(input);
    if (paths != null) {
      getPreferenceStore().setValue(getPreferenceName(), paths);
    }
  }
  
  public Composite createContents(Composite parent)
  {
    // The first call builds the container and its buttons; later calls only check that the
    // existing container belongs to this parent.
    if (container == null)
    {
      container = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      layout.marginWidth = 0;
      container.setLayout(layout);
      createButtons(container);
      container.addDisposeListener(new ClearOnDisposeListener(this));
      if (GuiFlags.mode != 0) {
        checkParent(container, parent);
      }
    }
    else
    {
      checkParent(container, parent);
    }
    // Sets the Remove button's state from the current tree selection on both paths.
    updateButtons();
    return container;
  }
  
  public Control createTreeControl(Composite parent)
  {
    // Created once with single selection, so removeSelected removes at most one entry.
    if (treeViewer == null)
    {
      treeViewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
      treeViewer.setContentProvider(new TreeContentProvider(this, null));
      treeViewer.setLabelProvider(new JarLabelProvider(this, null));
      treeViewer.addSelectionChangedListener(new EnableOnSelectionListener(this));
      if (GuiFlags.mode != 0) {
        checkParent(treeViewer.getControl(), parent);
      }
    }
    else
    {
      checkParent(treeViewer.getControl(), parent);
    }
    return treeViewer.getControl();
  }
  
  protected String chooseDirectory()
  {
    DirectoryDialog dialog = new DirectoryDialog(getShell(), 268435456);
    if (message != null) {
      dialog.setMessage(message);
    }
    if ((lastPath != null) && 
      (new java.io.File(lastPath).exists())) {
      dialog.setFilterPath(lastPath);
    }
    String directoryName = dialog.open();
    if (directoryName != null)
    {
      // A result that is blank after trimming is treated like a cancel and leaves lastPath
      // unchanged.
      directoryName = directoryName.trim();
      if (directoryName.length() == 0) {
        return null;
      }
      lastPath = directoryName;
    }
    return directoryName;
  }
  
  protected String[] chooseFiles()
  {
    FileDialog fileDialog = new FileDialog(getShell(), 2);
    fileDialog.setFilterExtensions(new String[] { "*.jar" });
    fileDialog.setText(Messages.translate(strings[4]));
    fileDialog.open();
    // The dialog returns bare names, so each is prefixed with the filter folder and a separator;
    // on Unix, folder "/lib" and name "a.jar" give "/lib/a.jar".
    String[] names = fileDialog.getFileNames();
    if (names != null)
    {
      String[] fileNames = new String[names.length];
      String path = fileDialog.getFilterPath();
      for (int i = 0; i < names.length; i++) {
        fileNames[i] = (path + File.separator + names[i]);
      }
      return fileNames;
    }
    return null;
  }
  
  public int getNumberOfControls()
  {
    // One control is the label; the other is the tree, with the buttons in the extra column.
    return 2;
  }
  
  private SelectionListener getSelectionListener()
  {
    if (selectionListener == null) {
      createSelectionListener();
    }
    return selectionListener;
  }
  
  protected Shell getShell()
  {
    // Before the buttons exist no shell can be found and null is returned.
    if (addFilesButton == null) {
      return null;
    }
    return addFilesButton.getShell();
  }
  
  protected ArrayList<String> splitPaths(String value)
  {
    // Splits on the path separator and on each character of a second stored delimiter string.
    // StringTokenizer skips empty tokens, so "a.jar::lib:" yields ["a.jar","lib"].
    StringTokenizer tokenizer = new StringTokenizer(value, File.pathSeparator + 
      strings[3]);
    ArrayList<String> list = new ArrayList();
    while (tokenizer.hasMoreElements()) {
      list.add((String)tokenizer.nextElement());
    }
    return list;
  }
  
  final void removeSelected()
  {
    setPresentsDefaultValue(false);
    ArrayList<String> list = (java.util.ArrayList)treeViewer.getInput();
    IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
    // With no selection the list and the dirty state are left as they are.
    if (!selection.isEmpty())
    {
      // ArrayList.remove(Object) drops only the first equal entry, so when an entry appears twice
      // one copy remains.
      list.remove(selection.getFirstElement());
      treeViewer.setInput(list);
      treeViewer.refresh();
      updateButtons();
    }
  }
  
  protected void updateButtons()
  {
    // Enables Remove only when a tree item is selected and GuiFlags.mode is 0; in every other case
    // it disables it.
    if (!treeViewer.getSelection().isEmpty())
    {
      removeButton.setEnabled(true);
      if (GuiFlags.mode == 0) {
        return;
      }
    }
    removeButton.setEnabled(false);
  }
  
  public void setFocus()
  {
    if (treeViewer != null) {
      treeViewer.getControl().setFocus();
    }
  }
  
  public void setEnabled(boolean enabled, Composite parent)
  {
    super.setEnabled(enabled, parent);
    // Returns the existing tree control after checking its parent, so this toggles the tree
    // together with the three buttons.
    createTreeControl(parent).setEnabled(enabled);
    addFilesButton.setEnabled(enabled);
    removeButton.setEnabled(enabled);
    addDirButton.setEnabled(enabled);
  }
}
