package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

class AccessibilityEditPart extends AbstractGraphicalEditPart.AccessibleGraphicalEditPart {

  final DefaultEditPart owner;

  AccessibilityEditPart( final DefaultEditPart parent, final AbstractGraphicalEditPart host ) {
    host.super();
    owner = parent;
  }

  @Override
  public void getDescription( final AccessibleEvent e ) {
    if ( owner.getAccessibilityProvider() != null ) {
      owner.getAccessibilityProvider().getDescription( e, owner );
    }
  }

  @Override
  public void getName( final AccessibleEvent e ) {
    if ( owner.getAccessibilityProvider() != null ) {
      owner.getAccessibilityProvider().getName( e, owner );
    }
  }

  @Override
  public void getValue( final AccessibleControlEvent e ) {
    if ( owner.getAccessibilityProvider() != null ) {
      owner.getAccessibilityProvider().getValue( e, owner );
    }
  }

}
