/*
 * Backs a Properties-view page for a report editor: it shows the path of elements shared by the
 * editor's current selection as a toolbar of check items, with a container of property sections
 * below it. Only sections whose hasMatches accepts the selected elements are shown. Selection
 * events go through selectionChanged, which posts refreshTask to the display only when the
 * resolved element set has changed, and sets refreshScheduled to hold back further posts. refresh
 * re-reads the editor's selection, then rebuilds the toolbar and the sections from
 * selectedElements. createControl must run before refresh, since it creates the composite, toolbar
 * and section container that refresh uses.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.CategoryRegistry;
import com.syvovik.ReportNode;
import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.DisplayAsyncExecutor;
import com.syvovik.core.gui.SectionContainer;
import com.syvovik.core.gui.action.CollapseSectionsAction;
import com.syvovik.core.gui.action.ExpandSectionsAction;
import com.syvovik.core.gui.eclipse.ReportElementLabelProvider;
import com.syvovik.core.gui.eclipse.editor.UnitStatusLineItem;
import com.syvovik.core.shared.extensions.editor.SyvoVikReportEditor;
import com.syvovik.model.Util;
import com.syvovik.model.structure.IElementGroup;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.properties.IPropertySheetPage;

public class ElementPropertiesPage extends Page implements IPropertySheetPage {
    /**
     * Rebuilt by filterSections on every refresh; as a TreeSet it iterates in ReportNode's natural
     * order, which sets the order sections are created in.
     */
    private final Set<ReportNode> applicableSections = new TreeSet<>();

    /**
     * Posted asynchronously by selectionChanged, so rebuilding happens on the display thread after
     * the event returns.
     */
    private final Runnable refreshTask = new DeferredRefreshTask(this);

    /**
     * Candidate pool of every registered category, filled once in the constructor and filtered
     * into applicableSections.
     */
    private final Set<ReportNode> allSections = new TreeSet<>();
    private final SyvoVikReportEditor editor;
    /**
     * Last resolved selection; hasChangedSelection compares against it, and the toolbar and
     * sections are built from it.
     */
    private final Set<ReportElement> selectedElements = new HashSet<>();
    private final ILabelProvider labelProvider = new ReportElementLabelProvider(true);
    /**
     * The same set is handed to every section's createSection on every refresh.
     */
    private final Set<Object> ignoredObjects = new HashSet<>();
    private SectionContainer redrawControl;
    /**
     * While true, selectionChanged drops events instead of posting another refresh.
     */
    boolean refreshScheduled = false;

    private Composite composite;
    private ToolBar toolBar;
    private final IPartListener2 partListener = new PartActivationListener(this);
    private final StatusMessages itemListener = new StatusLineMessenger(this);

    private static final String PART_ID;
    private static final String TRUNCATION_SUFFIX;

    static {
        // Id of the standard Eclipse Properties view, compared with the active part in
        // createControl.
        PART_ID = "org.eclipse.ui.views.PropertySheet";
        TRUNCATION_SUFFIX = "...";
    }

    // reverses the XOR masking applied to the string constants
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 56;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 68;
                    break;
                case 3:
                    mask = 3;
                    break;
                default:
                    mask = 116;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    public ElementPropertiesPage(SyvoVikReportEditor editor) {
        // Categories are copied once here, so later registry additions do not reach an existing
        // page.
        allSections.addAll(CategoryRegistry.INSTANCE.getCategories());
        this.editor = editor;
    }

    @Override
    public void init(IPageSite pageSite) {
        super.init(pageSite);
        IActionBars actionBars = pageSite.getActionBars();
        // Routes the Delete global action and the editor's other global actions into this page's
        // action bars, so they act on the editor while the Properties view has focus.
        ColorUtil.registerGlobalAction(actionBars,
                editor,
                ActionFactory.DELETE.getId());
        ColorUtil.registerGlobalActions(actionBars,
                editor);
    }

    @Override
    public void createControl(Composite parent) {
        // One column with no margins: the toolbar sits directly above the section container.
        GridLayout grid = new GridLayout(1, true);
        grid.marginWidth = 0;
        grid.marginHeight = 0;
        composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        composite.setLayout(grid);
        toolBar = new ToolBar(composite, SWT.FLAT | SWT.WRAP);
        // Centered horizontally and bottom-aligned; grabs extra width but not height, so the
        // section container gets the vertical space.
        toolBar.setLayoutData(new GridData(GridData.CENTER,
                GridData.END,
                true,
                false));
        redrawControl = new SectionContainer(composite);

        IWorkbenchPage activePage = getSite().getWorkbenchWindow().getActivePage();
        // no active part yet while the Properties view itself is being opened
        setRedraw(activePage.getActivePartReference() == null || activePage.getActivePartReference()
                .getId()
                .equals(PART_ID));
        // Registered here and removed in dispose, which re-reads the active page and skips removal
        // when it is null.
        activePage.addPartListener(partListener);
        // Must come after the widgets above are created, because refresh lays out the composite
        // and fills the toolbar and container.
        refresh();
    }

    @Override
    public void dispose() {
        IWorkbenchPage activePage = getSite().getWorkbenchWindow().getActivePage();
        if (activePage != null) {
            activePage.removePartListener(partListener);
        }
        super.dispose();
    }

    @Override
    public Control getControl() {
        return composite;
    }

    @Override
    public void selectionChanged(IWorkbenchPart part,
                                 ISelection selection) {
        if (refreshScheduled) { // already scheduled => work not completed yet
            return;
        }
        // The flag is set only when a task is actually posted, so unchanged selections never block
        // later ones.
        if (hasChangedSelection(selection)) {
            DisplayAsyncExecutor.runOn(getControl().getDisplay(),
                    refreshTask);
            refreshScheduled = true;
        }
    }

    private boolean hasChangedSelection(ISelection selection) {
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
            Set<ReportElement> newSelection = toElementSet(structuredSelection);
            boolean sameSelection = Util.equalSets(selectedElements,
                    newSelection);
            // An empty selection never triggers a refresh, so clearing the editor selection keeps
            // the old content. A non-empty selection of only unresolvable objects yields an empty
            // set; that differs from, say, {A}, so it does refresh and leaves no sections.
            return !structuredSelection.isEmpty() && !sameSelection;
        }
        // Non-structured selections are ignored entirely.
        return false;
    }

    @Override
    public void setActionBars(IActionBars actionBars) {
        super.setActionBars(actionBars);

        addToolBarActions(actionBars.getToolBarManager());
        // Adds a unit item to the status line each time action bars are set.
        addStatusLineContributions(actionBars.getStatusLineManager());
    }

    private void addStatusLineContributions(IStatusLineManager statusLineManager) {
        statusLineManager.add(new UnitStatusLineItem());
    }

    @Override
    public void setFocus() {
        // Clears any error message left on the status line when the page gains focus.
        getSite().getActionBars()
                .getStatusLineManager()
                .setErrorMessage(null,
                        null);
    }

    private ToolItem createToolItem(ReportElement reportElement) {
        ToolItem item = new ToolItem(toolBar,
                SWT.CHECK);
        String text = labelProvider.getText(reportElement);
        // Labels over 15 characters are cut. For example, a 21-character "QuarterlyRevenueTable"
        // becomes its first 15 characters, "QuarterlyRevenu", followed by "...".
        item.setText(text.length() > 15 ? text.substring(0,
                15) + TRUNCATION_SUFFIX : text);
        item.setImage(labelProvider.getImage(reportElement));
        ReportElement boundElement = reportElement;
        // The listener is bound to this one element and to the editor's selection provider.
        item.addSelectionListener(new ElementSelectionListener(this,
                boundElement,
                getSelectionProvider2()));
        return item;
    }

    private void addToolBarActions(IToolBarManager toolBarManager) {
        toolBarManager.add(new ExpandSectionsAction(redrawControl));
        toolBarManager.add(new CollapseSectionsAction(redrawControl));
    }

    private LinkedList<ReportElement> buildPath(ReportElement firstSelectedElement) {
        LinkedList<ReportElement> modelPath = new LinkedList<>();
        // Walks from the element up to the root, prepending each non-group node, so the list runs
        // from the root first to the element last. Group nodes are left out, and null input gives
        // an empty list.
        for (ReportElement current = firstSelectedElement; current != null; current = current.getParent()) {
            if (current instanceof IElementGroup) {
                // skip
            } else {
                modelPath.addFirst(current);
            }
        }
        return modelPath;
    }

    private CommandStack getCommandStack() {
        return (CommandStack) editor.getAdapter(CommandStack.class);
    }

    private Collection<ReportElement> buildElementPaths() {
        Iterator<ReportElement> iterator = selectedElements.iterator();
        // Starts from the path of whichever element the HashSet yields first, then narrows it by
        // each remaining element to their common ancestors.
        LinkedList<ReportElement> modelPath = buildPath(iterator.hasNext() ? iterator.next() : null);
        while (iterator.hasNext()) {
            trimListTo(modelPath,
                    iterator.next());
        }
        return modelPath;
    }

    private static void trimListTo(LinkedList<ReportElement> modelPath,
                                   ReportElement element) {
        ReportElement current = element;
        // Finds the deepest ancestor of element, itself included, that is on the path, and drops
        // everything after it. Example: path [R, S, T] and element U whose parent is S; S is at
        // index 1, so last = 3 - 1 - 1 = 1 and T is removed, leaving [R, S]. If no ancestor is on
        // the path, the path is unchanged.
        do {
            if (modelPath.contains(current)) {
                int last = modelPath.size() - modelPath.indexOf(current) - 1;
                for (int i = 0; i < last; i++) {
                    modelPath.removeLast();
                }
                return;
            }
            current = current.getParent();
        } while (current != null);
    }

    private ISelectionProvider getSelectionProvider2() {
        return editor.getSite()
                .getSelectionProvider();
    }

    private Collection<ReportElement> updateSelectedElements(IStructuredSelection selection) {
        Set<ReportElement> newSelectedElements = toElementSet(selection);
        // Contents are replaced only on a real change; the live field itself is returned.
        if (!Util.equalSets(newSelectedElements,
                selectedElements)) {
            selectedElements.clear();
            selectedElements.addAll(newSelectedElements);
        }
        return selectedElements;
    }

    private static Set<ReportElement> toElementSet(IStructuredSelection selection) {
        Set<ReportElement> newSelectedElements = new HashSet<>();
        for (Iterator<?> iterator = selection.iterator(); iterator.hasNext(); ) {
            // Unresolvable entries are dropped, and duplicates, such as two edit parts sharing one
            // model, collapse into one.
            ReportElement element = resolveElement(iterator.next());
            if (element != null) {
                newSelectedElements.add(element);
            }
        }
        return newSelectedElements;
    }

    private static ReportElement resolveElement(Object child) {
        if (child instanceof EditPart) {
            EditPart editPart = (EditPart) child;
            Object childModel = editPart.getModel();
            if (childModel instanceof ReportElement) {
                return (ReportElement) childModel;
            } else if (childModel instanceof ReportTemplate) {
                // Selecting a template's edit part stands for its root element.
                return ((ReportTemplate) childModel).getRootElement();
            } else {
                // rejected selection
                return null;
            }
        } else if (child instanceof ReportElement) {
            return (ReportElement) child;
        } else {
            // rejected selection
            return null;
        }
    }

    private void filterSections() {
        applicableSections.clear();
        for (ReportNode section : allSections) {
            // An empty selection leaves no applicable sections.
            if (!selectedElements.isEmpty() && section.hasMatches(selectedElements)) {
                applicableSections.add(section);
            }
        }
    }

    final void refresh() {
        // The editor's selection provider must supply an IStructuredSelection, or this cast throws
        // ClassCastException. The selection is updated first because both the toolbar and the
        // sections read selectedElements.
        updateSelectedElements((IStructuredSelection) editor.getSite()
                .getSelectionProvider()
                .getSelection());
        rebuildToolItems();
        populateSections();
        composite.layout();
    }

    private void populateSections() {
        // Redraw stays off while sections are rebuilt; the finally block turns it back on even if
        // a section's creation throws.
        redrawControl.setRedrawEnabled(false);
        try {
            redrawControl.clearSections();
            filterSections();
            for (ReportNode section : applicableSections) {
                // A fresh provider is made per section on each refresh, given the editor's command
                // stack and itemListener for messages.
                new ComboContentProvider(section,
                        selectedElements,
                        getCommandStack(),
                        itemListener).createSection(redrawControl,
                        ignoredObjects);
            }

        } finally {
            redrawControl.setRedrawEnabled(true);
        }
    }

    private void rebuildToolItems() {
        Collection<ReportElement> targetPaths = buildElementPaths();
        ToolItem[] items = toolBar.getItems();
        // Old items are disposed before new ones are added, so the toolbar never shows stale
        // entries.
        for (ToolItem item : items) {
            item.dispose();
        }
        for (ReportElement target : targetPaths) {
            ToolItem toolItem = createToolItem(target);
            // An item is checked only when exactly one element is selected and it is on the path.
            // For a single selection T with path [R, S, T], only T is checked; with several
            // elements selected, none is.
            boolean currentSelection = selectedElements.size() == 1 && selectedElements.contains(target);
            if (currentSelection) {
                toolItem.setSelection(true);
            }
        }
        // The parent is laid out so the new toolbar width and wrapping take effect.
        toolBar.getParent()
                .layout();
    }

    void setRedraw(boolean doRedraw) {
        // Maps the redraw flag onto the container's expanded state, as createControl does for the
        // Properties-view check.
        redrawControl.setExpanded(doRedraw);

    }

}
