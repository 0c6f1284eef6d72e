/*
 * Edit part for the margin guide, whose length is the document's left print margin; it draws a
 * plain SimpleFigureBase and installs RightResizeEditPolicy under the key Margin Guide.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.ReportDocument;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part for the print margins.
 * 
 */
public final class PageMarginsEditPart extends AbstractReportElementEditPart {
  private static final String EDIT_POLICY_KEY = "Margin Guide";
  
  @Override
  protected int getMaxSize() {
    return -1;
  }
  
  @Override
  protected void createEditPolicies() {
    installEditPolicy(EDIT_POLICY_KEY,
      new RightResizeEditPolicy());
  }
  
  @Override
  protected IFigure createFigure() {
    return new SimpleFigureBase();
  }
  
  /**
   * The model must be an AbstractReportEditor; otherwise getDocument and getLength fail with a
   * ClassCastException.
   */
  protected AbstractReportEditor getDocumentModel() {
    return (AbstractReportEditor) getModel();
  }

  @Override
  protected ReportDocument getDocument() {
    return getDocumentModel().getDocument();
  }

  @Override
  protected Length getLength() {
    return getDocument().getPrintMargins().getLeft();
  }
}
