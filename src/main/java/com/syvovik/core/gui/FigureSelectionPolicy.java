/*
 * Shows selection and focus on the host by setting one focused flag on its StepLimitedRulerFigure,
 * so the two look the same. A host figure of any other type fails with a ClassCastException.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editpolicies.SelectionEditPolicy;

public class FigureSelectionPolicy extends SelectionEditPolicy {

	protected void hideFocus() {
		((StepLimitedRulerFigure)getHostFigure()).setFocused(false);
	}

	protected void hideSelection() {
		((StepLimitedRulerFigure)getHostFigure()).setFocused(false);
	}

	protected void showFocus() {
		((StepLimitedRulerFigure)getHostFigure()).setFocused(true);
	}

	protected void showSelection() {
		((StepLimitedRulerFigure)getHostFigure()).setFocused(true);
	}

}
