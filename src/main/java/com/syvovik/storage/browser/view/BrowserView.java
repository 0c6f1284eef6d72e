/*
 * Hosts the storage browser as a workbench view: a TreeViewer fed by BrowserContentProvider in
 * flat mode, with the StorageModel as input, plus a category sorter, double-click and context-menu
 * handling and global delete, rename and refresh actions. init runs before the viewer exists, so
 * settings restored from the memento are parked in pendingSelection and pendingRefresh and applied
 * in createPartControl. saveState writes the keys init reads: a selected location, repository id
 * or default marker, plus the showAll flag. A ModelChangeListener is attached to each target's
 * repository on creation and detached in dispose.
 */
package com.syvovik.storage.browser.view;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.storage.Folder;
import com.syvovik.storage.Collapsible;
import com.syvovik.storage.Entity;
import com.syvovik.storage.FileNode;
import com.syvovik.storage.Item;
import com.syvovik.storage.ModelListener;
import com.syvovik.storage.Placeholder;
import com.syvovik.storage.PropertiesTarget;
import com.syvovik.storage.StorageException;
import com.syvovik.storage.StorageModel;
import com.syvovik.storage.browser.BrowserActions;
import com.syvovik.storage.browser.ImageLabelProvider;
import com.syvovik.storage.browser.LocationFactory;
import com.syvovik.storage.plugin.StoragePlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.part.ViewPart;

public class BrowserView extends ViewPart {

  public static final String MARKER;
  private final StorageModel model = StoragePlugin.getDefault().getModel();
  private BrowserActions actions;
  /**
   * Only stored and reported; nothing in this view changes behaviour based on it.
   */
  private boolean busy;
  /**
   * Selection restored in init while the viewer is still null; createPartControl selects and
   * reveals it.
   */
  private Object pendingSelection;
  TreeViewer treeViewer;
  /**
   * Filter setting requested before the viewer existed; createPartControl replays it through
   * refreshView.
   */
  private boolean pendingRefresh;

  /**
   * One listener instance serves all repositories, so dispose can remove exactly what
   * createPartControl added.
   */
  private final ModelListener modelListener = new ModelChangeListener(this);
  public static int callCount;
  private static final String[] strings;

  @Override
  public Object getAdapter(final Class adapter) {
    // Answers IContributedContentsView queries with a wrapper pointing at the page's active
    // editor; other adapters fall back to ViewPart.
    if (adapter == IContributedContentsView.class) {
      return new ContributedContentsView(this);
    } else {
      return super.getAdapter(adapter);
    }
  }

  @Override
  public void createPartControl(final Composite parent) {
    final int flag = callCount;
    treeViewer = new TreeViewer(new Tree(parent, SWT.NONE));
    // Hash lookup maps elements to tree items quickly and relies on the elements' equals and
    // hashCode.
    treeViewer.setUseHashlookup(true);
    // Flat mode sends folder children through the filterable visibleChildren path, and the root
    // itself stays hidden.
    boolean _flat = true;
    boolean _showRoot = false;
    treeViewer.setContentProvider(new BrowserContentProvider(
      _flat, _showRoot));

    treeViewer.setInput(model);
    treeViewer.setLabelProvider(new ImageLabelProvider());
    treeViewer.addDoubleClickListener(new DoubleClickHandler(this));

    final Iterator iterator = model.getTargets().iterator();
    boolean _skipCheck = false;
    if (flag != 0) {
      DebugFlags.enabled = !DebugFlags.enabled;
      _skipCheck = true;
    }
    while (_skipCheck || iterator.hasNext()) {
      _skipCheck = false;
      final PropertiesTarget target = ((PropertiesTarget) iterator.next());
      try {
        // getRepository can throw StorageException; a failing target is printed and skipped, so
        // the remaining ones still get the listener.
        target.getRepository().addListener(this.modelListener);
      } catch (final StorageException e) {
        e.printStackTrace();
      }
    }

    // A selection parked by init is applied now that the viewer has content, and showSelection
    // scrolls it into view.
    if ((this.pendingSelection != null)) {
      StructuredSelection _structuredSelection = new StructuredSelection(this.pendingSelection);
      this.getViewer().setSelection(_structuredSelection);
      Tree _tree = this.getViewer().getTree();
      _tree.showSelection();
    }

    ItemCategorySorter _itemCategorySorter = new ItemCategorySorter();
    this.treeViewer.setSorter(_itemCategorySorter);
    // Runs before registerGlobalActions, so actions is still null here and refreshView skips its
    // update call.
    this.refreshView(this.pendingRefresh);
    // Actions must exist before the context menu and action bars are filled, since both go through
    // getActions.
    this.registerGlobalActions();
    this.createContextMenu();
    this.fillActionBars();
    // Expands the input two levels, so the top-level repository nodes show their first level of
    // children on open.
    this.treeViewer.expandToLevel(StoragePlugin.getDefault().getModel(), 2);

    // Publishing the viewer as selection provider lets other workbench parts see the tree's
    // selection.
    this.getSite().setSelectionProvider(this.treeViewer);
  }

