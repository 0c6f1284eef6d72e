package com.syvovik.core.gui.eclipse.view.properties;

/**
 * Commits the text of an editor after the focus left it, then lets it react to the focus again.
 */
class DeferredCommit implements Runnable {
	final AbstractTextEditor editor;

	DeferredCommit(final AbstractTextEditor editor) {
		this.editor = editor;
	}

	@Override
	public void run() {
		try {
			this.editor.commit();
		} finally {
			this.editor.focusEnabled = true;
		}
	}
}
