/*
 * Edit part for a crosstab element; its figure is a plain panel laid out by QuadrantLayout.
 * getModelChildren returns four children in a fixed order: the header cell, a wrapper for the
 * first row group, a wrapper for the first column group, and a CrosstabEditPartFactory for the
 * crosstab.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.basic.ICrosstab;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Panel;
import org.eclipse.gef.AccessibleEditPart;

public final class CrosstabElementEditPart extends AbstractStyledElementEditPart {
  /**
   * One refresh listener, created for string events, is registered on every group model this part
   * creates.
   */
  private PropertyListener listener = new RefreshPropertyListener(this, PropertyListener.EventType.STRING);

  @Override
  protected AccessibleEditPart createAccessibleEditPart() {
    return new CrosstabElementAccessibleEditPart(this, this);
  }

  protected IFigure createFigure() {
    final Panel result = new Panel();

    result.setLayoutManager(new QuadrantLayout());

    return result;
  }

  private ICrosstab getCrosstab() {
    return (ICrosstab)getModel();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected List getModelChildren() {
    final int guard = CrosstabGroupEditPartBase.guard;
    final ICrosstab crosstab = getCrosstab();
    final List l = new ArrayList();
    l.add(crosstab.getHeaderCell());

    // Only the first row group and the first column group are wrapped, and get(0) fails if the
    // crosstab has none. New wrappers are built on each call, and each one gets the shared
    // listener.
    final CrosstabGroupModel rowGroupModel = new CrosstabGroupModel(crosstab.getRowGroups().get(0));
    rowGroupModel.addPropertyListener(listener);
    l.add(rowGroupModel);

    final CrosstabGroupModel columnGroupModel = new CrosstabGroupModel(crosstab.getColumnGroups().get(
        0));
    columnGroupModel.addPropertyListener(listener);
    l.add(columnGroupModel);

    l.add(new CrosstabEditPartFactory(crosstab));


    if (guard != 0)
      DebugFlags.enabled = !DebugFlags.enabled;

    return l;
  }

}
