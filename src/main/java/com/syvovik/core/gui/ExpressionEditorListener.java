/*
 * On selection, opens an ExpressionEditorDialog seeded with the owner's expression text and the
 * names of all types, and writes the edited text back only when the dialog returns 0.
 */
package com.syvovik.core.gui;

import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.structure.enums.Type;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ExpressionEditorListener extends SelectionAdapter {

    ExpressionEditorListener(final ExpressionComposite composite) {
        this.owner = composite;
    }

    final ExpressionComposite owner;

    /* message key of the dialog title */
    private static final String titleKey = decode("");

    /* reverses the per-character XOR encoding of the string constants */
    private static String decode(final String s) {
        // Works on a copy of the characters, so the argument string is not altered.
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles over five fixed values by position, so character 5 uses the same key
            // as character 0.
            switch (i % 5) {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 90;
                    break;
            }
            // XOR with the same key undoes itself, so passing the result through this method again
            // gives back the input.
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    public void widgetSelected(final SelectionEvent event) {

        // The array is sized from Type.getTypes().size(), so toArray fills it in place.
        final ExpressionEditorDialog dialog =
            new ExpressionEditorDialog(
                    com.syvovik.core.Messages.getString(titleKey),
                    owner.getShell(), (String[]) Type.getTypes().toArray(new String[Type.getTypes().size()]));
        dialog.setExpressionText(owner.expressionText.getText());
        // Any other result leaves the text field unchanged.
        if (dialog.open() == 0) {

            owner.expressionText.setText(dialog.getExpressionText());

        }
    }
}
