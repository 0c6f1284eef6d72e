/*
 * Calls the owning NumericPanel's applyColorValue each time the control it listens to loses focus.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class FocusLostAdapter extends FocusAdapter {
					
		final NumericPanel owner;
		
		FocusLostAdapter(NumericPanel owner) {
			this.owner = owner;
		}
		
		@Override
		public void focusLost(FocusEvent e) {
			owner.applyColorValue();
		}
		
	}
