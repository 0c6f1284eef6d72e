/*
 * Builds an SWT panel with a list of number format names above a set of option controls, and
 * exposes the list as a JFace selection provider. The constructor lays out the list, then a
 * two-column option area with a locale check box, a precision spinner, a negative check box and a
 * hidden detail area holding grouping and currency spinners. Label texts come from Messages, using
 * keys decoded once in the static initializer. setLocale rebuilds the NumberFormatter from the
 * locale and the current option states and reloads the list from its names. Selection calls go to
 * the list viewer and translate goes to the formatter.
 */
package com.syvovik.core.gui;

import java.util.Locale;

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

import com.syvovik.core.Messages;

@SuppressWarnings("javadoc")
public class NumberFormatComposite extends Composite implements ISelectionProvider, Translator {
    /**
     * Message keys for the labels, filled by the static initializer; the constructor reads indexes
     * 0 to 6, so seven entries are required.
     */
    private static final String[] labelKeys;

    private List itemList;
    private ListViewer listViewer;
    /**
     * Replaced on every setLocale call and null until the first one at the end of the constructor,
     * so translate before then throws NullPointerException.
     */
    NumberFormatter provider;

    private Spinner precisionSpinner;
    private Button useLocaleButton;
    private Button negativeButton;
    private Spinner groupDigitsSpinner;
    private Spinner groupMinSpinner;
    private Spinner currencyMinSpinner;
    private Spinner currencyDigitsSpinner;


    /**
     * Creates a new number format pairs to allow the end-user to set number format properties
     * @param parent parent composite
     * @param initialStyle SWT style
     * @param locale target locale
     */
    public NumberFormatComposite(Composite parent, int initialStyle, Locale locale) {
        super(parent, initialStyle);
        setLayout(new GridLayout());

        itemList = new List(this, SWT.BORDER);
        // The list takes the spare space both ways, while the option area below only grows
        // horizontally.
        itemList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        listViewer = new ListViewer(itemList);
        listViewer.setContentProvider(new ArrayContentProvider());
        // The label provider receives this composite as its translator, whose translate goes to
        // the current formatter.
        listViewer.setLabelProvider(new LookupLabelProvider(this));

        Composite optionComposite = new Composite(this, SWT.NONE);
        GridLayout optionLayout = new GridLayout();
        // Two columns, so each label sits on the same row as its control.
        optionLayout.numColumns = 2;
        optionComposite.setLayout(optionLayout);
        optionComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

        Label useLocaleLabel = new Label(optionComposite, SWT.NONE);
        // Keys are used by index: 1 here, 5 for precision, 3 for negative, 0 and 2 for the group
        // titles, and 4 and 6 for the spinner labels in both groups.
        useLocaleLabel.setText(Messages.getString(labelKeys[1]));
        useLocaleButton = new Button(optionComposite, SWT.CHECK);
        // Checked by default; with the precision and negative states, this initial value feeds the
        // first formatter built by setLocale.
        useLocaleButton.setSelection(true);
        useLocaleButton.addSelectionListener(new ApplySelectionListener(this));

        Label precisionLabel = new Label(optionComposite, SWT.NONE);
        precisionLabel.setText(Messages.getString(labelKeys[5]));
        precisionSpinner = new Spinner(optionComposite, SWT.BORDER);
        // Starts at 3, within the spinner's default bounds of 0 to 100.
        precisionSpinner.setSelection(3);
        precisionSpinner.addSelectionListener(new PrecisionSelectionListener(this));

        Label negativeLabel = new Label(optionComposite, SWT.NONE);
        negativeLabel.setText(Messages.getString(labelKeys[3]));
        negativeButton = new Button(optionComposite, SWT.CHECK);
        // Left unchecked, so the first formatter receives false for this option.
        negativeButton.addSelectionListener(new ApplySelectionAdapter(this));

        Composite detailComposite = new Composite(optionComposite, SWT.NONE);
        // Spans both option columns.
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
        // exclude drops the area from the layout and setVisible hides it, so it takes no space and
        // is not drawn; showing it needs both undone, followed by a layout.
        gridData.exclude = true;
        detailComposite.setLayoutData(gridData);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        // Equal column widths put the grouping and currency groups side by side at the same size.
        gridLayout.makeColumnsEqualWidth = true;
        detailComposite.setLayout(gridLayout);
        detailComposite.setVisible(false);

        Group groupingGroup = new Group(detailComposite, SWT.NONE);
        groupingGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        GridLayout detailLayout = new GridLayout();
        detailLayout.marginBottom = 5;
        detailLayout.marginHeight = 0;
        detailLayout.makeColumnsEqualWidth = true;
        detailLayout.numColumns = 2;
        groupingGroup.setLayout(detailLayout);
        groupingGroup.setText(Messages.getString(labelKeys[0]));
        Label groupDigitsLabel = new Label(groupingGroup, SWT.NONE);
        groupDigitsLabel.setText(Messages.getString(labelKeys[4]));
        groupDigitsSpinner = new Spinner(groupingGroup, SWT.BORDER | SWT.CENTER);
        GridData groupingData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        groupDigitsSpinner.setLayoutData(groupingData);

        Label groupMinLabel = new Label(groupingGroup, SWT.NONE);
        groupMinLabel.setText(Messages.getString(labelKeys[6]));
        groupMinSpinner = new Spinner(groupingGroup, SWT.BORDER | SWT.CENTER);
        GridData groupMinData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        groupMinSpinner.setLayoutData(groupMinData);

        Group currencyGroup = new Group(detailComposite, SWT.NONE);
        currencyGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        GridLayout currencyLayout = new GridLayout();
        currencyLayout.marginBottom = 5;
        currencyLayout.marginHeight = 0;
        currencyLayout.makeColumnsEqualWidth = true;
        currencyLayout.numColumns = 2;
        currencyGroup.setLayout(currencyLayout);
        currencyGroup.setText(Messages.getString(labelKeys[2]));
        Label currencyDigitsLabel = new Label(currencyGroup, SWT.NONE);
        currencyDigitsLabel.setText(Messages.getString(labelKeys[4]));
        currencyMinSpinner = new Spinner(currencyGroup, SWT.BORDER | SWT.CENTER);
        GridData currencyMinData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        currencyMinSpinner.setLayoutData(currencyMinData);

        Label currencyMinLabel = new Label(currencyGroup, SWT.NONE);
        currencyMinLabel.setText(Messages.getString(labelKeys[6]));
        currencyDigitsSpinner = new Spinner(currencyGroup, SWT.BORDER | SWT.CENTER);
        GridData currencyDigitsData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        currencyDigitsSpinner.setLayoutData(currencyDigitsData);

        // Must stay last: setLocale reads the locale, precision and negative controls and the list
        // viewer, which would still be null if it were called earlier.
        setLocale(locale);
    }



