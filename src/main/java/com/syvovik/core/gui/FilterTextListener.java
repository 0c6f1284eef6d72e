/*
 * Keeps the property table's filter pattern equal to the text in its filter field and refreshes
 * the tree. Non-empty text expands every node. Clearing the text collapses the tree and stops
 * there while PropertyTable.reloadFlag is zero.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class FilterTextListener implements ModifyListener {
        /**
         * Parent property table.
         */
        final PropertyTable owner;

        FilterTextListener(final PropertyTable owner) {
            this.owner = owner;
        }

        /**
         * {@inheritDoc}
         */
        public void modifyText(final ModifyEvent event) {
            owner.filterPattern = owner.filterText.getText();
            if (owner.filterText.getText().equals("")) {
                /** Collapse all nodes. */
                owner.propertyViewer.refresh();
                owner.propertyViewer.collapseAll();
                // With a non-zero reloadFlag an empty filter falls through, so the collapsed tree
                // is expanded again and refreshed a second time.
                if (PropertyTable.reloadFlag == 0) {
                    return;
                }
            }
            owner.propertyViewer.expandAll();
            owner.propertyViewer.refresh();
        }
    }
