/*
 * Shows the editor's report template as a tree in the Outline view and links the tree selection to
 * the editor. createControl sets the tree's providers and input, registers the page as container
 * and element listener on the report document, and adds a listener to the editor's selection
 * provider. dispose removes each of these registrations. Every model event goes through
 * scheduleRefresh, which merges bursts of changes into one asynchronous refresh on the display
 * thread. Containers added later as elements also get the page as listener and are tracked for
 * detaching.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.DisplayAsyncExecutor;
import com.syvovik.core.gui.eclipse.ReportElementLabelProvider;
import com.syvovik.core.shared.extensions.editor.SyvoVikReportEditor;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.IReportElementContainerListener;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;
import com.syvovik.model.structure.ReportTemplate;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class ReportOutlinePage extends ContentOutlinePage implements IReportElementContainerListener, ReportElementListener
{
    private final SyvoVikReportEditor editor;
    /**
     * Selection source on the editor side. The page hears its changes through selectionListener
     * and writes tree selections back into it.
     */
    private final ISelectionProvider selectionProvider;

    private final ISelectionChangedListener selectionListener = new EditorSelectionSync(this);
    /**
     * Containers below the document that the page has subscribed to. dispose reads this set to
     * unsubscribe each one.
     */
    private final Set<IReportElementContainer> nestedContainers = new HashSet<IReportElementContainer>();
    /**
     * Set when a refresh is queued. Nothing in this class clears it, so later events queue no new
     * refresh until other code resets it.
     */
    boolean refreshPending = false;
    /**
     * While true, tree selection changes are not passed to the editor's selection provider. This
     * class only reads it.
     */
    boolean suppressSelection = false;

    public ReportOutlinePage(final SyvoVikReportEditor editor, final ISelectionProvider selectionProvider)
    {
        super();
        this.editor = editor;
        this.selectionProvider = selectionProvider;
        if (DebugFlags.enabled)
        {
            count++;
        }
    }

    @Override
    public void onElementAdded(final IReportElementContainer container, final ReportElement element)
    {
        scheduleRefresh();

        // Subscribing to a newly added container lets the page hear additions and removals inside
        // it, not only at the document level.
        if (element instanceof IReportElementContainer)
        {
            ((IReportElementContainer) element).addContainerListener(this);
            nestedContainers.add((IReportElementContainer) element);
        }
    }

    @Override
    public void onElementChanged(final IReportElementContainer container, final ReportElement element, final int index, final Object value)
    {
        scheduleRefresh();
    }

    @Override
    public void onElementModified(final IReportElementContainer container, final ReportElement element)
    {
        scheduleRefresh();
    }

    @Override
    public void onElementRemoved(final IReportElementContainer collection, final ReportElement element)
    {
        scheduleRefresh();

        // Mirror of onElementAdded: the removed container is unsubscribed and dropped, so
        // nestedContainers only holds live subscriptions. Removing an absent entry leaves the
        // HashSet unchanged.
        if (element instanceof IReportElementContainer)
        {
            ((IReportElementContainer) element).removeContainerListener(this);
            nestedContainers.remove(element);
        }
    }

    @Override
    public void createControl(final Composite parent)
    {
        super.createControl(parent);
        getTreeViewer().setContentProvider(new OutlineContentProvider());
        getTreeViewer().setLabelProvider(new ReportElementLabelProvider());
        // The tree input is the editor's ReportTemplate adapter, the same object getReportDocument
        // reads its document from.
        getTreeViewer().setInput(editor.getAdapter(ReportTemplate.class));

        final ReportDocument reportDocument = getReportDocument();
        reportDocument.addContainerListener((IReportElementContainerListener) this);
        reportDocument.addElementListener((ReportElementListener) this);

        // From here on, editor selection changes reach the page through selectionListener until
        // dispose removes it.
        selectionProvider.addSelectionChangedListener(selectionListener);
        ColorUtil.registerGlobalAction(getSite().getActionBars(), editor, ActionFactory.DELETE.getId());
        ColorUtil.registerGlobalActions(getSite().getActionBars(), editor);
        if (count != 0)
        {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
    }

    @Override
    public void dispose()
    {
        final ReportDocument reportDocument = getReportDocument();
        reportDocument.removeContainerListener((IReportElementContainerListener) this);
        reportDocument.removeElementListener((ReportElementListener) this);
        // Every nested container subscribed in onElementAdded is detached here as well as the
        // document itself.
        for (IReportElementContainer container : nestedContainers)
        {
            container.removeContainerListener(this);
        }
        selectionProvider.removeSelectionChangedListener(selectionListener);
    }

    @Override
    public void propertyChanged(final ReportElement element, final Integer majorID, final Object minorID)
    {
        scheduleRefresh();

    }

    @Override
    protected TreeViewer getTreeViewer()
    {
        return super.getTreeViewer();
    }

    @Override
    public void selectionChanged(final SelectionChangedEvent event)
    {
        // The base class notifies the page's own selection listeners first. After that, the
        // selection goes to the editor unless suppressSelection is set.
        super.selectionChanged(event);
        if (!suppressSelection)
        {
            selectionProvider.setSelection(event.getSelection());
        }
    }

    private void scheduleRefresh()
    {
        // For example, five model events before the queued task runs cause one runOn call, because
        // the other four find refreshPending already true.
        if (!refreshPending)
        {
            refreshPending = true;
            // The tree refresh runs later on the control's display, outside the model callback
            // that triggered it.
            DisplayAsyncExecutor.runOn(getControl().getDisplay(), new TreeRefreshTask(this));
        }
    }

    private ReportDocument getReportDocument()
    {
        // The document is fetched through the editor's ReportTemplate adapter on every call and is
        // not cached.
        return ((ReportTemplate) editor.getAdapter(ReportTemplate.class)).getDocument();
    }

    public static int count;
}
