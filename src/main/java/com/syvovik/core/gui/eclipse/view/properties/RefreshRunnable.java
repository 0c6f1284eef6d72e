/*
 * Refreshes every editor of the listener's provider, then clears the pending flag so the next
 * watched change schedules another refresh.
 */
package com.syvovik.core.gui.eclipse.view.properties;

class RefreshRunnable implements Runnable {
			final SectionElementListener listener;

			RefreshRunnable(SectionElementListener listener) {
				this.listener = listener;
			}

			@Override
			public void run() {
				SectionElementListener.getProvider(listener).refreshAllEditors();
				SectionElementListener.setRefreshPending(listener, false);
			}
		}
