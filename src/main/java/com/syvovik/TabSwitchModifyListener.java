/*
 * Switches the owner's stack layout page to follow the type selector. It then lays the container
 * out again so the new top control is shown, and sets needsRelayout.
 */
package com.syvovik;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TabSwitchModifyListener implements ModifyListener {
	final DatasetRunDialog owner;

	TabSwitchModifyListener(DatasetRunDialog owner) {
		this.owner = owner;
	}

	public void modifyText(ModifyEvent e) {
        boolean debugEnable = DatasetRunDialog.debugMode;
        // With debugMode false, index 0 shows emptyPage, 1 shows textPage and 2 shows typesPage;
        // any other index keeps the current page but still lays the container out again.
        switch (this.owner.typeSelector.getSelectionIndex()) {
			case 0: {
				this.owner.stackLayout.topControl = this.owner.emptyPage;
				if (!debugEnable) {
					break;
				}
				this.owner.stackLayout.topControl = this.owner.textPage;
			}
			case 2: {
				this.owner.stackLayout.topControl = this.owner.typesPage;
				break;
			}
			case 1: {
				this.owner.stackLayout.topControl = this.owner.textPage;
				if (!debugEnable) {
					break;
				}
				this.owner.stackLayout.topControl = this.owner.typesPage;
				break;
			}
			default: {
				break;
			}
		}
		this.owner.container.layout();
		this.owner.needsRelayout = true;
	}

}
