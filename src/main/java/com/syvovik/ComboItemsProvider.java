/*
 * Viewer input for a combo editor that asks the editor for its items on every getItems call, so
 * the list reflects the editor's current items.
 */
package com.syvovik;

final class ComboItemsProvider {
    final ComboPropertyEditor editor;

    private ComboItemsProvider(final ComboPropertyEditor cPE) {
        super();
        editor = cPE;
    }

    public String[] getItems() {
        return editor.getItems();
    }

    /**
     * The second argument is never read; this constructor only forwards to the private one.
     */
    ComboItemsProvider(final ComboPropertyEditor cPE, ComboItemsProvider ignored) {
        this(cPE);
    }
}
