/*
 * Turns every identifier addition, removal or replacement into one deferred refresh of the owner's
 * viewer, posted to the control's display. The owner's refreshPending flag merges bursts of
 * events: it is set here and cleared by ViewerRefreshTask when the refresh runs.
 */
package com.syvovik.core.gui.eclipse;

import com.syvovik.core.gui.DisplayAsyncExecutor;
import com.syvovik.model.structure.IdentifierListener;
import com.syvovik.model.structure.TypedIdentifier;

class IdentifierChangeListener implements IdentifierListener {
    final IdentifierTreeContentProvider owner;

    IdentifierChangeListener(IdentifierTreeContentProvider prov) {
        this.owner = prov;
    }

    @Override
    public void identifierAdded(TypedIdentifier identifier) {
        refreshView();
    }

    @Override
    public void identifierRemoved(TypedIdentifier identifier) {
        refreshView();
    }

    @Override
    public void identifierReplaced(TypedIdentifier oldID, TypedIdentifier newId) {
        refreshView();
    }

    void refreshView() {
        // a data set replaced in the report keeps the listener after the view is closed
        if (!owner.refreshPending && !owner.viewer.getControl().isDisposed()) {
            // Set before posting, so further events that arrive before the task runs post nothing
            // more.
            owner.refreshPending = true;
            DisplayAsyncExecutor.runOn(owner.viewer.getControl()
                    .getDisplay(), new ViewerRefreshTask(this));
        }
    }

    static IdentifierTreeContentProvider ownerOf(IdentifierChangeListener listener) {
        return listener.owner;
    }
}
