/*
 * Copies the alignment picked in the properties panel's horizontal viewer into the panel's current
 * style and enables the panel's reset item for it. Nothing happens while no style is being edited.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;

class AlignmentSelectionTask implements Runnable {
        /**
         * Parent editor reference.
         */
        final PropertiesPanel editor;

        AlignmentSelectionTask(final PropertiesPanel editor) {
            this.editor = editor;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            if (editor.currentStyle == null) {
                return;
            }
            if (editor.currentStyle != null) {
                // The viewer's first selected element is cast to HorizontalAlignment and wrapped
                // in a new EnumValue before being stored on the style.
                editor.currentStyle.setHorizontalAlignment(new EnumValue<HorizontalAlignment>(
                        (HorizontalAlignment) ((StructuredSelection) editor.horizontalViewer
                        .getSelection()).getFirstElement()
                    ));
            }
            editor.resetHorizontalItem.setEnabled(true);
        }
    }
