/*
 * Keeps the editor's text area in the workbench text font: when that property changes, it reads
 * the font data from the editor's preference store and sets a font built from it on the text area.
 */
package com.syvovik.core.shared.extensions.editor;

import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

class TextFontChangeListener implements IPropertyChangeListener {
    final SyvoVikReportEditor editor;
    private static final String propertyName;
    
    TextFontChangeListener(final SyvoVikReportEditor editor) {
        this.editor = editor;
    }
    
    public void propertyChange(final PropertyChangeEvent event) {
        if (event.getProperty().equals(TextFontChangeListener.propertyName)) {
            final FontData fd = PreferenceConverter.getFontData(this.editor.preferenceStore, TextFontChangeListener.propertyName);
            // A change can arrive after the text area is disposed, when setFont would throw.
            if (!this.editor.textArea.isDisposed()) {
                this.editor.textArea.setFont(new Font(null, fd));
            }
        }
    }
    
    static {
        propertyName = "org.eclipse.jface.textfont";
    }
}
