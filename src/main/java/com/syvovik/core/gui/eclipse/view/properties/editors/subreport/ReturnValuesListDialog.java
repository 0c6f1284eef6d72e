/*
 * Shows a list of ReturnValue objects in a titled dialog and lets the user add, edit and remove
 * entries. setValues stores a copy of the caller's list. When the dialog opens, createDialogArea
 * builds the table and buttons, then configureViewer copies that list again into values, which the
 * table shows and the button actions change. All button presses go through one ButtonHandler,
 * which calls addValue, editSelected or removeSelected. Add and edit open a ReturnValueDialog and
 * redraw the table only when it returns OK, and getValues hands back the working list afterwards.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.subreport;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.subreport.ReturnValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;

public class ReturnValuesListDialog extends TitleAreaDialog {

    /**
     * The working list that the table shows and that add and remove change; it stays null until
     * createDialogArea runs, so getValues returns null if the dialog was never opened.
     */
    private List<ReturnValue> values = null;
    /** The values the dialog was given; each opening edits a copy of them, so what a cancelled opening did is dropped. */
    private List<ReturnValue> givenValues = null;
    private TableViewer viewer;
    private TableColumn typeColumn;
    private TableColumn nameColumn;
    private TableColumn captionColumn;
    Button removeButton;
    Button addButton;
    Button editButton;
    /**
     * One handler serves all three buttons and tells them apart by which widget fired the event.
     */
    private ButtonHandler buttonHandler = new ButtonHandler();
    /**
     * Passed on to every ReturnValueDialog opened for adding or editing.
     */
    private ReportTemplate template;
    /**
     * Texts for the column headers, button labels, title, message and shell caption, filled once
     * by the static block below.
     */
    private static final String[] strings;

    static {
        // Each entry becomes its text by XOR-ing every character with a key picked by the
        // character's position modulo 5, so positions 0, 5 and 10 use 9, positions 1 and 6 use 33,
        // and so on.
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int index = 0;
            // XOR each character with a five-step repeating key
            while (index < chars.length) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 9;
                        break;
                    case 1:
                        key = 33;
                        break;
                    case 2:
                        key = 2;
                        break;
                    case 3:
                        key = 63;
                        break;
                    default:
                        key = 124;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            }
            // intern returns the pooled instance, so equal texts share one String object.
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    public List<ReturnValue> getValues() {
        return values;
    }

    public void setValues(List<ReturnValue> values) {
        // Copies the list, so later changes to the caller's list do not reach the dialog; it must
        // be called before the dialog opens, because configureViewer copies givenValues and a null
        // list there would fail.
        this.givenValues = new ArrayList<ReturnValue>(values);
    }

    public ReturnValuesListDialog(Shell parentShell, ReportTemplate template) {
        super(parentShell);
        this.template = template;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        int branchFlag = SubreportParametersListDialog.branchFlag;
        // The area comes from TitleAreaDialog; every widget below is placed inside it, and it is
        // what the method returns.
        Composite area = (Composite) super.createDialogArea(parent);
        Composite container = new Composite(area, SWT.NONE);
        GridData gd = new GridData(GridData.FILL_BOTH);
        container.setLayoutData(gd);
        GridLayout gl = new GridLayout();
        gl.marginLeft = 1;
        gl.marginTop = 1;
        gl.marginRight = 1;
        gl.marginBottom = 1;
        gl.numColumns = 1;
        container.setLayout(gl);
        Composite cmp = new Composite(container, SWT.NONE);
        cmp.setLayoutData(new GridData(GridData.FILL_BOTH));
        cmp.setLayout(new GridLayout());
        viewer = new TableViewer(cmp, SWT.SINGLE | SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
        viewer.getTable().setLinesVisible(true);
        viewer.getTable().setHeaderVisible(true);
        viewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        // Columns are created in the order name, type, caption, which gives them indexes 0, 1 and
        // 2 as read by ReturnValueLabelProvider.getColumnText.
        nameColumn = new TableColumn(viewer.getTable(), SWT.NONE);
        nameColumn.setWidth(150);
        nameColumn.setText(strings[2]);
        typeColumn = new TableColumn(viewer.getTable(), SWT.NONE);
        typeColumn.setWidth(150);
        typeColumn.setText(strings[5]);
        captionColumn = new TableColumn(viewer.getTable(), SWT.NONE);
        captionColumn.setWidth(150);
        captionColumn.setText(strings[6]);
        final Composite buttonCmp = new Composite(cmp, SWT.NONE);
        GridLayout g = new GridLayout();
        g.makeColumnsEqualWidth = true;
        g.marginWidth = 0;
        g.marginHeight = 0;
        // Three equal-width columns put the add, edit and remove buttons side by side in one row.
        g.numColumns = 3;
        buttonCmp.setLayout(g);
        addButton = new Button(buttonCmp, SWT.NONE);
        GridData gd2 = new GridData(SWT.FILL, SWT.CENTER, false, false);
        addButton.setLayoutData(gd2);
        addButton.setText(strings[0]);
        editButton = new Button(buttonCmp, SWT.NONE);
        // Edit and remove start disabled because nothing is selected yet; the selection listener
        // turns them on.
        editButton.setEnabled(false);
        gd2 = new GridData(SWT.FILL, SWT.CENTER, false, false);
        editButton.setLayoutData(gd2);
        editButton.setText(strings[4]);
        editButton.setEnabled(false);
        removeButton = new Button(buttonCmp, SWT.NONE);
        gd2 = new GridData(SWT.FILL, SWT.CENTER, false, false);
        removeButton.setLayoutData(gd2);
        removeButton.setText(strings[1]);
        removeButton.setEnabled(false);
        setTitle(strings[3]);
        setMessage(strings[7]);
        // configureViewer needs the viewer and addListeners needs all three buttons, so both run
        // only after the widgets exist.
        configureViewer();
        addListeners();
        if (branchFlag != 0) {
            DebugFlags.active = !DebugFlags.active;
        }
        return area;
    }

    private void configureViewer() {
        // A fresh copy of givenValues on each opening, so the table and the add and remove actions
        // work on a list separate from the one passed to setValues.
        values = new ArrayList<ReturnValue>(givenValues);
        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setLabelProvider(new ReturnValueLabelProvider());
        // ArrayContentProvider turns the list's elements into table rows, in list order.
        viewer.setInput(values);
        viewer.refresh();
    }

    private void addListeners() {
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                // Both buttons follow the selection: enabled while any row is selected, disabled
                // when the selection is empty.
                removeButton.setEnabled(!event.getSelection().isEmpty());
                editButton.setEnabled(!event.getSelection().isEmpty());
            }
        });
        removeButton.addSelectionListener(buttonHandler);
        addButton.addSelectionListener(buttonHandler);
        editButton.addSelectionListener(buttonHandler);
    }

    final void removeSelected() {
        StructuredSelection selection = (StructuredSelection) viewer.getSelection();
        // Only the first selected element is used; with nothing selected getFirstElement is null
        // and the method does nothing.
        if (selection.getFirstElement() != null) {
            ReturnValue parameter = (ReturnValue) selection.getFirstElement();
            // List.remove(Object) drops the first entry equal to the selected one, then setInput
            // and refresh redraw the table from the changed list.
            values.remove(parameter);
            viewer.setInput(values);
            viewer.refresh();
        }
    }

    final void editSelected() {
        StructuredSelection selection = (StructuredSelection) viewer.getSelection();
        if (selection.getFirstElement() != null) {
            ReturnValue returnValue = (ReturnValue) selection.getFirstElement();
            ReturnValueDialog dialog = new ReturnValueDialog(getShell(), returnValue, template);
            // On OK no entry is added to or removed from the list; the table is only redrawn from
            // it, which picks up any change to the selected entry.
            if (dialog.open() == Window.OK) {
                viewer.setInput(values);
                viewer.refresh();
            }
        }
    }

    final void addValue() {
        // No existing entry is passed here; on OK the dialog's getReturnValue result is appended,
        // so it appears as the last row.
        ReturnValueDialog dialog = new ReturnValueDialog(getShell(), null, template);
        if (dialog.open() == Window.OK) {
            ReturnValue returnValue = dialog.getReturnValue();
            values.add(returnValue);
            viewer.setInput(values);
            viewer.refresh();
        }
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(strings[8]);
    }

    class ButtonHandler extends SelectionAdapter {

        @Override
        public void widgetSelected(SelectionEvent e) {
            // Identity comparison picks the action; an event from any other widget runs none of
            // them.
            if (e.widget == addButton) {
                addValue();
            } else if (e.widget == editButton) {
                editSelected();
            } else if (e.widget == removeButton) {
                removeSelected();
            }
            // Keep the focus on the pressed button
            if (e.widget instanceof Button) {
                ((Button) e.widget).setFocus();
            }
        }
    }

    class ReturnValueLabelProvider extends LabelProvider implements ITableLabelProvider {

        /**
         * Returning null leaves every column without an image.
         */
        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }

        public String getColumnText(Object element, int columnIndex) {
            ReturnValue rv = (ReturnValue) element;
            // Column 0 shows the name, 1 the variable and 2 the calculation's caption, or an empty
            // cell when there is no calculation; any other index gives an empty string.
            switch (columnIndex) {
                case 0:
                    return rv.getName();
                case 1:
                    return rv.getVariable();
                case 2:
                    return rv.getCalculation() == null ? "" : rv.getCalculation().getCaption();
                default:
                    return "";
            }
        }
    }

    @Override
    protected Point getInitialSize() {
        // A fixed starting size of 500 by 300 pixels, used instead of a size computed from the
        // contents.
        return new Point(500, 300);
    }
}
