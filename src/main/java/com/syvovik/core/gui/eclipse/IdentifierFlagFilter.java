/*
 * Hides viewer elements whose flags share a bit with the mask given at construction; identifier
 * collections and typed identifiers are tested, and every other element is shown.
 */
package com.syvovik.core.gui.eclipse;

import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.TypedIdentifier;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public final class IdentifierFlagFilter extends ViewerFilter {
   private final int mask;

   public IdentifierFlagFilter(int mask) {
      this.mask = mask;
   }

   /**
    * With mask 0x4, flags 0x6 give 0x4 and are hidden, while flags 0x3 give 0 and stay visible.
    */
   public boolean select(Viewer viewer, Object parentElement, Object element) {
      if(element instanceof IdentifierCollection) {
         return (((IdentifierCollection)element).getFlags() & this.mask) == 0;
      } else if(element instanceof TypedIdentifier) {
         return (((TypedIdentifier)element).getFlags() & this.mask) == 0;
      } else {
         return true;
      }
   }
}
