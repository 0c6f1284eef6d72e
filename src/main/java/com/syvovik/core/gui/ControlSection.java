package com.syvovik.core.gui;

import org.eclipse.swt.widgets.Composite;

/**
 * A part of a panel's content: it creates its controls in the panel's content composite, sets
 * them up (layout, values) when the panel is set up, and releases them when the panel goes.
 */
public interface ControlSection {

	void createControls(Composite parent);

	void setupControls(Composite parent);

	void dispose();
}