    @Override
    protected void checkSubclass() {
        // Override to avoid a SWT subclass check
    }

    @Override
    public void addSelectionChangedListener(ISelectionChangedListener arg0) {
        // Listeners are registered on the list viewer, so they hear about list selection changes
        // only, not about changes to the option controls.
        listViewer.addSelectionChangedListener(arg0);
    }

    @Override
    public ISelection getSelection() {
        return listViewer.getSelection();
    }

    @Override
    public void removeSelectionChangedListener(ISelectionChangedListener arg0) {
        listViewer.removeSelectionChangedListener(arg0);
    }

    @Override
    public void setSelection(ISelection arg0) {
        listViewer.setSelection(arg0);
    }

    @Override
    public String translate(String key) {
        // Uses the formatter built by the most recent setLocale call.
        return provider.translate(key);
    }

    /**
     * Sets the locale for this number format pairs. The current keys will be repopulated.
     * @param locale number format locale
     */
    @Override
    public void setLocale(Locale locale) {
        // A new formatter takes the option states as they are now; later changes to those controls
        // do not reach it until setLocale builds another.
        provider = new NumberFormatter(locale, useLocaleButton.getSelection(), precisionSpinner.getSelection(), negativeButton.getSelection());
        // ArrayContentProvider turns the names into the list items, replacing the previous ones.
        listViewer.setInput(provider.getNames());
        // Re-reads every item's label so the texts follow the new formatter.
        listViewer.refresh();
    }

    static {
        // Decodes the message keys of the labels
        String[] encoded = { "", "", "", "", "", "", "" };
        // Same length as the input, one decoded key per encoded entry.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Each character is XORed with a key chosen by its position modulo 5, so the key
                // sequence repeats every five characters; applying the same XOR twice restores the
                // character.
                switch (i % 5) {
                    case 0:
                        key = 92;
                        break;
                    case 1:
                        key = 99;
                        break;
                    case 2:
                        key = 28;
                        break;
                    case 3:
                        key = 90;
                        break;
                    default:
                        key = 47;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interned so that equal keys share one String instance.
            decoded[index] = new String(chars).intern();
        }
        // Published only after every entry has been decoded.
        labelKeys = decoded;
    }
}
