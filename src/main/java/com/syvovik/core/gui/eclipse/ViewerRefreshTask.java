/*
 * Runs on the display thread: it clears the pending flag first, so events during the refresh post
 * a new one, then refreshes unless the control is disposed.
 */
package com.syvovik.core.gui.eclipse;

class ViewerRefreshTask implements Runnable {
    final IdentifierChangeListener owner;

    ViewerRefreshTask(IdentifierChangeListener l) {
        this.owner = l;
    }

    public void run() {
        IdentifierChangeListener.ownerOf(owner).refreshPending = false;
        if (!IdentifierChangeListener.ownerOf(owner).viewer.getControl()
                .isDisposed())
            IdentifierChangeListener.ownerOf(owner).viewer.refresh();
    }
}
