package com.syvovik.core.gui;

import org.eclipse.gef.editpolicies.SelectionEditPolicy;

public class FigureSelectionPolicy extends SelectionEditPolicy {

	protected void hideFocus() {
		((RulerFigure2)getHostFigure()).setFocused(false);
	}

	protected void hideSelection() {
		((RulerFigure2)getHostFigure()).setFocused(false);
	}

	protected void showFocus() {
		((RulerFigure2)getHostFigure()).setFocused(true);
	}

	protected void showSelection() {
		((RulerFigure2)getHostFigure()).setFocused(true);
	}

}
