/*
 * Answers accessibility queries for a graphical edit part by forwarding each one, with the owner's
 * model, to the owner's accessibility provider. When the owner has no provider, each method
 * returns and leaves the event unchanged.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

class AccessibilityEditPart extends GraphicalAccessibleEditPart {

  /**
   * Supplies both the provider and the model for every query, and can be a different part from the
   * host given to the superclass.
   */
  final DefaultEditPart owner;

  AccessibilityEditPart( final DefaultEditPart parent, final AbstractGraphicalEditPart host ) {
    super(host);
    owner = parent;
  }

  @Override
  public void getDescription( final AccessibleEvent e ) {
    if ( owner.getAccessibilityProvider() != null ) {
      owner.getAccessibilityProvider().provideDescription( e, owner.getModel() );
    }
  }

  @Override
  public void getName( final AccessibleEvent e ) {
    if ( owner.getAccessibilityProvider() != null ) {
      owner.getAccessibilityProvider().provideLabel( e, owner.getModel() );
    }
  }

  @Override
  public void getValue( final AccessibleControlEvent e ) {
    if ( owner.getAccessibilityProvider() != null ) {
      owner.getAccessibilityProvider().provideValue( e, owner.getModel() );
    }
  }

}