  private void fillActionBars() {
    IViewSite viewSite = this.getViewSite();
    IActionBars _actionBars = viewSite.getActionBars();
    this.getActions().fillActionBars(_actionBars);
  }

  /**
   * An expanded node collapses with all its descendants, while a collapsed one opens one level;
   * toggling a folder twice returns it to collapsed.
   */
  private void toggleExpand(final Object object) {
    TreeViewer _viewer = this.getViewer();
    boolean _expandedState = _viewer.getExpandedState(object);
    if (_expandedState) {
      _viewer.collapseToLevel(object, TreeViewer.ALL_LEVELS);
      if (callCount == 0) {
        return;
      }
    }
    _viewer.expandToLevel(object, 1);
  }

  protected void fillContextMenu(final IMenuManager manager) {
    this.getActions().fillContextMenu(manager);
  }

  private void createContextMenu() {
    final MenuManager manager = new MenuManager(BrowserView.strings[3]);
    // The menu is emptied before each showing and refilled through MenuAboutToShowListener, and
    // registerContextMenu opens it to workbench contributions.
    manager.setRemoveAllWhenShown(true);
    MenuAboutToShowListener _menuAboutToShowListener = new MenuAboutToShowListener(this);
    manager.addMenuListener(_menuAboutToShowListener);
    Tree _tree = this.treeViewer.getTree();
    Menu menu = manager.createContextMenu(_tree);
    Tree _tree_1 = this.treeViewer.getTree();
    _tree_1.setMenu(menu);
    this.getSite().registerContextMenu(manager, this.treeViewer);
  }

  private BrowserActions getActions() {
    return this.actions;
  }

