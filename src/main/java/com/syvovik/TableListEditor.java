/*
 * Shows an element's list-valued property as a table, with a vertical tool bar of add and delete
 * buttons beside it. The list comes from the first selected element of the edit context through
 * getPropertyValue. createControl wires the viewer, content and label providers, cell modifier and
 * listeners around that list. Subclasses supply cell values and new elements through the protected
 * hooks. A shared property listener is put on each list item that is an IPropertyElement and
 * removed in dispose. updateContainer copies changes from an edited container back onto the live
 * one.
 */
package com.syvovik;

import com.syvovik.core.ImageKey;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.ReportElement;

import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IPropertyListener;

/**
 * A generic property editor to edit Java lists.<br>
 * This editor will use a table to display the elements of the list<br>
 * Note that the derived classes are responsible for:<br>
 * - providing values to be shown in the table<br>
 * - creating new list elements<br>
 * This class provides an "Add" and "Delete" button to add / remove list elements<br>
 * 
 * @param <EL> The {@link ReportElement} to edit
 * @param <LE> The list element type
 */
@ReportMarker
public abstract class TableListEditor<EL extends ReportElement, LE> extends ListProperty<EL, IListContainer<LE>> implements
        SelectionProviderSource {

    private static final String[] STRINGS = { decode(""), decode("") };

    /**
     * Set by createControl and null until then; getSelectionProvider returns it as is.
     */
    TableViewer viewer;

    /**
     * A single shared instance, so detachListeners removes exactly what attachListeners added.
     */
    private final PropertyChangeListener propertyListener = new RefreshOnChangeListener(this);

    /**
     * Also set as the viewer's column properties, so each header doubles as the property key of
     * its column.
     */
    final List<String> columnNames;

    private final Map<IPropertyElement, IPropertyListener> listenerMap = new HashMap<IPropertyElement, IPropertyListener>();

    /**
     * Decodes a masked string constant.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys, chosen by its index modulo 5; the result
        // is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Create a new table editor.
     * 
     * @param columnHeaders the column headers; at least one is required
     */
    protected TableListEditor(String... columnHeaders) {
        super("Items", IListContainer.Properties.values());
        // Without headers there would be no columns; STRINGS[1] is used as the exception message.
        if (columnHeaders.length == 0) {
            throw new IllegalArgumentException(STRINGS[1]);
        }

        // Arrays.asList gives a fixed-size list backed by the varargs array, so columnNames cannot
        // grow or shrink.
        columnNames = Arrays.asList(columnHeaders);
    }

    @Override
    public final Control createControl(Composite parent) {//NO_UCD
        Composite parentComposite = new Composite(parent, SWT.NONE);

        // Two grid columns with no outer margins: the table goes in the first, the vertical tool
        // bar in the second.
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        parentComposite.setLayout(gridLayout);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
        gd.heightHint = 100;
        parentComposite.setLayoutData(gd);

        viewer = new TableViewer(parentComposite, SWT.FULL_SELECTION | SWT.BORDER);
        // The same viewer is also stored in the superclass field, so inherited code sees it too.
        super.viewer = viewer;
        viewer.setCellModifier(new CellModifier(this));
        // The default createCellEditors returns null, which leaves the table without cell editors.
        viewer.setCellEditors(createCellEditors(viewer.getTable()));

        boolean headerVisible = isHeaderVisible();
        viewer.getTable().setHeaderVisible(headerVisible);

        GridData gdTable = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        // The table gets 100 pixels with a header row and 70 without one.
        gdTable.heightHint = headerVisible ? 100 : 70;
        viewer.getTable().setLayoutData(gdTable);
        viewer.setColumnProperties(columnNames.toArray(new String[columnNames.size()]));
        viewer.setContentProvider(new ListContainerContentProvider(this));
        viewer.setLabelProvider(new TableLabelProvider(this));

        IListContainer<LE> theContainer = getContainer();
        // The container listener watches the list itself, while attachListeners covers changes
        // inside each IPropertyElement item.
        theContainer.addChangeListener(new ListChangeListener(this, IListContainer.Properties.values()));
        attachListeners();
        viewer.setInput(theContainer);

        if (DebugFlags.state) {
            DebugFlags.active = !DebugFlags.active;
        }

        for (String name : columnNames) {
            TableColumn column = new TableColumn(viewer.getTable(), SWT.NONE);
            column.setWidth(100);
            column.setText(name);
        }

        ToolBar toolBar = new ToolBar(parentComposite, SWT.VERTICAL);
        toolBar.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, true));

        ToolItem addItem = new ToolItem(toolBar, SWT.PUSH);
        addItem.setImage(ReportingCorePlugin.loadImage(ImageKey.ADD.name()));
        addItem.addSelectionListener(new AddItemListener(this));

        ToolItem removeItem = new ToolItem(toolBar, SWT.PUSH);
        removeItem.setImage(ReportingCorePlugin.loadImage(ImageKey.DELETE_OBJECT.name()));
        // Delete starts disabled; the ToolItemEnabler registered below is given this button and
        // receives the viewer's selection changes.
        removeItem.setEnabled(false);
        removeItem.addSelectionListener(new RemoveItemListener(this));

        viewer.addSelectionChangedListener(new ToolItemEnabler(this, removeItem));

        // The first item is selected only for a non-empty list. This runs after the enabler is
        // registered, so the change event from setSelection reaches it.
        if (getContainer().size() > 0) {
            viewer.setSelection(new StructuredSelection(getContainer().get(0)));
        }

        return parentComposite;
    }

    protected CellEditor[] createCellEditors(Table table) {
        return null;
    }

    private void attachListeners() {
        // Only items that implement IPropertyElement get the listener; all other items are
        // skipped.
        for (Object element : getContainer()) {
            if (element instanceof IPropertyElement) {
                ((IPropertyElement) element).addPropertyChangeListener(propertyListener);
            }
        }
    }

    final void detachListeners() {
        for (Object element : getContainer()) {
            if (element instanceof IPropertyElement) {
                ((IPropertyElement) element).removePropertyChangeListener(propertyListener);
            }
        }
    }

    /**
     * Allows direct access to the (list) container of <code>LE</code>
     * 
     * @return the container for the property editor
     */
    final IListContainer<LE> getContainer() {
        // Reads the property value of the first selected element on every call; nothing is cached.
        return toContainer((EL) getElement());
    }

    private ReportElement getElement() {
        // Throws NoSuchElementException if the edit context has no selected elements.
        return (ReportElement) getEditContext().getSelectedElements().iterator().next();
    }

    protected boolean isHeaderVisible() {
        return true;
    }

    private IListContainer<LE> toContainer(EL current) {
        // Unchecked cast: the property value must be an IListContainer holding LE items.
        return (IListContainer<LE>) getPropertyValue(current);
    }

    /**
     * Returns the value for the given element and the given property
     */
    protected abstract Object getValue(LE element, String property);

    /**
     * Sets a new value for a given element list element for the given property
     */
    protected void setValue(LE element, String property, Object value) {
    }

    /**
     * Returns the image for the given element and property
     */
    protected Image getImage(LE element, String property) {
        return null;
    }

    /**
     * Creates a new element of the list
     * 
     * @return the new element
     */
    protected abstract LE createElement();

    /**
     * Is the cell editable for the given item and property
     */
    protected boolean isCellEditable(LE element, String property) {
        // By default every cell is read-only; a subclass that returns true also needs
        // createCellEditors to supply editors.
        return false;
    }

    @Override
    protected final String getTitle() {
        return null;
    }

    @Override
    public void dispose() {
        // Removes the shared listener from every item so they stop calling this editor, then lets
        // the superclass dispose.
        detachListeners();
        super.dispose();
    }

    @Override
    public final void updateContainer(EL element, IListContainer<LE> newContainer, Map<String, Object> tokens) {
        IListContainer currentContainer = toContainer(element);
        // A larger new container is treated as a single addition and only its last element is
        // appended. For example, current [a, b] and new [a, b, x] appends x.
        if (currentContainer.size() < newContainer.size()) {
            currentContainer.add(newContainer.get(newContainer.size() - 1));
        } else {
            // Otherwise each current item missing from the new container is removed. The loop
            // walks backwards so removals do not shift indices still to be visited; current [a, b,
            // c] and new [a, c] removes only b.
            for (int i = currentContainer.size() - 1; i >= 0; i--) {

                Object item = currentContainer.get(i);

                if (((IListContainer) newContainer).indexOf(item) == -1) {
                    currentContainer.remove(item);
                }
            }
        }
    }

    @Override
    protected final void refreshViewer(IListContainer<LE> container) {
        // Refreshes the whole table, whatever container is passed.
        viewer.refresh();
    }

    @Override
    public final IPropertyElement getPropertyElement(EL element) {
        // The list container itself serves as the property element for this editor.
        return toContainer(element);
    }

    @Override
    public final ISelectionProvider getSelectionProvider() {
        return viewer;
    }
}
