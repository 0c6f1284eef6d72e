/*
 * Checked exception for editor failures, made from a message or from a cause whose message it
 * reuses.
 */
package com.syvovik.core.shared.extensions.editor;

public class EditorException extends Exception
{
    public EditorException(final String message) {
        super(message);
    }
    
    public EditorException(final Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
