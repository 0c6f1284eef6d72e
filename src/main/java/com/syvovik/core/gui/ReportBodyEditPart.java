/*
 * Abstract edit part for a report body. Its figure is a PageLayoutFigure whose content panel uses
 * a layout manager chosen by the subclass, and its children are the body's children.
 * refreshVisuals copies the child count, page width and page offset into the figure. It then sizes
 * this part inside its parent.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;

public abstract class ReportBodyEditPart extends AbstractBandContainerEditPart {
  @Override
  protected IFigure createFigure() {
    PageLayoutFigure figure = new PageLayoutFigure();
    figure.getContentPanel().setLayoutManager(createLayoutManager());
    return figure;
  }

  /**
   * Subclasses decide how the body's children are arranged inside the content panel.
   */
  protected abstract LayoutManager createLayoutManager();

  private ReportBody getReportBody() {
    return (ReportBody)getModel();
  }

  @Override
  protected ReportElement getModel3() {
    return getReportBody();
  }

  @Override
  public IFigure getContentPane() {
    return ((PageLayoutFigure)getFigure()).getContentPanel();
  }

  @Override
  protected List<?> getModelChildren() {
    // Returns a copy, so changes to the body's list do not alter the list that GEF is reconciling.
    return new ArrayList<>(getReportBody().getChildren());
  }

  @Override
  protected void refreshVisuals() {
    PageLayoutFigure fig = (PageLayoutFigure)getFigure();
    fig.setChildCount(getReportBody().getChildCount());
    fig.setPageWidth(getReportBody().getPageWidth().getValue());
    fig.setPageOffset(getReportBody().getPageOffset().getValue());
    ReportDocument reportDocument = getReportBody().getDocument();
    GraphicalEditPart parent = (GraphicalEditPart)getParent();
    // The width comes from the document's page width, not from the body's own page width set
    // above. The height is the body's height.
    int width = reportDocument.getPageWidth().getValue();
    int height = getReportBody().getHeight().getValue();
    Dimension dimension = new Dimension(width, height);
    // The constraint is a Dimension, so the parent's layout must accept Dimension constraints.
    parent.setLayoutConstraint(this, getFigure(), dimension);
  }

}
