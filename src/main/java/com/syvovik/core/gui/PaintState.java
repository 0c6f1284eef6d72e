package com.syvovik.core.gui;

import org.eclipse.gef.editpolicies.SnapFeedbackPolicy;

/**
 * Shows the snapping feedback (the guide and geometry lines an element snaps to) while elements are dragged in a
 * container.
 */
class PaintState extends SnapFeedbackPolicy {
}
