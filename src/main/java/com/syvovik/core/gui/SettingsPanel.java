/*
 * Builds a composite with a bordered item list above a two-column grid of option controls, and
 * exposes the list's selection through ISelectionProvider by delegating to the list viewer.
 * setLocale rebuilds the PercentFormat data model from the locale and the current values of the
 * enabled checkbox, count spinner and flag checkbox, then feeds the model's names into the list.
 * The list therefore shows the options as they were read at the last setLocale call. Translations
 * go through the same model, which the label provider reaches through this panel. Label texts are
 * looked up in Messages using keys from the strings table.
 */
package com.syvovik.core.gui;

import java.util.Locale;

import com.syvovik.core.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;

/**
 * Panel showing a list of generated items together with the options
 * used to generate them.
 */
public class SettingsPanel extends Composite implements ISelectionProvider, Translator {
    /**
     * Second spinner of the second group.
     */
    private Spinner secondEndSpinner;

    /**
     * First spinner of the second group.
     */
    private Spinner secondStartSpinner;

    /**
     * Second spinner of the first group.
     */
    private Spinner firstEndSpinner;

    /**
     * First spinner of the first group.
     */
    private Spinner firstStartSpinner;

    /**
     * List showing the items.
     */
    private List itemList;

    /**
     * First option checkbox, selected by default.
     */
    private Button enabledCheckbox;

    /**
     * Spinner with the numeric option passed to the data model.
     */
    private Spinner countSpinner;

    /**
     * Second option checkbox.
     */
    private Button flagCheckbox;

    /**
     * Viewer for item list.
     */
    private ListViewer itemViewer;

    /**
     * Model object built from the locale and the options; provides the item
     * list and translations.
     */
    PercentFormat dataModel;

