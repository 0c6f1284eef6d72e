/*
 * Gives edit parts and cell data for one crosstab, which is fixed at construction.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabCell;

import java.util.Arrays;
import java.util.List;

import org.eclipse.gef.EditPart;

public class CrosstabEditPartFactory implements EditPartProvider {

   private final ICrosstab crosstab; 
   
   public CrosstabEditPartFactory(ICrosstab crosstab) {
      this.crosstab = crosstab;
   }
   
   public int getColumnCount() {
      // One more than the number of column groups, so 3 column groups give 4 columns.
      return crosstab.getColumnGroups().getCount() + 1;
   }

   @Override
   public EditPart getEditPart() {
      // Each call returns a new instance; the crosstab field is not used here.
      return new CrosstabGroupCellEditPart();
   }

   @SuppressWarnings("unchecked")
   public List<ICrosstabCell> getCells() {
      // Arrays.asList returns a fixed-size list backed by the array, so add and remove throw, and
      // set writes through to the array.
      return Arrays.asList(crosstab.getCells());
   }

}
