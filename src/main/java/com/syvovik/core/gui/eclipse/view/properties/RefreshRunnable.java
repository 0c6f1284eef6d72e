package com.syvovik.core.gui.eclipse.view.properties;

class RefreshRunnable implements Runnable {
			final DebugFlags2 listener;

			RefreshRunnable(DebugFlags2 listener) {
				this.listener = listener;
			}

			@Override
			public void run() {
				DebugFlags2.getProvider(listener).refreshAllEditors();
				DebugFlags2.setRefreshPending(listener, false);
			}
		}
