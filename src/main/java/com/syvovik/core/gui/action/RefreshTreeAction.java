/*
 * Action that refreshes the tree viewer whose selection it tracks, either only the single selected
 * node or the whole tree; label, tooltip and refresh image are set once in the constructor.
 */
package com.syvovik.core.gui.action;

import com.syvovik.core.Messages;
import com.syvovik.core.RefreshImageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.actions.SelectionProviderAction;

public class RefreshTreeAction extends SelectionProviderAction {
	/**
	 * When true, run skips the single-node branch and always refreshes the whole tree.
	 */
	private final boolean recursive;

	public RefreshTreeAction(TreeViewer viewer) {
		this(viewer, false);
	}

	public RefreshTreeAction(TreeViewer viewer, boolean recursive) {
		super(viewer, Messages.translate(messages[1]));
		this.recursive = recursive;
		setToolTipText(Messages.translate(messages[0]));
		setImageDescriptor(ReportingCorePlugin.getDefault().getImageRegistry()
				.getDescriptor(RefreshImageKey.REFRESH.name()));
	}

	@Override
	public void run() {
		IStructuredSelection sel = getStructuredSelection();
		TreeViewer viewer = (TreeViewer) getSelectionProvider();
		// With exactly one selected element, only its subtree is refreshed with labels updated; a
		// full refresh still follows whenever the shared counter in ValidateTemplateAction is
		// nonzero.
		if (!recursive && sel.size() == 1) {
			Object selected = sel.getFirstElement();
			viewer.refresh(selected, true);
			if (ValidateTemplateAction.suppressRefresh == 0)
				return;
		}
		// by default refreshes everything
		viewer.refresh();
	}

	private static final String messages[];
	static {
		messages = new String[] { "", "" };
	}
}
