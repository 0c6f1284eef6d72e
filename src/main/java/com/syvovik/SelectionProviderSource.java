/*
 * Implemented by editors that expose a JFace selection provider to other code.
 */
package com.syvovik;

import org.eclipse.jface.viewers.ISelectionProvider;

public interface SelectionProviderSource {
	ISelectionProvider getSelectionProvider();
}
