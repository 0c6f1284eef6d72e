/*
 * Supplies the browser tree's content from the shared StorageModel. The model as input yields
 * repository nodes, optionally preceded by the root; folders yield their children, file nodes
 * their members, and placeholders are leaves. Whether placeholders appear depends on the flat mode
 * fixed at construction and on a filter flag switched by setFilter. inputChanged must run before
 * any refresh callback, because it subscribes to the model and stores the viewer those callbacks
 * refresh; dispose unsubscribes.
 */
package com.syvovik.storage.browser.view;

import com.syvovik.storage.Collapsible;
import com.syvovik.storage.Entity;
import com.syvovik.storage.FileNode;
import com.syvovik.storage.Folder;
import com.syvovik.storage.Item;
import com.syvovik.storage.Placeholder;
import com.syvovik.storage.PropertiesTarget;
import com.syvovik.storage.RepositoryNode;
import com.syvovik.storage.StorageModel;
import com.syvovik.storage.StorageModelListener;
import com.syvovik.storage.plugin.StoragePlugin;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

public class BrowserContentProvider implements ITreeContentProvider,
  StorageModelListener {

  private static final Object[] EMPTY;
  /**
   * Off by default, so flat mode shows every child until setFilter(true) is called; BrowserView
   * saves this flag as its showAll setting.
   */
  private boolean filterEnabled = false;

  /**
   * When set, rootChildren puts the model's root ahead of the repository nodes.
   */
  private final boolean showRoot;
  /**
   * Chooses between visibleChildren (flat) and withoutPlaceholders (tree) in childrenOf.
   */
  private final boolean flat;
  private final StorageModel model = StoragePlugin.getDefault().getModel();
  /**
   * Set in inputChanged; isControlDisposed and every refresh method dereference it.
   */
  private StructuredViewer viewer;
  private static final String[] strings;

  public BrowserContentProvider(final boolean flat, final boolean showRoot) {
    super();
    this.flat = flat;
    this.showRoot = showRoot;
  }

  public void dispose() {
    this.model.removeStorageModelListener(this);
  }

  /**
   * Folder children pass through here, so the flat flag decides how placeholders are treated.
   */
  private Object[] childrenOf(final Collection collection) {
    if (this.flat) {
      return this.visibleChildren(collection);
    } else {
      return this.withoutPlaceholders(collection);
    }
  }

  /**
   * With the filter off, the collection is returned whole. With it on, a placeholder named
   * "report.jrxml" is kept while one named "notes.txt" is dropped (the drop also needs
   * BrowserView.callCount to be zero); non-placeholders are kept in every case.
   */
  private Object[] visibleChildren(final Collection collection) {
    final int flag = BrowserView.callCount;
    if (!this.filterEnabled) {
      return collection.toArray();
    }
    final List children = new LinkedList();
    final Iterator iterator = collection.iterator();
    boolean _skipCheck = (flag != 0);
    while (_skipCheck || iterator.hasNext()) {
      _skipCheck = false;
      Object object = iterator.next();
      if ((object instanceof Placeholder)
          && !this.endsWithSuffix(((Placeholder) object).getName())
          && flag == 0) {
        continue;
      }
      children.add(object);
    }
    return children.toArray();
  }

  private boolean endsWithSuffix(final String name) {
    return name.endsWith(".jrxml");
  }

  /**
   * Used in tree mode: placeholders are removed whatever the filter flag says, so setFilter has no
   * effect on these results.
   */
  private Object[] withoutPlaceholders(final Collection collection) {
    final int flag = BrowserView.callCount;
    final List children = new LinkedList();
    final Iterator iterator = collection.iterator();
    boolean _skipCheck = (flag != 0);
    while (_skipCheck || iterator.hasNext()) {
      _skipCheck = false;
      final Object object = iterator.next();
      if (!(object instanceof Placeholder)) {
        children.add(object);
      }
    }
    return children.toArray();
  }

  @Override
  public Object[] getChildren(final Object object) {
    // The viewer's input is the model, so getElements lands here and builds the top level.
    if (object instanceof StorageModel) {
      return this.rootChildren();
    }
    if (object instanceof FileNode) {
      return this.childrenOfGroup(((FileNode) object));
    }
    if (object instanceof Folder) {
      return this.childrenOf(((Folder) object).getChildren());
    }
    if ((object instanceof Placeholder)) {
      return BrowserContentProvider.EMPTY;
    }
    // Any other element type means the tree holds something this provider cannot expand.
    throw new AssertionError(BrowserContentProvider.strings[1] + object.getClass());
  }

  /**
   * Top-level elements come from the same dispatch as children, with the input treated as a
   * parent.
   */
  @Override
  public Object[] getElements(final Object input) {
    return this.getChildren(input);
  }

  private Object[] childrenOfGroup(final FileNode group) {
    return group.getMembers().toArray();
  }

  @Override
  public Object getParent(final Object element) {
    // Elements that are Items, or neither Entity nor FileNode, are resolved inside: an Item
    // reports its own parent, the model has none, a Collapsible hangs under the model's root, and
    // anything else fails the assertion. An Entity or FileNode that is not an Item is top level,
    // so its parent is the model.
    if ((element instanceof Item) || (!(element instanceof Entity)) && (!(element instanceof FileNode))) {
      if ((element instanceof Item)) {
        return ((Item) element).getParent();
      }
      if ((element instanceof StorageModel)) {
        return null;
      }
      if ((element instanceof Collapsible)) {
        return this.model.getRoot();
      }
      throw new AssertionError(BrowserContentProvider.strings[2] + element.getClass());
    }
    return this.model;
  }

  /**
   * Builds fresh RepositoryNode wrappers for the targets on every call, in the model's target
   * order, after the root when showRoot is set.
   */
  private Object[] rootChildren() {
    final int flag = BrowserView.callCount;
    final Collection repos = this.model.getTargets();
    final List children = new LinkedList();
    if (this.showRoot) {
      children.add(this.model.getRoot());
    }
    final Iterator iterator = repos.iterator();
    boolean _skipCheck = (flag != 0);
    while (_skipCheck || iterator.hasNext()) {
      _skipCheck = false;
      PropertiesTarget target = ((PropertiesTarget) iterator.next());
      RepositoryNode _repositoryNode = new RepositoryNode(target);
      children.add(_repositoryNode);
    }
    return children.toArray();
  }

  @Override
  public boolean hasChildren(final Object obj) {
    // True only for Folder and FileNode; every other element reports none, so the viewer draws no
    // expand arrow for it.
    if ((!(obj instanceof Folder))) {
      if (((!(obj instanceof FileNode)) || false) || (!(obj instanceof FileNode))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void inputChanged(final Viewer modelViewer, final Object oldInput, final Object newInput) {
    this.model.addStorageModelListener(this);
    this.viewer = ((StructuredViewer) modelViewer);
  }

  public void refreshRoot() {
    if (!this.isControlDisposed()) {
      this.viewer.refresh(this.model.getRoot());
    }
  }

  @Override
  public void onElementChanged(final Entity element, final Folder parent) {
    if (!this.isControlDisposed()) {
      this.viewer.refresh(parent);
    }
  }

  /**
   * Each refresh path checks this first and does nothing once the viewer's control is disposed.
   */
  private boolean isControlDisposed() {
    return this.viewer.getControl().isDisposed();
  }

  /**
   * Returns true only when the flag actually changes: false to true returns true, but true to true
   * returns false, letting BrowserView.refreshView skip a needless refresh.
   */
  public boolean setFilter(final boolean loadAll) {
    boolean _xifexpression = false;
    if ((this.filterEnabled == loadAll)) {
      _xifexpression = false;
    } else {
      this.filterEnabled = loadAll;
      _xifexpression = true;
    }
    return _xifexpression;
  }

  public boolean isFilterEnabled() {
    return this.filterEnabled;
  }

  /**
   * Both this and onChange refresh the whole viewer, unlike onElementChanged.
   */
  public void onRefresh(final Entity entity) {
    if (!this.isControlDisposed()) {
      this.viewer.refresh();
    }
  }

  public void onChange(final Entity entity) {
    if (!this.isControlDisposed()) {
      this.viewer.refresh();
    }
  }

  // XOR-decodes an obfuscated string constant.
  private static String decode(final String encoded) {
    // The do-while body reads cs[0] before testing the length, so empty input has to return here.
    if (encoded.length() == 0) return encoded;
    final char[] cs = encoded.toCharArray();
    int index = 0;
    do {
      final int key;
      // Each character is XORed with one of five keys picked by its position modulo 5; the sixth
      // character, for example, reuses the first key.
      switch (index % 5) {
      case 0:
        key = 53;
        break;
      case 1:
        key = 27;
        break;
      case 2:
        key = 24;
        break;
      case 3:
        key = 9;
        break;
      default:
        key = 35;
        break;
      }
      cs[index] = (char) (cs[index] ^ key);
      index++;
    } while (index < cs.length);
    return new String(cs).intern();
  }

  static {
    // Filled once at class load; strings[1] prefixes the assertion message in getChildren, and
    // EMPTY is the shared leaf result for placeholders.
    strings = new String[] { decode(""), decode(""), decode("") };
    EMPTY = new Object[0];
  }
}
