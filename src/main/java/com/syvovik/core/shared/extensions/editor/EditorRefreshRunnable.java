/*
 * Runnable that, when run, asks the editor given by the template listener to refresh its dirty
 * state and canvas.
 */
package com.syvovik.core.shared.extensions.editor;

class EditorRefreshRunnable implements Runnable {
    final TemplateRefreshListener listener;
    
    EditorRefreshRunnable(final TemplateRefreshListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        TemplateRefreshListener.getEditor(this.listener).refreshEditor();
    }
}
