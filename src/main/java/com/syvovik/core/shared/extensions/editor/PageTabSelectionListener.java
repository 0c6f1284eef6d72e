/*
 * Handles selection on the editor's page list: page 1 shows the source text after
 * ReportConverter.convert, page 2 shows the engine's filled print in the viewer, and with no print
 * or an empty one the list goes back to page 0.
 */
package com.syvovik.core.shared.extensions.editor;

import com.syvovik.core.ReportConverter;

import net.sf.jasperreports.engine.JasperPrint;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PageTabSelectionListener extends SelectionAdapter {
    final SyvoVikReportEditor editor;
    private static final String[] messages;
    
    PageTabSelectionListener(final SyvoVikReportEditor editor) {
        super();
        this.editor = editor;
    }
    
    public void widgetSelected(final SelectionEvent e) {
        // With debugMode 0 each case stops after its own work; any other value lets a case fall
        // into the later ones, so selecting page 0 also runs the conversion and preview steps, and
        // an empty print still reaches setDocument.
        final int d = SyvoVikReportEditor.debugMode;
        final int selection = this.editor.pageList.getSelectionIndex();
        switch (selection) {
            case 0: {
                if (d == 0) {
                    break;
                }
            }
            case 1: {
                String code = this.editor.getSourceText();
                code = ReportConverter.convert(code);
                this.editor.textArea.setText(code);
                if (d == 0) {
                    break;
                }
            }
            case 2: {
                final JasperPrint jasperPrint = this.editor.getReportEngine().getJasperPrint();
                if (jasperPrint != null) {
                    if (jasperPrint.getPages().isEmpty()) {
                        // messages holds the dialog title first and its text second.
                        MessageDialog.openInformation(this.editor.getShell(), PageTabSelectionListener.messages[0], PageTabSelectionListener.messages[1]);
                        this.editor.pageList.setSelection(0);
                        if (d == 0) {
                            break;
                        }
                    }
                    this.editor.viewer.setDocument(jasperPrint);
                    break;
                }
                this.editor.pageList.setSelection(0);
                break;
            }
        }
    }
    
    static {
        messages = new String[] { "Preview", "The report has no pages." };
    }
}
