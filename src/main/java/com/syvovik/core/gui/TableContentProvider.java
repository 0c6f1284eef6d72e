/*
 * Supplies both rows and labels for a viewer: a List input yields its elements as rows, and any
 * other input yields none. No row has children or an image.
 */
package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class TableContentProvider
    extends LabelProvider
    implements ITreeContentProvider, ITableLabelProvider {

  public Image getColumnImage(
      @SuppressWarnings("unused") final Object element,
      @SuppressWarnings("unused") final int col) {
    return null;
  }

  public String getColumnText(
      final Object o, final int col) {
    // Every element must be a DataSourceRow; column 0 shows its name, column 1 its value, and any
    // other column an empty string.
    DataSourceRow row = (DataSourceRow) o;
    switch (col) {
      case 0:
        return row.getName();
      case 1:
        return row.getValue();
      default:
        // empty
        return "";
    }
  }

  public void inputChanged(
      @SuppressWarnings("unused") final Viewer viewer,
      @SuppressWarnings("unused") final Object oldInput,
      @SuppressWarnings("unused") final Object newInput) {
    // does nothing
  }

  public Object[] getElements(final Object input) {
    return getChildren(input);
  }

  public Object[] getChildren(final Object parent) {
    if (parent instanceof List) {
      return ((List) parent).toArray();
    }
    return new Object[0]; // empty
  }

  public Object getParent(
      final Object obj) {
    // Returns a boxed Boolean rather than a parent: true only when obj is a non-empty List.
    if (getChildren(obj).length > 0) {
      return true;
    }
    return false;
  }

  public boolean hasChildren(
      @SuppressWarnings("unused") final Object element) {
    return false;
  }
}
