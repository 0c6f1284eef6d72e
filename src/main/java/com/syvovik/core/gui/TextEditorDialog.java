/*
 * Dialog with a single scrollable multi-line text area and OK and Cancel buttons for editing a
 * long string. Callers set the text before opening and read it back afterwards, and setText works
 * both before the area exists and while it is shown. The text is copied from the area only in
 * okPressed, so after Cancel getText returns the value last set. The window title is looked up in
 * Messages with a key that a static initializer computes once.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A long text editor dialog.
 *
 */
public final class TextEditorDialog extends Dialog {

    private StyledText textArea;
    /**
     * Holds the value shown when the area is built and the value read back after OK. It is null
     * until setText is called.
     */
    private String text;
    /**
     * Window title.
     */
    private static final String titleKey;

    static {
        // Transforms the literal one character per pass, with the key cycling 108, 47, 4, 16, 46
        // by position, and stores the interned result as the title key.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        int phase;
        // A one-character input starts by transforming, while any other length starts with the
        // completion check.
        if (length == 1) {
            phase = 0;
        } else {
            phase = 1;
        }
        while (true) {
            if (phase == 0) {
                char[] target = buffer;
                int position = index;
                while (true) {
                    char c = target[position];
                    int key;
                    switch (index % 5) {
                        case 0:
                            key = 108;
                            break;
                        case 1:
                            key = 47;
                            break;
                        case 2:
                            key = 4;
                            break;
                        case 3:
                            key = 16;
                            break;
                        default:
                            key = 46;
                            break;
                    }
                    target[position] = (char) (c ^ key);
                    index++;
                    // limit is always positive when phase 0 runs, so this exits after one
                    // character.
                    if (limit != 0) {
                        break;
                    }
                    target = buffer;
                    position = limit;
                }
                phase = 1;
                continue;
            }
            // Ends once index has reached the length, that is, once every character has been
            // transformed.
            if (limit <= index) {
                titleKey = new String(buffer).intern();
                break;
            }
            phase = 0;
        }
    }

    public TextEditorDialog(Shell parentShell) {
        super(parentShell);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite parNt = (Composite) super.createDialogArea(parent);
        GridLayout parentLayout = new GridLayout();
        // Zero spacing and margins let the text area fill the dialog area from edge to edge.
        parentLayout.verticalSpacing = 0;
        parentLayout.marginWidth = 0;
        parentLayout.marginHeight = 0;
        parNt.setLayout(parentLayout);
        textArea = new StyledText(parNt, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        textArea.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        // StyledText rejects null, so setText must have been given a non-null value before the
        // dialog is opened.
        textArea.setText(text);
        return parNt;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // OK is the default button, so pressing Enter where a default button applies triggers
        // okPressed.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
                true);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    protected void okPressed() {
        // The copy must come before super.okPressed, which closes the dialog and disposes the text
        // area.
        text = textArea.getText();
        super.okPressed();
    }

    @Override
    protected Point getInitialSize() {
        // Fixed starting size in pixels, 500 wide by 375 high.
        return new Point(500, 375);
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(Messages.getString(titleKey));
    }

    /**
     * Set text to display in the editor.
     */
    public void setText(String text) {
        // textArea is null until createDialogArea runs, and the field below keeps the value for
        // when it does.
        if (textArea != null) {
            textArea.setText(text);
        }
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
