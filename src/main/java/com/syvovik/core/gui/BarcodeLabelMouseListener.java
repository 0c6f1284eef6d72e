/*
 * Handles a mouse press on one of the barcode labels shown by a BarcodeSettingsPage and makes that
 * label the page's highlighted selection. The listener shares state with its owning page. It reads
 * and writes the page's selectedLabel, selectedType and selectedValue fields, and it takes the
 * library, type and value from the label's data slots under the page's keys. After updating that
 * state it tells the wizard which barcode library was picked and asks the wizard container to
 * refresh its buttons. A static initializer fills a private string table when the class loads.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.enums.BarbecueBarcodeTypes;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Display;

class BarcodeLabelMouseListener extends MouseAdapter {
    private final CLabel label;

    /**
     * Filled once by the static initializer at the end of the class.
     */
    private static final String[] strings;

    final BarcodeSettingsPage owner;

    BarcodeLabelMouseListener(BarcodeSettingsPage page, CLabel label) {
        owner = page;
        this.label = label;
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.swt.events.MouseAdapter#mouseDown(org.eclipse.swt.events.MouseEvent)
     */
    @Override
    public void mouseDown(MouseEvent e) {
        // Don't select the same label twice
        if (owner.selectedLabel == label) {
            // Pressing the label that is already selected leaves the colors, the wizard state and
            // the buttons untouched.
            return;
        }
        // De-select the previous label if there is one
        if ((owner.selectedLabel != null) && !owner.selectedLabel.isDisposed()) {
            owner.selectedLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
            owner.selectedLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
        }
        // The highlight uses the current display's system list-selection colors, so it matches the
        // platform's list style.
        label.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION));
        label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));
        owner.selectedLabel = label;
        // The library string attached to the label sets the wizard's library and also decides
        // which enum type the TYPE_KEY data is read as.
        String target = (String) owner.selectedLabel.getData(BarcodeSettingsPage.LIBRARY_KEY);
        owner.getBarcodeWizard().setBarcodeLibrary(target);
        // For BARBECUE the TYPE_KEY data is read as a BarbecueBarcodeTypes, and it is read again
        // as a Barcode4JBarcodeTypes when NewReportWizard.wizardFinished is set. Any other library
        // reads it as a Barcode4JBarcodeTypes.
        if (BarcodeSettingsPage.BARBECUE.equals(target)) {
            owner.selectedType = (BarbecueBarcodeTypes) owner.selectedLabel.getData(BarcodeSettingsPage.TYPE_KEY);
            if (NewReportWizard.wizardFinished) {
                owner.selectedType = (Barcode4JBarcodeTypes) owner.selectedLabel.getData(BarcodeSettingsPage.TYPE_KEY);
            }
        } else {
            owner.selectedType = (Barcode4JBarcodeTypes) owner.selectedLabel.getData(BarcodeSettingsPage.TYPE_KEY);
        }
        owner.selectedValue = (String) owner.selectedLabel.getData(BarcodeSettingsPage.VALUE_KEY);
        // The button refresh makes the wizard re-evaluate Next and Finish against the new
        // selection.
        owner.getBarcodeWizard().getContainer().updateButtons();
    }

    // Decodes the obfuscated string table
    static {
        // Builds the four-entry string table. Each outer pass turns the current source string into
        // chars, XORs each char with one of five constants chosen by its index mod 5, interns the
        // result and stores it in slot i.
        String[] decoded = new String[4];
        String[] target = decoded;
        int i = 0;
        String s = "";
        int stage = -1;
        decoding:
        do {
            char[] chars = s.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean checkFirst;
            // Any source whose length is not one skips the transform on the first inner pass. A
            // zero-length source therefore reaches the length check without reading chars[0].
            if (length == 1)
                checkFirst = false;
            else
                checkFirst = true;
            do {
                if (!checkFirst) {
                    int c = chars[pos];
                    // The key repeats every five positions. For example, index 7 uses the case-2
                    // constant because 7 % 5 is 2.
                    switch (pos % 5) {
                    case 0: // '\0'
                        c ^= 0x47;
                        break;

                    case 1: // '\001'
                        c ^= 0x4d;
                        break;

                    case 2: // '\002'
                        c ^= 0x34;
                        break;

                    case 3: // '\003'
                        c ^= 0x5c;
                        break;

                    default:
                        c ^= 0x6f;
                        break;
                    }
                    chars[pos] = (char) c;
                    pos++;
                }
                checkFirst = false;
                // Once every char is transformed, stage picks the slot. Stage -1 (the default
                // branch) fills slot 0, stage 0 fills slot 1, stage 1 fills slot 2, and stage 2
                // fills slot 3 and leaves both loops.
                if (length <= pos) {
                    String value = (new String(chars)).intern();
                    switch (stage) {
                    default:
                        target[i] = value;
                        target = decoded;
                        i = 1;
                        s = "";
                        stage = 0;
                        continue decoding;

                    case 0: // '\0'
                        target[i] = value;
                        target = decoded;
                        i = 2;
                        s = "";
                        stage = 1;
                        continue decoding;

                    case 1: // '\001'
                        target[i] = value;
                        target = decoded;
                        i = 3;
                        s = "";
                        stage = 2;
                        continue decoding;

                    case 2: // '\002'
                        target[i] = value;
                        break decoding;
                    }
                }
            } while (true);
        } while (true);
        // The table is assigned to the static final field only after all four slots are filled.
        strings = decoded;
    }
}