    /**
     * Creates new settings panel.
     * @param parent parent composite
     * @param style style to use
     * @param locale current locale
     */
    public SettingsPanel(final Composite parent, final int style, final Locale locale) {
        super(parent, style);
        /** Set main layout. */
        this.setLayout(new GridLayout());
        /** Create setting item list. */
        this.itemList = new List(this, SWT.BORDER);
        // The list fills and grabs all spare space in both directions, which leaves the option
        // grid below at its preferred height.
        this.itemList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        /** Create item viewer. */
        this.itemViewer = new ListViewer(this.itemList);
        this.itemViewer.setContentProvider(new ArrayContentProvider());
        // The label provider gets this panel, and the panel's translate method forwards to
        // dataModel. That model is created by the setLocale call at the end of the constructor,
        // which happens before any input is set.
        this.itemViewer.setLabelProvider(new NameLabelProvider(this));
        /** Create other widgets. */
        Composite control = new Composite(this, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        // Two columns put each label and its control in the same row.
        gridLayout.numColumns = 2;
        control.setLayout(gridLayout);
        control.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        Label label = new Label(control, SWT.NONE);
        // Label keys are taken from the strings table by index: 4 labels the enabled checkbox, 5
        // the count spinner and 0 the flag checkbox.
        label.setText(Messages.getString(strings[4]));
        this.enabledCheckbox = new Button(control, SWT.CHECK);
        // This checkbox starts checked and the spinner starts at 3, so the first model built in
        // setLocale gets true, 3 and an unchecked flag.
        this.enabledCheckbox.setSelection(true);
        this.enabledCheckbox.addSelectionListener(new ModelSelectionAdapter(this));
        label = new Label(control, SWT.NONE);
        label.setText(Messages.getString(strings[5]));
        this.countSpinner = new Spinner(control, SWT.BORDER);
        this.countSpinner.setSelection(3);
        this.countSpinner.addSelectionListener(new ResourceSelectionListener(this));
        label = new Label(control, SWT.NONE);
        label.setText(Messages.getString(strings[0]));
        this.flagCheckbox = new Button(control, SWT.CHECK);
        this.flagCheckbox.addSelectionListener(new RefreshSelectionListener(this));
        Composite composite = new Composite(control, SWT.NONE);
        // The composite spans both columns, but exclude = true stops GridLayout from reserving
        // space for it. Together with setVisible(false) below, this means the composite and its
        // two spinner groups take no room and are not shown.
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
        gridData.exclude = true;
        composite.setLayoutData(gridData);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        // Equal column widths split the hidden composite evenly between its two groups.
        gridLayout.makeColumnsEqualWidth = true;
        composite.setLayout(gridLayout);
        composite.setVisible(false);
        Group group = new Group(composite, SWT.NONE);
        group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        gridLayout = new GridLayout();
        gridLayout.marginBottom = 5;
        gridLayout.marginHeight = 0;
        gridLayout.makeColumnsEqualWidth = true;
        gridLayout.numColumns = 2;
        group.setLayout(gridLayout);
        group.setText(Messages.getString(strings[1]));
        label = new Label(group, SWT.NONE);
        label.setText(Messages.getString(strings[6]));
        this.firstStartSpinner = new Spinner(group, SWT.BORDER | SWT.CENTER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.firstStartSpinner.setLayoutData(gridData);
        label = new Label(group, SWT.NONE);
        label.setText(Messages.getString(strings[2]));
        this.firstEndSpinner = new Spinner(group, SWT.BORDER | SWT.CENTER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.firstEndSpinner.setLayoutData(gridData);
        // The second group repeats the first group's layout and reuses the labels strings[6] and
        // strings[2]; only its title differs.
        group = new Group(composite, SWT.NONE);
        group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        gridLayout = new GridLayout();
        gridLayout.marginBottom = 5;
        gridLayout.marginHeight = 0;
        gridLayout.makeColumnsEqualWidth = true;
        gridLayout.numColumns = 2;
        group.setLayout(gridLayout);
        group.setText(Messages.getString(strings[3]));
        label = new Label(group, SWT.NONE);
        label.setText(Messages.getString(strings[6]));
        this.secondStartSpinner = new Spinner(group, SWT.BORDER | SWT.CENTER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.secondStartSpinner.setLayoutData(gridData);
        label = new Label(group, SWT.NONE);
        label.setText(Messages.getString(strings[2]));
        this.secondEndSpinner = new Spinner(group, SWT.BORDER | SWT.CENTER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.secondEndSpinner.setLayoutData(gridData);
        // This call must come last, because setLocale reads the checkbox and spinner states, so
        // every option control must already exist. It also creates dataModel and fills the list.
        setLocale(locale);
    }

    protected void checkSubclass() { }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addSelectionChangedListener(final ISelectionChangedListener listener) {
        // Listeners are registered on the list viewer itself, so their selection events report the
        // viewer as the source.
        this.itemViewer.addSelectionChangedListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ISelection getSelection() {
        return this.itemViewer.getSelection();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeSelectionChangedListener(final ISelectionChangedListener listener) {
        this.itemViewer.removeSelectionChangedListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelection(final ISelection selection) {
        this.itemViewer.setSelection(selection);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String translate(final String key) {
        // Translations come from whichever model the latest setLocale call built, so they follow
        // the latest locale and option values.
        return this.dataModel.translate(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLocale(final Locale locale) {
        // Each call builds a fresh model rather than updating the old one, capturing the option
        // values as they are at this moment.
        this.dataModel = new PercentFormat(
                locale,
                this.enabledCheckbox.getSelection(),
                this.countSpinner.getSelection(),
                this.flagCheckbox.getSelection()
            );
        // The model's names become the list input, and refresh redraws the labels through the
        // label provider.
        this.itemViewer.setInput(this.dataModel.getNames());
        this.itemViewer.refresh();
    }

    private static final String[] strings;

    static {
        // Each entry is XOR-decoded with a repeating five-value key.
        String[] encoded = {"", "", "", "", "", "", ""};
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 94;
                        break;
                    case 1:
                        key = 67;
                        break;
                    case 2:
                        key = 107;
                        break;
                    case 3:
                        key = 79;
                        break;
                    default:
                        key = 124;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
            }
            strings[index] = new String(chars).intern();
        }
    }

}
