/*
 * Ranks viewer elements into four groups so a JFace viewer lists file nodes first, then entities,
 * then archive items, and placeholder or collapsible entries last, before ordering by label within
 * each group.
 */
package com.syvovik.storage.browser.view;

import com.syvovik.storage.ArchiveItem;
import com.syvovik.storage.Collapsible;
import com.syvovik.storage.Entity;
import com.syvovik.storage.FileNode;
import com.syvovik.storage.Placeholder;

import org.eclipse.jface.viewers.ViewerSorter;

public final class ItemCategorySorter extends ViewerSorter {



  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jface.viewers.ViewerSorter#category(java.lang.Object)
   */

  @Override
  public int category( final Object element ) {
    // Checks run in this order, so an element matching several types takes the lowest rank it
    // matches.
    if( element instanceof FileNode )
      return 0;
    if( element instanceof Entity )
      return 1;
    if( element instanceof ArchiveItem )
      return 2;

    if( element instanceof Placeholder //
        || element instanceof Collapsible )
      return 3;

    // Any other element type is not expected in this viewer
    throw new IllegalArgumentException( element.getClass().getName() );
  }

}
