/*
 * Links a tree viewer's control to the Contents view help context and shows that help on demand.
 * The constructor registers the context on the control, and run opens the same context.
 */
package com.syvovik.core.gui.action;

import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the help of the view whose tree it belongs to.
 */
public class HelpAction extends Action {

	/** The help context of the Contents view. */
	public static final String CONTEXT_ID = ReportingCorePlugin.PLUGIN_ID + ".contents_view";

	private final TreeViewer viewer;

	public HelpAction(final TreeViewer viewer) {
		super("Help", PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_LCL_LINKTO_HELP));
		setToolTipText("Help");
		this.viewer = viewer;
		// The registration lets the workbench help key on the tree open the same context as this
		// action.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer.getControl(), CONTEXT_ID);
	}

	@Override
	public void run() {
		// The control is focused only when it still exists; the help is displayed either way.
		if (!viewer.getControl().isDisposed()) {
			viewer.getControl().setFocus();
		}
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(CONTEXT_ID);
	}
}
