/*
 * Shows a report element's hyperlink parameters as an editable table with add and delete buttons.
 * createControl builds the viewer, its three cell editors, label provider and selection listener,
 * and wires the helper listeners, which reach back into the package-visible tableViewer and
 * deleteItem fields. A helper copies the viewer's input list, changes the copy and passes it to
 * updateValue; add and delete then also call applyValue, which sets the list as the viewer's new
 * input. getValue and setValue read and write the list on the element's hyperlink, so the element
 * must implement IHyperlinkContainer.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.hyperlink;

import com.syvovik.core.ImageKey;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.ui.CustomComboBoxCellEditor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.enums.Type;
import com.syvovik.model.structure.link.HyperlinkParameter;
import com.syvovik.model.structure.link.IHyperlink;
import com.syvovik.model.structure.link.IHyperlinkContainer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public final class HyperlinkParametersEditor extends BasePropertyEditor<ReportElement, List<HyperlinkParameter>> {

    /**
     * Assigned in createControl; the listeners and the cell modifier read it, so they work only
     * after the control has been created.
     */
    TableViewer tableViewer;
    /**
     * Starts disabled; the selection listener enables it while a row is selected.
     */
    ToolItem deleteItem;

    public HyperlinkParametersEditor() {
        super("Hyperlink parameters", 0);
    }

    @Override
    public Control createControl(final Composite parent) {
        int counter = HyperlinkParametersEditor.counter;
        Composite sectionClient = new Composite(parent, SWT.NONE);
        {
            GridLayout gridLayout = new GridLayout();
            gridLayout.numColumns = 2;
            sectionClient.setLayout(gridLayout);

            // The section takes extra horizontal space only, with a height hint of 100 pixels.
            GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
            data.heightHint = 100;
            sectionClient.setLayoutData(data);
        }
        // FULL_SELECTION lets a click anywhere on a row select that row.
        tableViewer = new TableViewer(sectionClient, SWT.BORDER | SWT.FULL_SELECTION);

        // Enables in-place editing of the table cells
        tableViewer.setCellModifier(new HyperlinkParametersCellModifier(this));

        // Set columns
        String[] columnIds = { //
                PROPERTY_NAME_COLUMN, //
                PROPERTY_VALUE_COLUMN, //
                PROPERTY_TYPE_COLUMN };

        // Column properties, cell editors and columns share one order (0 name, 1 value, 2 type),
        // and the cell modifier compares against the same strings.
        tableViewer.setColumnProperties(columnIds);

        // set editors
        final Table table = tableViewer.getTable();

        // One editor per column: plain text for the name, a dialog for the value expression, and a
        // combo over Type.getTypes() for the type, whose index the cell modifier turns back into a
        // type name.
        CellEditor[] editors = new CellEditor[] {//
        new TextCellEditor(table), //
                new HyperlinkParameterExpressionCellEditor(this, table), //
                new CustomComboBoxCellEditor(table, (String[]) Type.getTypes().toArray( //
                        new String[Type.getTypes().toArray().length])) //
        };

        tableViewer.setCellEditors(editors);

        table.setHeaderVisible(true);
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

        // ArrayContentProvider accepts the List input and shows one row per element.
        tableViewer.setContentProvider(new ArrayContentProvider());
        tableViewer.setLabelProvider(new HyperlinkParametersLabelProvider(this));

        tableViewer.addSelectionChangedListener(new HyperlinkParametersSelectionListener(this));

        TableColumn column1 = new TableColumn(table, SWT.NONE);
        column1.setWidth(100);
        // Column titles come from the header constants defined below.
        column1.setText(NAME_COLUMN_HEADER);

        TableColumn column2 = new TableColumn(table, SWT.NONE);
        column2.setWidth(100);
        column2.setText(VALUE_COLUMN_HEADER);

        TableColumn column3 = new TableColumn(table, SWT.NONE);
        column3.setWidth(100);
        column3.setText(TYPE_COLUMN_HEADER);

        // Add Toolbar on right side of table
        final ToolBar toolBar = new ToolBar(sectionClient, SWT.VERTICAL);
        // The toolbar sits in the second grid column, to the right of the table.
        toolBar.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, true));
        // add new button
        final ToolItem addItem = new ToolItem(toolBar, SWT.PUSH);
        addItem.setImage(ReportingCorePlugin.getImage(ImageKey.ADD.name()));
        addItem.addSelectionListener(new HyperlinkParameterAddListener(this));

        // delete button
        deleteItem = new ToolItem(toolBar, SWT.PUSH);
        deleteItem.setImage(ReportingCorePlugin.getImage(ImageKey.DELETE_OBJECT.name()));
        deleteItem.setEnabled(false);
        deleteItem.addSelectionListener(new HyperlinkParameterDeleteListener(this));

        if (counter != 0) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
        return parent;
    }

    boolean hasParameter(final List<HyperlinkParameter> params, final String value) {
        int counter = HyperlinkParametersEditor.counter;
        Iterator iterator = params.iterator();
        boolean checkNext = counter == 0;
        // Alternates between checking for a further element and comparing that element's name,
        // returning true at the first parameter whose name equals value; with counter at zero, an
        // exhausted or empty list gives false.
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return false;
                }
                checkNext = false;
                continue;
            }
            if (((HyperlinkParameter) iterator.next()).getName().equals(value)) {
                return true;
            }
            checkNext = true;
        }
    }

    @Override
    public List<HyperlinkParameter> getValue(final ReportElement target) {
        // getHyperlink casts the element, so a target that is not an IHyperlinkContainer throws
        // ClassCastException.
        return getHyperlink(target).getHyperlinkParameters();
    }

    @Override
    public void setValue(final ReportElement target, final List<HyperlinkParameter> value,
            final Map<String, Object> embeddedObjects) {
        // The given list replaces the one stored on the hyperlink; embeddedObjects is not used.
        getHyperlink(target).setHyperlinkParameters(value);
    }

    private IHyperlink getHyperlink(final ReportElement target) {
        return ((IHyperlinkContainer) target).getHyperlink();
    }

    @Override
    public void applyValue(final List<HyperlinkParameter> parametersList) {
        tableViewer.setInput(parametersList);
        // refresh after setInput re-reads the labels of all rows.
        tableViewer.refresh();
    }

    @Override
    public void deactivate() { // nothing to do
    }

    private static final String EDITOR_LABEL = decode("");

    private static final String PROPERTY_NAME_COLUMN = "name";

    private static final String PROPERTY_VALUE_COLUMN = "value";

    private static final String PROPERTY_TYPE_COLUMN = "type";

    /**
     * Column titles used by createControl, computed once when the class is loaded.
     */
    private static final String NAME_COLUMN_HEADER = decode("");

    private static final String VALUE_COLUMN_HEADER = decode("");

    private static final String TYPE_COLUMN_HEADER = decode("");

    /**
     * Removes the XOR mask from a string constant.
     */
    private static String decode(final String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles with period five: index 6 gives 6 % 5 = 1 and uses the second key.
            switch (index % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    final String getSelectedName() {
        // Returns the type name of the first selected row's expression, or String's class name
        // when the selection is not a StructuredSelection.
        if (tableViewer.getSelection() instanceof StructuredSelection) {
            return ((HyperlinkParameter) ((StructuredSelection) tableViewer.getSelection()).getFirstElement()) //
                    .getExpression().getTypeName();
        }
        return String.class.getName();
    }

    /**
     * Static, so every editor instance and the helper classes share it; it starts at zero and is
     * read at the start of each add, edit and name check.
     */
    public static int counter = 0;
}
