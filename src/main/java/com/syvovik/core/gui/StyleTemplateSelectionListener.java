/*
 * Applies the template chosen in the parent style combo to the panel's current style. The item
 * text is the key for the StyleTemplate stored as combo data under it, while the no-template item
 * stands for detaching. Each real change updates both the style and a template's style list, marks
 * a template modified, then refreshes the style viewer and reselects the style.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.impl.StyleTemplate;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class StyleTemplateSelectionListener extends SelectionAdapter {

    final PropertiesPanel owner;

    StyleTemplateSelectionListener(PropertiesPanel propertiesPanel) {
        owner = propertiesPanel;
    }

    public void widgetSelected(SelectionEvent event) {

        // Precondition: an item is selected; with no selection getSelectionIndex gives -1 and
        // getItem throws.
        String newTemplateName = owner.parentStyleCombo.getItem(
                owner.parentStyleCombo.getSelectionIndex());
        StyleTemplate newTemplate = (owner.parentStyleCombo.getData(
                newTemplateName) == null) ? null : (StyleTemplate)owner.
                        parentStyleCombo.getData(newTemplateName);
        // Any combination not matched below, such as an item with no data that is not the
        // no-template item, leaves everything unchanged.
        if (!owner.currentStyle.hasTemplate() &&
                newTemplateName.equals(noTemplateItem)) { // Nothing to do
            ;
        } else if (!owner.currentStyle.hasTemplate() && newTemplate != null) {
            // Attaching: the style is flagged as templated, given the template and added to the
            // template's list.
            owner.currentStyle.setTemplated(true);
            owner.currentStyle.setTemplate(newTemplate);
            newTemplate.addStyle(owner.currentStyle);
            newTemplate.setModified(true);
            refreshViews();
        } else if (owner.currentStyle.hasTemplate() &&
                newTemplateName.equals(noTemplateItem)) {
            // Detaching: the style leaves the old template's list before the reference is cleared,
            // because the old template is reached only through that reference.
            owner.currentStyle.getTemplate().getStyles().remove(owner.currentStyle);
            owner.currentStyle.getTemplate().setModified(true);
            owner.currentStyle.setTemplated(false);
            owner.currentStyle.setTemplate((StyleTemplate) null);
            refreshViews();
        } else if (owner.currentStyle.hasTemplate() && newTemplate != null) {
            // Choosing the current template again returns before any change or refresh.
            if (owner.currentStyle.getTemplate().equals(newTemplate)) {
                return; // No Op
            }
            // Moving: the style leaves the old template's list, and only the new template is
            // marked modified.
            owner.currentStyle.getTemplate().getStyles().
                    remove(owner.currentStyle);
            owner.currentStyle.setTemplate(newTemplate);
            newTemplate.addStyle(owner.currentStyle);
            newTemplate.setModified(true);
            refreshViews();
        }
    }

    /**
     * Refreshes the viewer, then selects the current style again so it stays selected after the
     * refresh.
     */
    private void refreshViews() {
        owner. styleViewer.refresh();
        owner.styleViewer.setSelection(
                new StructuredSelection(
                        owner.currentStyle));
    }

    private static final String noTemplateItem;
    // The item text is stored XOR-encoded.
    static {
        // Built once at class load by XOR-ing each character with a key that repeats every five
        // characters, then interned; it is compared with item text through equals.
        char[] chars = "".toCharArray();
        int count = chars.length;
        int i = 0;
        while (i < count) {
            char c = chars[i];
            char u = 0;
            switch (i % 5) {
            case 0: u = (char) 47;
                break;
            case 1: u = (char) 67;
                break;
            case 2: u = (char) 124;
                break;
            case 3: u = (char) 24;
                break;
            default: u = (char) 88;
                break;
            }
            chars[i] = (char) (u ^ c);
            i++;
        }
        noTemplateItem = new String(chars).intern();
    }
}