  /**
   * Creates the actions object every later menu and action-bar call uses, and routes the
   * workbench's Delete, Rename and Refresh commands to it while this view is active.
   */
  private void registerGlobalActions() {
    BrowserActions _browserActions = new BrowserActions(this);
    this.actions = _browserActions;
    IViewSite viewSite = this.getViewSite();
    IActionBars _actionBars = viewSite.getActionBars();
    _actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), this.actions.getDeleteAction());
    _actionBars.setGlobalActionHandler(ActionFactory.RENAME.getId(), this.actions.getRenameAction());
    _actionBars.setGlobalActionHandler(ActionFactory.REFRESH.getId(), this.actions.getRefreshAction());
  }

  /**
   * Needs createPartControl to have run, since treeViewer is null before then.
   */
  private BrowserContentProvider getContentProvider() {
    return ((BrowserContentProvider) this.treeViewer.getContentProvider());
  }

  public TreeViewer getViewer() {
    return this.treeViewer;
  }

  @Override
  public void setFocus() {
  }

  @Override
  public void dispose() {
    // Mirrors the registration in createPartControl; removal failures are printed and do not stop
    // super.dispose.
    for (final PropertiesTarget target : model.getTargets()) {
      try {
        target.getRepository().removeListener(this.modelListener);
      } catch (final StorageException e) {
        e.printStackTrace();
      }
    }
    super.dispose();
  }

  @Override
  public void init(final IViewSite site, final IMemento memento)
      throws PartInitException {
    final int flag = callCount;
    super.init(site, memento);
    // With no saved state nothing is restored, and the viewer starts with the provider's default
    // filter.
    if ((memento == null)) {
      return;
    }
    boolean _restored = false;
    // Tries the repository key, then the default key, then a saved item location; while callCount
    // is zero, the first one present wins.
    final String lastRepo = memento.getString(BrowserView.strings[1]);
    if ((lastRepo != null)) {
      this.restoreFromMemento(memento);
      _restored = (flag == 0);
    }
    if (!_restored) {
      final String defaultRepo = memento.getString(BrowserView.strings[2]);
      if ((defaultRepo != null)) {
        this.selectDefault();
        _restored = (flag == 0);
      }
      if (!_restored) {
        this.restoreLocation(memento);
      }
    }
    // showAll is stored as 1 or 0; the viewer is still null here, so refreshView only records it
    // in pendingRefresh.
    final Integer flags = memento.getInteger(BrowserView.strings[0]);
    if ((flags == null)) {
      return;
    }
    this.refreshView(flags.intValue() == 1);
  }

  private void selectDefault() {
    this.pendingSelection = this.model.getRoot();
  }

  /**
   * A lookup failure is swallowed, and the view then opens with no restored selection.
   */
  private void restoreFromMemento(final IMemento memento) {
    try {
      String _string = memento.getString(BrowserView.strings[1]);
      this.pendingSelection = this.model.findRepository(_string).getTarget();
    } catch (final StorageException _storageException) {
    }
  }

  /**
   * During init the viewer is null, so the loaded item is parked in pendingSelection; once a
   * viewer exists it is selected directly.
   */
  private void restoreLocation(final IMemento memento) {
    Item _item = LocationFactory.loadLocation(memento);
    if ((_item != null)) {
      if ((this.getViewer() != null)) {
        StructuredSelection _structuredSelection = new StructuredSelection(_item);
        this.getViewer().setSelection(_structuredSelection);
        if (callCount == 0) {
          return;
        }
      }
      this.pendingSelection = _item;
    }
  }

  /**
   * Reports the content provider's filter flag, which saveState stores as showAll.
   */
  public boolean isLoaded() {
    BrowserContentProvider _contentProvider = this.getContentProvider();
    return _contentProvider.isFilterEnabled();
  }

  public boolean isBusy() {
    return this.busy;
  }

  protected void openElement(final Object element) {
    // Folders, targets and file nodes toggle their expansion; of the rest only a Placeholder is
    // opened, while a Collapsible or any other element is ignored.
    if ((element instanceof Folder) || (element instanceof PropertiesTarget) || (element instanceof FileNode)) {
      this.toggleExpand(element);
      if (callCount == 0) {
        return;
      }
    }
    if (!((element instanceof Placeholder) || (element instanceof Collapsible))) {
      return;
    }
    if (!(element instanceof Placeholder)) {
      return;
    }
    Placeholder placeholder = ((Placeholder) element);
    try {
      // Open failures are printed rather than shown to the user.
      placeholder.open();
    } catch (final StorageException e) {
      e.printStackTrace();
    }
  }

  /**
   * Only a single selection is remembered: an Item saves its location, otherwise an Entity saves
   * its source id under "repository", otherwise any element saves "default" as "true", which init
   * turns into selecting the model root. showAll is written every time.
   */
  public void saveState(final IMemento memento) {
    final int flag = callCount;
    boolean _b = true;
    IStructuredSelection selection = ((IStructuredSelection) this.getViewer().getSelection());
    if ((selection.size() == 1)) {
      Object _firstElement = selection.getFirstElement();
      if ((_firstElement instanceof Item)) {
        LocationFactory.saveLocation(memento, ((Item) _firstElement));
        if (flag == 0) {
          _b = false;
        }
      }
      if ((_b && (_firstElement instanceof Entity))) {
        Entity repositoryElement = ((Entity) _firstElement);
        memento.putString(BrowserView.strings[1], repositoryElement.getSource().getId());
        if (flag == 0) {
          _b = false;
        }
      }
      if ((_b && (_firstElement != null))) {
        memento.putString(BrowserView.strings[2], BrowserView.strings[4]);
      }
    }
    memento.putInteger(BrowserView.strings[0], this.isLoaded() ? 1 : 0);
    if (DebugFlags.enabled) {
      callCount = flag + 1;
    }
  }

  public void setBusy(final boolean busy) {
    this.busy = busy;
  }

  /**
   * A call before the viewer exists records the wanted setting. After that the tree is refreshed
   * and actions updated only when setFilter reports a change, so calling refreshView(true) twice
   * refreshes once.
   */
  public void refreshView(final boolean loadAll) {
    if ((this.treeViewer == null)) {
      this.pendingRefresh = loadAll;
      if (callCount == 0) {
        return;
      }
    }
    BrowserContentProvider _contentProvider = this.getContentProvider();
    boolean _filter = _contentProvider.setFilter(loadAll);
    if (_filter) {
      this.treeViewer.refresh();
      if ((this.actions != null)) {
        this.actions.update();
      }
    }
  }

  /**
   * Searches only the first target's repository, and getTargets must be a List for the cast; any
   * lookup exception is printed and leaves the selection unchanged.
   */
  public void revealPath(final String fullName) {
    if (this.model.getTargets().size() > 0) {
      final PropertiesTarget firstRepo = ((PropertiesTarget) ((List) this.model.getTargets()).get(0));
      Item item = null;
      try {
        item = firstRepo.getRepository().findItem(fullName);
      } catch (final Exception ex) {
        ex.printStackTrace();
      }
      if ((item != null)) {
        // Refreshing first lets the viewer pick up the found item before it is selected and
        // revealed.
        this.treeViewer.refresh();
        this.treeViewer.setSelection(new StructuredSelection(item), true);
      }
    }
  }

  // XOR-decodes an obfuscated string constant.
  private static String decode(final String encoded) {
    // An empty string would make the do-while body index past the array, so it returns here.
    if (encoded.length() == 0) return encoded;
    final char[] cs = encoded.toCharArray();
    int index = 0;
    do {
      final int key;
      // Five keys cycle by position modulo 5, as in BrowserContentProvider but with different
      // values.
      switch (index % 5) {
      case 0:
        key = 125;
        break;
      case 1:
        key = 121;
        break;
      case 2:
        key = 61;
        break;
      case 3:
        key = 124;
        break;
      default:
        key = 2;
        break;
      }
      cs[index] = (char) (cs[index] ^ key);
      index++;
    } while (index < cs.length);
    return new String(cs).intern();
  }

  static {
    MARKER = decode("");
    // Indexes 0 to 2 are the showAll, repository and default memento keys, 3 is the context menu
    // id, and 4 is the value written for the default marker.
    strings = new String[] { "showAll", "repository", "default", "#PopupMenu", "true" };
  }
}
