/*
 * Static helpers that wire a table or tree viewer to report identifiers: optional filter, content
 * provider, label provider, a TemplateLabelListener for the template, and finally the input. The
 * tree variant also wraps its labels with the workbench decorator, expands every node and may flip
 * DebugFlags.state.
 */
package com.syvovik.core.gui.eclipse;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.IdentifierCollections;

import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.PlatformUI;

public final class IdentifierViewers {

    /**
     * Associates a table viewer with the report identifiers it must display.
     */
	public static void setUpTableViewer(TableViewer viewer, IdentifierCollections identifiers, ViewerFilter filter) {
        
        // The filter is added before the input, so the first fetch is already filtered.
        if (filter != null)
            viewer.addFilter(filter);

        viewer.setContentProvider(new IdentifierListContentProvider());
        viewer.setLabelProvider(new ReportIdentifierLabelProvider());

                viewer.getLabelProvider().addListener(
                        new TemplateLabelListener(viewer, identifiers.getTemplate()));
                // Set last, so the content provider receives inputChanged and the first element
                // request only after all providers are in place.
                viewer.setInput(identifiers);
                
            
	}

	/**
	 * Shortcut for {@link #setUpTreeViewer(TreeViewer, IdentifierCollections, ViewerFilter)} without a filter.
	 */
	public static void setUpTreeViewer(TreeViewer treeViewer, IdentifierCollections target) {
		setUpTreeViewer(treeViewer, target, null);
	}

	/**
	 * Associates a tree viewer with the report identifiers it must display.
	 */
	public static void setUpTreeViewer(TreeViewer treeViewer, IdentifierCollections target, ViewerFilter filter) {
        // Read before the setup; the tree provider installed here never changes requestCount,
        // which in this code only the list provider increments.
        int count = IdentifierTreeContentProvider.requestCount;
		if (filter != null)
			treeViewer.addFilter(filter);
		treeViewer.setContentProvider(new IdentifierTreeContentProvider());
		ILabelProvider labelProvider = new ReportIdentifierLabelProvider();
		ILabelDecorator decorator = PlatformUI.getWorkbench()
				.getDecoratorManager().getLabelDecorator();
		treeViewer.setLabelProvider(new DecoratingLabelProvider(labelProvider,
				decorator));
        treeViewer.getLabelProvider().addListener(new TemplateLabelListener(treeViewer, target.getTemplate()));
        
        treeViewer.setInput(target);
        // Must follow setInput, because expansion queries getChildren for every node.
        treeViewer.expandAll();
		
        // flip the shared flag if elements had been requested before the setup
        if (count != 0) {
            DebugFlags.state = !DebugFlags.state;
		}
	}

	private IdentifierViewers() {
	}
}
