/*
 * Opens the style properties panel for the editor's current element when a widget is selected,
 * giving it the active shell, the template's styles and that element's style.
 */
package com.syvovik;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.PropertiesPanel;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.impl.Style;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class StyleEditListener extends SelectionAdapter {
    final AbstractPropertyEditor editor;

    StyleEditListener(final AbstractPropertyEditor aPE) {
        super();
        editor = aPE;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        Style s = editor.getStyle(editor.getCurrentElement());
        // An element without a style opens nothing.
        if (s!=null)
            new PropertiesPanel(ReportingCorePlugin.getActiveShell(), editor.getTemplate().getStyles(),s).open();
    }
}
